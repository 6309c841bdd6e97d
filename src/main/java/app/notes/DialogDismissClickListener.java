/*
 * Click listener that closes the dialog it was built with; the activity argument is not kept.
 */
package app.notes;

import android.app.Dialog;
import android.view.View;

import com.smart.securefoldervaultapp.secureNotes.SecureNotesActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(SecureNotesActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismisses on any click, whichever view the listener is attached to.
        dialog.dismiss();
    }
}
