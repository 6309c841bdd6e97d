package app.ads.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditCreditCardDetailActivity;

import java.sql.SQLException;

/**
 * Confirms a card delete: closes the dialog, removes the row of creditCard and finishes with
 * RESULT_OK.
 */
public class DeleteCreditCardClickListener implements View.OnClickListener {

    public final AddEditCreditCardDetailActivity activity;

    public DeleteCreditCardClickListener(AddEditCreditCardDetailActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.clearFields();
        // On a SQLException the screen finishes without the refresh and the result.
        try {
            activity.dao.delete(activity.creditCard);
        } catch (SQLException e) {
            e.printStackTrace();
            activity.finish();
            return;
        }
        activity.refreshCards();
        final Intent i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        i.putExtra("action_delete_credit_card", true);
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }
}
