/*
 * Opens AddEditCreditCardDetailActivity for the card a row was bound to. The Intent carries both
 * the card object and its id, and the result returns to the hosting activity under request code
 * 302.
 */
package app.wallet.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditCreditCardDetailActivity;
import com.smart.securefoldervaultapp.walletModels.CreditCard;

public class CreditCardClickListener implements View.OnClickListener {

    public final CreditCardAdapter adapter;
    public final CreditCard card;

    public CreditCardClickListener(CreditCardAdapter adapter, CreditCard card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        // adapter.context is later cast to Activity, so any other Context throws
        // ClassCastException on tap.
        Intent intent = new Intent(adapter.context, AddEditCreditCardDetailActivity.class);
        // Stops the current activity from receiving onUserLeaveHint for this switch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_credit_card_detail", card);
        intent.putExtra("action_getid_credit_card", card.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 302);

    }
}
