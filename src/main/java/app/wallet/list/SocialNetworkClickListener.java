/*
 * Handles a tap on a social network row by starting the social network add/edit activity with the
 * entry and its id as extras. The hosting activity receives the result under request code 902, and
 * the adapter's context must be an Activity for the cast before the launch.
 */
package app.wallet.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditSocialNetworkDetailActivity;
import com.smart.securefoldervaultapp.walletModels.SocialNetwork;

public class SocialNetworkClickListener implements View.OnClickListener {
    public final SocialNetworkAdapter adapter;
    public final SocialNetwork network;

    public SocialNetworkClickListener(SocialNetworkAdapter adapter2, SocialNetwork network2) {
        this.adapter = adapter2;
        this.network = network2;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, AddEditSocialNetworkDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // These extra keys must match exactly the keys the receiving activity reads, or it gets no
        // entry.
        intent.putExtra("action_get_social_nework_detail", this.network);
        intent.putExtra("action_getid_social_network", this.network.getId());
        ((Activity) this.adapter.context).startActivityForResult(intent, 902);
    }
}
