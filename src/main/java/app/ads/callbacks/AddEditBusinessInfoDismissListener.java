/*
 * Cancel handler for the business-info delete dialog.
 */
package app.ads.callbacks;

import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditBusinessInfoDetailActivity;

public class AddEditBusinessInfoDismissListener implements View.OnClickListener {
    public final AddEditBusinessInfoDetailActivity activity;

    public AddEditBusinessInfoDismissListener(AddEditBusinessInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only closes the dialog; the record is left and the screen stays open with no result set.
        activity.deleteDialog.dismiss();
    }
}
