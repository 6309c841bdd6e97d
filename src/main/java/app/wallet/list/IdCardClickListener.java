/*
 * Opens AddEditIdCardDetailActivity for the tapped ID card, passing the card object and its id.
 * The screen is started for a result with request code 402 through the adapter's context.
 */
package app.wallet.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditIdCardDetailActivity;
import com.smart.securefoldervaultapp.walletModels.IdCard;

public class IdCardClickListener implements View.OnClickListener {

    public final IdCardAdapter adapter;
    public final IdCard idCard;

    public IdCardClickListener(IdCardAdapter adapter, IdCard idCard) {
        this.adapter = adapter;
        this.idCard = idCard;
    }

    @Override
    public void onClick(View view) {
        // adapter.context is cast to Activity to start the screen, so a non-Activity context
        // throws ClassCastException.
        Intent intent = new Intent(adapter.context, AddEditIdCardDetailActivity.class);
        // Keeps the current activity from receiving onUserLeaveHint for this switch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_id_card_detail", idCard);
        intent.putExtra("action_getid_id_card", idCard.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 402);

    }
}
