/*
 * Confirm handler for the business-card delete dialog: it closes the dialog, deletes
 * activity.businessCard through businessCardDao inside an open/close database pair, and finishes
 * the activity.
 */
package app.ads.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditBusinessCardDetailsActivity;

import java.sql.SQLException;

public class BusinessCardDeleteClickListener implements View.OnClickListener{

    public final AddEditBusinessCardDetailsActivity activity;

    public BusinessCardDeleteClickListener(AddEditBusinessCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before the database work, so it is already gone whether the delete
        // succeeds or fails.
        activity.deleteDialog.dismiss();
        activity.openDatabase();
        try {
            activity.businessCardDao.delete(activity.businessCard);
        } catch (SQLException e) {
            e.printStackTrace();
            // On failure the database is still closed, but no result is set, so the caller
            // receives the default RESULT_CANCELED.
            activity.closeDatabase();
            activity.finish();
            return;
        }
        // This is reached only when the delete succeeds.
        activity.closeDatabase();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // RESULT_OK plus this true extra is how the caller learns that the card was actually
        // removed.
        returnIntent.putExtra("action_delete_business_card",true);
        activity.setResult(Activity.RESULT_OK,returnIntent);
        activity.finish();
    }
}
