/*
 * Opens AddEditHealthAndHygieneDetailActivity for the tapped record, passing the record and its
 * id. The result comes back under request code 1502, so the hosting activity can tell it from
 * other wallet screens.
 */
package app.wallet.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditHealthAndHygieneDetailActivity;
import com.smart.securefoldervaultapp.walletModels.HealthandHygiene;

public class HealthHygieneClickListener implements View.OnClickListener {

    public final HealthHygieneAdapter adapter;
    public final HealthandHygiene item;

    public HealthHygieneClickListener(HealthHygieneAdapter adapter, HealthandHygiene item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context must be an Activity for the later cast to succeed.
        Intent intent = new Intent(adapter.context, AddEditHealthAndHygieneDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // The receiving screen must read exactly this key, hyphen included, to get the record.
        intent.putExtra("action_get_health-and_hygiene_detail", item);
        intent.putExtra("action_getid_health_hygiene", item.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 1502);

    }
}
