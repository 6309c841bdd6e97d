/*
 * Opens AddEditEmailAccountDetailActivity for the tapped account, passing both the account and its
 * id. The screen starts for a result with request code 802, so its answer reaches the hosting
 * activity tagged with that code.
 */
package app.wallet.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditEmailAccountDetailActivity;
import com.smart.securefoldervaultapp.walletModels.EmailAccount;

public class EmailAccountClickListener implements View.OnClickListener {

    public final EmailAccountAdapter adapter;
    public final EmailAccount emailAccount;

    public EmailAccountClickListener(EmailAccountAdapter adapter, EmailAccount emailAccount) {
        this.adapter = adapter;
        this.emailAccount = emailAccount;
    }

    @Override
    public void onClick(View view) {
        // adapter.context must be an Activity; otherwise the cast to start the screen throws
        // ClassCastException.
        Intent intent = new Intent(adapter.context, AddEditEmailAccountDetailActivity.class);
        // Prevents onUserLeaveHint on the current activity for this transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_email_account_detail", emailAccount);
        intent.putExtra("action_getid_email_account", emailAccount.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 802);

    }
}
