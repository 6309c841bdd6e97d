package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.smart.securefoldervaultapp.MainActivity;

public class DismissAndRefreshClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public DismissAndRefreshClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closes the disclosure it belongs to (alertDialog may hold a later dialog by now), then runs checkDatabaseBackup.
        dialog.dismiss();
        activity.checkDatabaseBackup();
    }
}
