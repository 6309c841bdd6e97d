/*
 * Opens AddEditGeneralPurposeDetailActivity for the tapped record with the record and its id as
 * extras. The screen is started for a result under request code 1402, which tells its answer apart
 * from those of other wallet lists.
 */
package app.wallet.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditGeneralPurposeDetailActivity;
import com.smart.securefoldervaultapp.walletModels.GeneralPurpose;

public class GeneralPurposeClickListener implements View.OnClickListener {

    public final GeneralPurposeAdapter adapter;
    public final GeneralPurpose item;

    public GeneralPurposeClickListener(GeneralPurposeAdapter adapter, GeneralPurpose item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context must be an Activity, because it is cast to start the screen.
        Intent intent = new Intent(adapter.context, AddEditGeneralPurposeDetailActivity.class);
        // Suppresses onUserLeaveHint on the current activity for this switch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_get_general_purpose_detail", item);
        intent.putExtra("action_getid_general_purpose", item.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 1402);

    }
}
