/*
 * Handles the cancel button of the license delete dialog by only dismissing activity.deleteDialog,
 * leaving the record, database and activity result untouched.
 */
package app.ads.callbacks;

import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditLicenseDetailActivity;

public class LicenseDismissClickListener implements View.OnClickListener {
    public final AddEditLicenseDetailActivity activity;

    public LicenseDismissClickListener(AddEditLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
    }
}
