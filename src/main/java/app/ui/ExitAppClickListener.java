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
        // Dismisses splashDelegate first. finishAffinity then closes this activity and those below
        // it in the task.
        activity.splashDelegate.dismiss();
        activity.finishAffinity();
    }
}
