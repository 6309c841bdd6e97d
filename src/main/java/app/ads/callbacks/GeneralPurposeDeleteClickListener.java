/*
 * Confirm handler for the general-purpose delete dialog: it closes the dialog, deletes
 * activity.generalPurpose through generalPurposeDao between openDatabase and closeDatabase, and
 * finishes the activity.
 */
package app.ads.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditGeneralPurposeDetailActivity;

import java.sql.SQLException;

public class GeneralPurposeDeleteClickListener implements View.OnClickListener{

    public final AddEditGeneralPurposeDetailActivity activity;

    public GeneralPurposeDeleteClickListener(AddEditGeneralPurposeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closing the dialog first means it is dismissed on both the success and the failure path.
        activity.deleteDialog.dismiss();
        activity.openDatabase();
        try {
            activity.generalPurposeDao.delete(activity.generalPurpose);
        } catch (SQLException e) {
            e.printStackTrace();
            // On an SQLException the database is closed and the activity finishes without a
            // result, so the caller gets RESULT_CANCELED.
            activity.closeDatabase();
            activity.finish();
            return;
        }
        // This is reached only when the delete succeeds.
        activity.closeDatabase();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // This true extra with RESULT_OK tells the caller that the record was deleted.
        returnIntent.putExtra("action_delete_general_purpose",true);
        activity.setResult(Activity.RESULT_OK,returnIntent);
        activity.finish();
    }
}
