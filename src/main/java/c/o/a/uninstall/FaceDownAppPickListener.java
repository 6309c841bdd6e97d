/*
 * Handles a tap in the dialog that lists installed apps for the face-down action. A row choice
 * stores mode 1 together with that row's package name. It then re-reads the mode and checks the
 * matching radio option (0 default, 1 app, 2 URL) while unchecking the other two.
 */
package c.o.a.uninstall;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.settings.FaceDownLockActivity;

import java.util.ArrayList;

public class FaceDownAppPickListener implements DialogInterface.OnClickListener {
    public final FaceDownLockActivity activity;
    public final ArrayList<PackageInfo> packages;

    public FaceDownAppPickListener(FaceDownLockActivity activity, ArrayList<PackageInfo> packages) {
        this.activity = activity;
        this.packages = packages;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative which values are dialog buttons, not list rows, so they change nothing; a row
        // index must lie within packages.
        if (which >= 0) {
            // commit() writes synchronously, so the getInt below already reads 1 and checks the
            // app option.
            activity.prefsWriter.put(R.string.pref_face_down_type, 1).commit();
            Log.d("PREFERENCE", "onClick:1 " + activity.prefsWriter);

            activity.prefsWriter.put(R.string.pref_face_down_string,
                    packages.get(which).packageName).apply();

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
}
