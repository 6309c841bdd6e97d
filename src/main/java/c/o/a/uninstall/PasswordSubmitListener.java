/*
 * Compares the typed password with pref_password from the default shared preferences and unlocks
 * on an exact match. On a mismatch it may photograph through the activity's camera when intruder
 * capture is allowed, counts the attempt and shows an error on the field.
 */
package c.o.a.uninstall;

import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.view.View;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;

import app.ui.util.AppPreferences;

public class PasswordSubmitListener implements View.OnClickListener {
    public final AuthByFingerPrint activity;

    public PasswordSubmitListener(AuthByFingerPrint activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String storedPassword = PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("pref_password", "");
        String enteredPassword = activity.passwordInput.getText().toString();

        if (enteredPassword.equals(storedPassword)) {
            activity.unlock();
        } else {
            if (AppPreferences.canCaptureIntruder(activity)) {
                // Camera errors are swallowed, so a failed capture still leads to the error
                // message below.
                try {
                    Camera camera = activity.camera;
                    if (camera != null) {
                        camera.takePicture(null, null, activity.pictureCallback);
                    }
                } catch (Exception e) {
                }
            }
            // Starting from 0, the first mismatch sets 1 and the second goes to 2 and resets to 0,
            // so the count alternates between 1 and 0.
            ++activity.wrongAttempts;
            if (activity.wrongAttempts > 1) {
                activity.wrongAttempts = 0;
            }
            activity.passwordInput.setError(
                    activity.getResources().getString(R.string.enter_correct_password));
        }
    }
}
