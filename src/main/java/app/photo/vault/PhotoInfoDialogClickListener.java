/*
 * Builds and shows the photo screen's info dialog from the alert_dialog_main layout, filling its
 * title and body from the activity's title and message fields. Its OK button runs
 * PhotoSdCardClickListener and its close button runs PhotoDialogDismissListener. Both of those
 * dismiss the dialog through activity.dialog.
 */
package app.photo.vault;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.photoVallet.PhotoActivity;

public final class PhotoInfoDialogClickListener implements View.OnClickListener {

    public final PhotoActivity activity;

    public PhotoInfoDialogClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View customView = activity.getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
        builder.setView(customView);

        TextView title = customView.findViewById(R.id.text_title);
        TextView ok = customView.findViewById(R.id.text_ok);
        TextView close = customView.findViewById(R.id.text_close);
        TextView body = customView.findViewById(R.id.text_data);

        title.setText(activity.title);
        body.setText(activity.message);

        ok.setOnClickListener(new PhotoSdCardClickListener(activity));

        close.setOnClickListener(new PhotoDialogDismissListener(activity));

        // The dialog is stored on the activity before it is shown, because both button listeners
        // reach it through that field.
        activity.dialog = builder.create();
        // Back presses and outside taps do not close it, so the user closes it with one of the two
        // buttons.
        activity.dialog.setCancelable(false);
        // A transparent window background lets the custom layout's own background show instead of
        // the default frame.
        activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.dialog.getWindow().setGravity(Gravity.CENTER);
        activity.dialog.show();
    }

}
