/*
 * Builds and shows a confirmation dialog from alert_dialog_main, with the fixed title
 * R.string.delete and the caller's message. OK runs onDelete and then dismisses, while text_close
 * only dismisses. The dialog is returned already showing, so the caller can keep it or dismiss it.
 */
package app.ui.main;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.smart.securefoldervaultapp.R;

/** The app's delete question on alert_dialog_main: OK deletes and closes, Cancel closes. */
public class DeleteDialog {

    public static AlertDialog show(Context context, int messageId, final Runnable onDelete) {
        // Inflated with a null parent because the dialog provides the window the view goes into.
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_main, null);
        ((TextView) view.findViewById(R.id.text_title)).setText(R.string.delete);
        ((TextView) view.findViewById(R.id.text_data)).setText(messageId);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        view.findViewById(R.id.text_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onDelete runs before the dismiss, on the UI thread. It is first called only on
                // the tap, so a null onDelete fails only at that point.
                onDelete.run();
                dialog.dismiss();
            }
        });
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.text_close).setOnClickListener(close);
        // getWindow is non-null once create() has run. A ColorDrawable of 0 is fully transparent,
        // so the layout's own background shows instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        return dialog;
    }
}
