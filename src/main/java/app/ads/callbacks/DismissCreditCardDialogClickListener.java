/*
 * Click handler that only dismisses the credit card screen's dialog; unlike the delete listener it
 * leaves fields, stored data and the result untouched.
 */
package app.ads.callbacks;

import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditCreditCardDetailActivity;

public class DismissCreditCardDialogClickListener implements View.OnClickListener {

    public final AddEditCreditCardDetailActivity activity;

    public DismissCreditCardDialogClickListener(AddEditCreditCardDetailActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }

}
