/*
 * Confirms deletion on the web account screen. It dismisses the dialog, deletes the activity's
 * current detail through detailDao with the database opened before and closed after, and on
 * success finishes with RESULT_OK and "action_delete_web_account" set to true.
 */
package app.ads.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditWebAccountDetailActivity;

import java.sql.SQLException;

public class AddEditWebAccountDeleteListener implements View.OnClickListener {
    public final AddEditWebAccountDetailActivity activity;

    public AddEditWebAccountDeleteListener(AddEditWebAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.deleteDialog.dismiss();
        activity.openDatabase();

        // On a SQLException the database is closed and the screen finishes without the OK result.
        try {
            activity.detailDao.delete(activity.detail);
        } catch (SQLException e) {
            // No setResult on this path, so the activity ends with whatever result it held before,
            // RESULT_CANCELED if none.
            e.printStackTrace();
            activity.closeDatabase();
            activity.finish();
            return;
        }

        activity.closeDatabase();
        Intent mIntent = new Intent();
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        mIntent.putExtra("action_delete_web_account", true);
        activity.setResult(Activity.RESULT_OK, mIntent);
        activity.finish();
    }
}
