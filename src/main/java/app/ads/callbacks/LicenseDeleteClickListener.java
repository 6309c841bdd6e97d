package app.ads.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditLicenseDetailActivity;

import java.sql.SQLException;

/**
 * Confirms deletion of the shown license, then closes the screen with a result for the caller.
 */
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
            // A SQLException is only printed. The screen still finishes with RESULT_OK and the
            // extra set.
            activity.licenseDao.delete(activity.license);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        activity.closeDatabase();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // Callers must look for this exact key, which is action_edit_license.
        intent.putExtra("action_edit_license", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
