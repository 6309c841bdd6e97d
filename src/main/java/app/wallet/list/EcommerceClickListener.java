/*
 * Opens AddEditEcommerceDetailActivity for the tapped record, passing the object and its id. The
 * result returns under request code 1102, which separates it from other wallet lists.
 */
package app.wallet.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditEcommerceDetailActivity;
import com.smart.securefoldervaultapp.walletModels.Ecommerce;

public class EcommerceClickListener implements View.OnClickListener {

    public final EcommerceAdapter adapter;
    public final Ecommerce item;

    public EcommerceClickListener(EcommerceAdapter adapter, Ecommerce item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context must be an Activity, since it is cast to one to start the screen.
        Intent intent = new Intent(adapter.context, AddEditEcommerceDetailActivity.class);
        // Keeps the current activity from getting onUserLeaveHint for this switch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_ecommerce_detail", item);
        intent.putExtra("action_getid_ecommerce", item.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 1102);

    }
}
