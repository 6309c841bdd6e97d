/*
 * Cancels activity.dialog, then opens the system Settings screen as a new task.
 */
package app.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.smart.securefoldervaultapp.MainActivity;

public class OpenSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.cancel();
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        // FLAG_ACTIVITY_NO_USER_ACTION stops onUserLeaveHint from being called on this activity
        // when Settings comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("no_user_leave_hint", true);
        activity.startActivity(intent);
    }
}
