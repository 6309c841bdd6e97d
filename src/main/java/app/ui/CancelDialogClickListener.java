/*
 * Cancels activity.dialog when clicked. The field is read at click time, so the listener closes
 * whichever dialog it holds then.
 */
package app.ui;

import android.view.View;

import com.smart.securefoldervaultapp.MainActivity;

public class CancelDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CancelDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.cancel();
    }
}
