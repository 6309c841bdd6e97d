/*
 * Confirm handler for the passport delete dialog: it closes the dialog, deletes activity.passport
 * via passportDao between openDatabase and closeDatabase, and then finishes the activity.
 */
package app.ads.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditPassportDetailActivity;

import java.sql.SQLException;

public class PassportDeleteClickListener implements View.OnClickListener{

    public final AddEditPassportDetailActivity activity;

    public PassportDeleteClickListener(AddEditPassportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closing the dialog first means it is dismissed on both the success and the failure path.
        activity.deleteDialog.dismiss();
        activity.openDatabase();
        try {
            activity.passportDao.delete(activity.passport);
        } catch (SQLException e) {
            e.printStackTrace();
            // A failed delete still closes the database, but it finishes without setting a result,
            // so the caller sees RESULT_CANCELED.
            activity.closeDatabase();
            activity.finish();
            return;
        }
        // This is reached only when the delete succeeds.
        activity.closeDatabase();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // RESULT_OK with this true extra signals to the caller that the passport was deleted.
        returnIntent.putExtra("action_delete_passport",true);
        activity.setResult(Activity.RESULT_OK,returnIntent);
        activity.finish();
    }
}
