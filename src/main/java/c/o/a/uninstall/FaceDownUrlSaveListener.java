/*
 * Saves the URL typed into the face-down dialog. The input must be non-empty and match
 * Patterns.WEB_URL; otherwise a toast appears and the dialog stays open. A valid entry stores mode
 * 2 and the text, re-checks the matching radio option and closes the dialog.
 */
package c.o.a.uninstall;

import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.settings.FaceDownLockActivity;

public class FaceDownUrlSaveListener implements View.OnClickListener {
    public final FaceDownLockActivity activity;
    public final EditText urlInput;

    public FaceDownUrlSaveListener(FaceDownLockActivity activity, EditText urlInput) {
        this.activity = activity;
        this.urlInput = urlInput;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(urlInput.getText()) &&
                Patterns.WEB_URL.matcher(urlInput.getText()).matches()) {

            // commit() writes synchronously, so the getInt below reads 2 and checks the URL
            // option.
            activity.prefsWriter.put(R.string.pref_face_down_type, 2).commit();
            Log.d("PREFERENCE", "onClick:2 " + activity.prefsWriter);
            Log.e("TAG111:::", "onClick:111 " + urlInput.getText().toString());

            activity.prefsWriter.put(R.string.pref_face_down_string,
                    urlInput.getText().toString()).apply();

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

            activity.urlDialog.dismiss();
        } else {
            Toast.makeText(activity, "Please enter valid URL", Toast.LENGTH_SHORT).show();
        }
    }
}
