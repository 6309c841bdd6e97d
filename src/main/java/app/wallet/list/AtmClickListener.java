/*
 * Handles a tap on an ATM row by launching the ATM add/edit activity with the card object and its
 * id as extras, then waits for a result under request code 102. The adapter's context must be an
 * Activity for the launch cast to work.
 */
package app.wallet.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditAtmDetailsActivity;
import com.smart.securefoldervaultapp.walletModels.ATM;

public class AtmClickListener implements View.OnClickListener {
    public final AtmAdapter adapter;
    public final ATM atm;

    public AtmClickListener(AtmAdapter atmAdapter, ATM atm2) {
        this.adapter = atmAdapter;
        this.atm = atm2;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, AddEditAtmDetailsActivity.class);
        // This flag keeps the launch from counting as the user leaving the current activity, so
        // that activity's onUserLeaveHint is not called.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_atm_detail", this.atm);
        intent.putExtra("action_getid_atm", this.atm.getId());
        ((Activity) this.adapter.context).startActivityForResult(intent, 102);
    }
}
