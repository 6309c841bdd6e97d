/*
 * Handles a tap on a business card row by starting the business card add/edit activity with the
 * card and its id as extras. The hosting activity receives the result under request code 1002, and
 * the adapter's context must be an Activity for the cast to succeed.
 */
package app.wallet.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditBusinessCardDetailsActivity;
import com.smart.securefoldervaultapp.walletModels.BusinessCard;

public class BusinessCardClickListener implements View.OnClickListener {
    public final BusinessCardAdapter adapter;
    public final BusinessCard card;

    public BusinessCardClickListener(BusinessCardAdapter adapter2, BusinessCard card2) {
        this.adapter = adapter2;
        this.card = card2;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, AddEditBusinessCardDetailsActivity.class);
        // This flag suppresses the current activity's onUserLeaveHint, since the launch comes from
        // code and does not count as the user leaving.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_business_card_detail", this.card);
        intent.putExtra("action_getid_business_card", this.card.getId());
        ((Activity) this.adapter.context).startActivityForResult(intent, 1002);
    }
}
