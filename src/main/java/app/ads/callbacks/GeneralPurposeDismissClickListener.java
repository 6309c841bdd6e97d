/*
 * Click handler that only closes activity.deleteDialog, leaving the record, the database and the
 * activity result untouched; GeneralPurposeDeleteClickListener performs the delete.
 */
package app.ads.callbacks;

import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditGeneralPurposeDetailActivity;

public class GeneralPurposeDismissClickListener implements View.OnClickListener{

    public final AddEditGeneralPurposeDetailActivity activity;

    public GeneralPurposeDismissClickListener(AddEditGeneralPurposeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.deleteDialog.dismiss();
    }
}
