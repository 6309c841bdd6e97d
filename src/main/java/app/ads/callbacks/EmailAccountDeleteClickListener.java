/*
 * Handles the confirm button of the email account delete dialog. It closes the dialog and deletes
 * the activity's current emailAccount through emailAccountDao. The database is opened just before
 * the delete. On success it closes the database and finishes with RESULT_OK and a true
 * "action_delete_email_account" extra.
 */
package app.ads.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.AddEditEmailAccountDetailActivity;

import java.sql.SQLException;

public class EmailAccountDeleteClickListener implements View.OnClickListener {
    public final AddEditEmailAccountDetailActivity activity;

    public EmailAccountDeleteClickListener(AddEditEmailAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
        activity.openDatabase();
        try {
            // On a SQLException the screen finishes without RESULT_OK and the extra.
            activity.emailAccountDao.delete(activity.emailAccount);
        } catch (SQLException e) {
            e.printStackTrace();
            activity.closeDatabase();
            activity.finish();
            return;
        }
        // The database is closed on this success path and on the error path before finish, so each
        // attempt leaves it closed.
        activity.closeDatabase();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_delete_email_account", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
