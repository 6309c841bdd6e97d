package app.ui;

import android.view.View;

import com.smart.securefoldervaultapp.MainActivity;

public class DismissAndRefreshClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissAndRefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes alertDialog first, then runs checkDatabaseBackup again.
        activity.alertDialog.dismiss();
        activity.checkDatabaseBackup();
    }
}
