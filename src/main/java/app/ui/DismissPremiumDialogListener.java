/*
 * Closes MainActivity's alertDialog when clicked. It reads the dialog field at click time, so the
 * dialog dismissed is whichever one is assigned when the button is pressed.
 */
package app.ui;

import android.view.View;

import com.smart.securefoldervaultapp.MainActivity;

public class DismissPremiumDialogListener implements View.OnClickListener {

    public final MainActivity activity;

    public DismissPremiumDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Skips dismissal while the activity is finishing; the null check covers a click before
        // alertDialog is assigned.
        if (!activity.isFinishing()) {
            if (activity.alertDialog != null) {
                activity.alertDialog.dismiss();
            }
        }
    }
}
