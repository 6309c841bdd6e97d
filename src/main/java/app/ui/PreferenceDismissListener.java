/*
 * Click listener that saves pref_show_info as true in the default shared preferences and then
 * dismisses MainActivity's alertDialog, only when the activity is not finishing and a dialog
 * exists.
 */
package app.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.smart.securefoldervaultapp.MainActivity;

public class PreferenceDismissListener implements View.OnClickListener {

    public final MainActivity activity;

    public PreferenceDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (!activity.isFinishing()) {

            if (activity.alertDialog != null) {
                // commit writes synchronously, so the flag is saved before the dialog closes.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("pref_show_info", true).commit();
                activity.alertDialog.dismiss();
            }

        }
    }
}
