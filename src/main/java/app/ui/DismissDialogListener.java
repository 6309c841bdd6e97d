/*
 * Click listener that dismisses the Dialog passed to its constructor, whichever view was clicked.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.smart.securefoldervaultapp.IndexActivity;

public class DismissDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogListener(IndexActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
