/*
 * Cancel handler for the health-and-hygiene delete dialog.
 */
package app.ads.callbacks;

import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditHealthAndHygieneDetailActivity;

public class AddEditHealthAndHygieneDismissListener implements View.OnClickListener {
    public final AddEditHealthAndHygieneDetailActivity activity;

    public AddEditHealthAndHygieneDismissListener(AddEditHealthAndHygieneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Just closes the dialog: nothing is deleted, no result is set and the screen stays open.
        activity.deleteDialog.dismiss();
    }
}
