/*
 * Click handler that closes the activity's dialog if it is showing, then asks the system for a
 * document-tree (folder) picker.
 */
package app.ads.music;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.music.SelectMusicActivity;

public class SelectMusicFolderClickListener implements View.OnClickListener {

    public final SelectMusicActivity activity;

    public SelectMusicFolderClickListener(SelectMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dialog != null && activity.dialog.isShowing()) activity.dialog.dismiss();

        try {
            // Request code 8 is the value the activity's result handling must match to receive the
            // chosen folder.
            activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 8);
        } catch (ActivityNotFoundException e) {
            // no folder picker available on this device
        }
    }

}
