/*
 * Handles the confirm button of the license delete dialog. It closes the dialog and deletes the
 * activity's current license through licenseDao, with the database opened just before. On success
 * it finishes with RESULT_OK and a true "action_edit_license" extra.
 */
package app.ads.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditLicenseDetailActivity;

import java.sql.SQLException;

public class LicenseDeleteClickListener implements View.OnClickListener {
    public final AddEditLicenseDetailActivity activity;

    public LicenseDeleteClickListener(AddEditLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
        activity.openDatabase();
        try {
            // On a SQLException the screen finishes without RESULT_OK and the extra.
            activity.licenseDao.delete(activity.license);
        } catch (SQLException e) {
            e.printStackTrace();
            activity.closeDatabase();
            activity.finish();
            return;
        }
        // The database is closed on this success path and on the error path before finish, so each
        // attempt leaves it closed.
        activity.closeDatabase();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_edit_license", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
