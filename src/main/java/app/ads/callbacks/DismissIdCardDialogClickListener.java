/*
 * Click handler that only closes the ID card screen's dialog; it changes no fields, stored data or
 * activity result.
 */
package app.ads.callbacks;

import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditIdCardDetailActivity;

public class DismissIdCardDialogClickListener implements View.OnClickListener {

    public final AddEditIdCardDetailActivity activity;

    public DismissIdCardDialogClickListener(AddEditIdCardDetailActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }

}
