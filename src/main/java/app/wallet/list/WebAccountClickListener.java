/*
 * Opens AddEditWebAccountDetailActivity for the tapped account, passing the account and its id as
 * extras. The screen starts for a result with request code 1202, which separates its answer from
 * those of other wallet lists.
 */
package app.wallet.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditWebAccountDetailActivity;
import com.smart.securefoldervaultapp.walletModels.WebAccount;

public class WebAccountClickListener implements View.OnClickListener {

    public final WebAccountAdapter adapter;
    public final WebAccount account;

    public WebAccountClickListener(WebAccountAdapter adapter, WebAccount account) {
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context must be an Activity, since it is cast to one to start the screen.
        Intent intent = new Intent(adapter.context, AddEditWebAccountDetailActivity.class);
        // Stops onUserLeaveHint from firing on the current activity for this switch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_web_account_detail", account);
        intent.putExtra("action_getid_web_account", account.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 1202);

    }
}
