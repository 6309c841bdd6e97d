/*
 * Click handler that only closes activity.deleteDialog; the passport record, the database and the
 * activity result stay untouched, unlike PassportDeleteClickListener.
 */
package app.ads.callbacks;

import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditPassportDetailActivity;

public class PassportDismissClickListener implements View.OnClickListener{

    public final AddEditPassportDetailActivity activity;

    public PassportDismissClickListener(AddEditPassportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.deleteDialog.dismiss();
    }
}
