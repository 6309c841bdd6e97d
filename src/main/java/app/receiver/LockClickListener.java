/*
 * Click handler for PackageAddReceiver's dialog that marks the newly installed package as locked
 * in the database and then closes the dialog.
 */
package app.receiver;

import android.view.View;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.smart.securefoldervaultapp.model.AppListInfo;
import com.smart.securefoldervaultapp.receiver.PackageAddReceiver;

import java.sql.SQLException;

public class LockClickListener implements View.OnClickListener {
    public final PackageAddReceiver receiver;

    public LockClickListener(PackageAddReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View view) {
        try {
            // Builds an UPDATE that sets islocked to true on every AppListInfo row whose
            // package_name equals the installed package; if no row matches, nothing changes.
            UpdateBuilder<AppListInfo, Integer> updateBuilder = receiver.getDatabaseHelper().getAppListInfoDao().updateBuilder();
            updateBuilder.where().eq("package_name", receiver.installedPackageName);
            updateBuilder.updateColumnValue("islocked", true);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Same guard as the dismiss button, so the view is removed only while it is set and shown.
        if (receiver.dialogView != null && receiver.dialogView.isShown())
            receiver.windowManager.removeViewImmediate(receiver.dialogView);
    }
}
