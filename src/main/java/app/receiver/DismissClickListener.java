/*
 * Click handler for the dialog that PackageAddReceiver shows: it removes the dialog view from the
 * window manager without making any other change.
 */
package app.receiver;

import android.view.View;

import com.smart.securefoldervaultapp.receiver.PackageAddReceiver;

public class DismissClickListener implements View.OnClickListener {
    public final PackageAddReceiver receiver;

    public DismissClickListener(PackageAddReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View view) {
        // Removes the view only while it is set and shown, so repeated clicks do not remove a view
        // that has already gone.
        if (receiver.dialogView != null && receiver.dialogView.isShown())
            receiver.windowManager.removeViewImmediate(receiver.dialogView);
    }
}
