/*
 * Handles the cancel button of the bank account delete dialog by only dismissing
 * activity.deleteDialog, leaving the record, database and activity result untouched.
 */
package app.ads.callbacks;

import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditBankAccountDetailActivity;

public class BankAccountDismissClickListener implements View.OnClickListener {
    public final AddEditBankAccountDetailActivity activity;

    public BankAccountDismissClickListener(AddEditBankAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
    }
}
