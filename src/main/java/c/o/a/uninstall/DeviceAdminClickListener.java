/*
 * When tapped, adminDialog is closed and the system screen opens asking the user to activate
 * adminComponent as a device administrator, with the info string as the explanation.
 */
package c.o.a.uninstall;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.settings.UninstallProtectionActivity;

public class DeviceAdminClickListener implements View.OnClickListener {
    public final UninstallProtectionActivity activity;

    // constructor
    public DeviceAdminClickListener(UninstallProtectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adminDialog.dismiss();
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, activity.adminComponent);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, activity.getString(R.string.info));
        // Request code 1 marks this activation in the activity's onActivityResult.
        activity.startActivityForResult(intent, 1);
    }
}
