/*
 * Close-button handler for the info dialog. activity.dialog must already be set, which
 * PhotoInfoDialogClickListener does before showing the dialog.
 */
package app.photo.vault;

import android.view.View;

import com.smart.securefoldervaultapp.photoVallet.PhotoActivity;

public class PhotoDialogDismissListener implements View.OnClickListener {

    public final PhotoActivity activity;

    public PhotoDialogDismissListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }

}
