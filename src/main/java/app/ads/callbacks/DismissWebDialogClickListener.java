/*
 * Click handler that only closes the web account screen's webDialog, without touching its fields,
 * stored data or activity result.
 */
package app.ads.callbacks;

import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditWebAccountDetailActivity;

public class DismissWebDialogClickListener implements View.OnClickListener {

    public final AddEditWebAccountDetailActivity activity;

    public DismissWebDialogClickListener(AddEditWebAccountDetailActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onClick(View v) {
        activity.webDialog.dismiss();
    }

}
