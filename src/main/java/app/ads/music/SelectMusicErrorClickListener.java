/*
 * Click handler that closes the activity's dialog if one is showing, then shows a short "Error"
 * toast.
 */
package app.ads.music;

import android.view.View;
import android.widget.Toast;

import com.smart.securefoldervaultapp.music.SelectMusicActivity;

public class SelectMusicErrorClickListener implements View.OnClickListener {

    public final SelectMusicActivity activity;

    public SelectMusicErrorClickListener(SelectMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check covers the case where no dialog has been created yet.
        if (activity.dialog != null && activity.dialog.isShowing()) activity.dialog.dismiss();
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }

}
