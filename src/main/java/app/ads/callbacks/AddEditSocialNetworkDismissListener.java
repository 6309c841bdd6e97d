/*
 * Cancel handler for the social-network delete dialog.
 */
package app.ads.callbacks;

import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditSocialNetworkDetailActivity;

public class AddEditSocialNetworkDismissListener implements View.OnClickListener {
    public final AddEditSocialNetworkDetailActivity activity;

    public AddEditSocialNetworkDismissListener(AddEditSocialNetworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog only; the record stays and the screen keeps running with no result
        // set.
        activity.deleteDialog.dismiss();
    }
}
