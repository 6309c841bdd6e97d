/*
 * Dismisses the dialog passed at construction when clicked. The activity argument is accepted but
 * not stored, so the listener only ever acts on that one dialog instance.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.smart.securefoldervaultapp.MainActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
