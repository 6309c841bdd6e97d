/*
 * Handles the cancel button of the face-down URL dialog. It closes the dialog without saving and
 * re-checks the radio option that matches the stored mode (0 default, 1 app, 2 URL), so any option
 * checked while the dialog was open reverts to the saved one.
 */
package c.o.a.uninstall;

import android.view.View;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.settings.FaceDownLockActivity;

public class FaceDownCancelListener implements View.OnClickListener {
    public final FaceDownLockActivity activity;

    public FaceDownCancelListener(FaceDownLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.urlDialog.dismiss();

        int type = activity.prefs.getInt(R.string.pref_face_down_type, 0);
        if (type == 0) {
            activity.defaultOption.setChecked(true);
            activity.appOption.setChecked(false);
            activity.urlOption.setChecked(false);
        } else if (type == 1) {
            activity.appOption.setChecked(true);
            activity.urlOption.setChecked(false);
            activity.defaultOption.setChecked(false);
        } else if (type == 2) {
            activity.urlOption.setChecked(true);
            activity.appOption.setChecked(false);
            activity.defaultOption.setChecked(false);
        }
    }
}
