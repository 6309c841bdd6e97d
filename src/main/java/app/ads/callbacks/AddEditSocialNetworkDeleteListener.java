package app.ads.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditSocialNetworkDetailActivity;

import java.sql.SQLException;

/**
 * Confirm button of the delete dialog. It removes the current record, then closes the screen with
 * an OK result carrying the delete extra.
 */
public class AddEditSocialNetworkDeleteListener implements View.OnClickListener {
    public final AddEditSocialNetworkDetailActivity activity;

    public AddEditSocialNetworkDeleteListener(AddEditSocialNetworkDetailActivity aesnda) {
        activity = aesnda;
    }

    @Override
    public void onClick(View view) {
        activity.deleteDialog.dismiss();
        activity.openDatabase();

        // A SQLException is only printed. The database is still closed and the OK result is still
        // sent.
        try {
            activity.detailDao.delete(activity.detail);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        activity.closeDatabase();
        Intent mIntent = new Intent();
        mIntent.addFlags(262144);
        mIntent.putExtra("action_delete_social_network", true);
        activity.setResult(Activity.RESULT_OK, mIntent);
        activity.finish();
    }
}
