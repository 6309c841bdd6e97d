/*
 * Handles the cancel button of the email account delete dialog by only dismissing
 * activity.deleteDialog, leaving the record, database and activity result untouched.
 */
package app.ads.callbacks;

import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditEmailAccountDetailActivity;

public class EmailAccountDismissClickListener implements View.OnClickListener {
    public final AddEditEmailAccountDetailActivity activity;

    public EmailAccountDismissClickListener(AddEditEmailAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
    }
}
