package app.ui;

import android.view.View;

import com.smart.securefoldervaultapp.SplashActivity;

public class ProceedClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public ProceedClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismisses updateDialog before continuing, so the dialog is closed when the next screen
        // opens.
        activity.updateDialog.dismiss();
        activity.openNextScreen();
    }
}
