package app.ui;

import android.view.View;

import com.smart.securefoldervaultapp.SplashActivity;

public class ExitAppClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public ExitAppClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismisses updateDialog first. finishAffinity then closes this activity and those below
        // it in the task.
        activity.updateDialog.dismiss();
        activity.finishAffinity();
    }
}
