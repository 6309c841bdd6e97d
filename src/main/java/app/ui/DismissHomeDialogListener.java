/*
 * Click listener that dismisses MainActivity's alertDialog, but skips the dismiss when the
 * activity is finishing or no dialog is set, so no dismiss is attempted during teardown.
 */
package app.ui;

import android.view.View;

import com.smart.securefoldervaultapp.MainActivity;

public class DismissHomeDialogListener implements View.OnClickListener {

    public final MainActivity activity;

    public DismissHomeDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isFinishing()) {
            if (activity.alertDialog != null) {
                activity.alertDialog.dismiss();
            }
        }
    }
}
