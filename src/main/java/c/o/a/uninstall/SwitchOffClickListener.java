/*
 * When tapped, adminDialog is closed and the given switch is turned back off without starting
 * device-admin activation; setChecked also notifies any change listener on the switch.
 */
package c.o.a.uninstall;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.smart.securefoldervaultapp.settings.UninstallProtectionActivity;

public class SwitchOffClickListener implements View.OnClickListener {
    public final UninstallProtectionActivity activity;
    public final SwitchCompat switchView;

    public SwitchOffClickListener(UninstallProtectionActivity activity, SwitchCompat switchView) {
        this.activity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onClick(View v) {
        activity.adminDialog.dismiss();
        switchView.setChecked(false);
    }
}
