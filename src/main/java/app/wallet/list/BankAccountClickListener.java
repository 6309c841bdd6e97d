/*
 * Handles a tap on a bank account row by starting the bank account add/edit activity with the
 * account and its id as extras. The result comes back to the hosting activity under request code
 * 202. The adapter's context must be an Activity, or the cast before the launch fails.
 */
package app.wallet.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditBankAccountDetailActivity;
import com.smart.securefoldervaultapp.walletModels.BankAccount;

public class BankAccountClickListener implements View.OnClickListener {
    public final BankAccountAdapter adapter;
    public final BankAccount account;

    public BankAccountClickListener(BankAccountAdapter adapter2, BankAccount account2) {
        this.adapter = adapter2;
        this.account = account2;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, AddEditBankAccountDetailActivity.class);
        // This flag stops the launch from being treated as a user-initiated leave, so the current
        // activity's onUserLeaveHint is skipped.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_bank_account_detail", this.account);
        intent.putExtra("action_getid_bank_account", this.account.getId());
        ((Activity) this.adapter.context).startActivityForResult(intent, 202);
    }
}
