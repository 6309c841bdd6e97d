/*
 * Handles a tap on a business info row by starting the business info add/edit activity with the
 * item and its id as extras. The result returns to the hosting activity under request code 1302,
 * and the adapter's context must be an Activity or the cast fails.
 */
package app.wallet.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditBusinessInfoDetailActivity;
import com.smart.securefoldervaultapp.walletModels.BusinessInfo;

public class BusinessInfoClickListener implements View.OnClickListener {
    public final BusinessInfoAdapter adapter;
    public final BusinessInfo info;

    public BusinessInfoClickListener(BusinessInfoAdapter adapter2, BusinessInfo info2) {
        this.adapter = adapter2;
        this.info = info2;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, AddEditBusinessInfoDetailActivity.class);
        // This flag keeps the current activity's onUserLeaveHint from firing for this programmatic
        // launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_business_info_detail", this.info);
        intent.putExtra("action_getid_business_info", this.info.getId());
        ((Activity) this.adapter.context).startActivityForResult(intent, 1302);
    }
}
