/*
 * Click listener that opens this app's store listing through a market URI built from the package
 * name, then dismisses the dialog. If no activity handles the market scheme, startActivity throws
 * ActivityNotFoundException and the catch opens the web listing instead.
 */
package app.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.smart.securefoldervaultapp.IndexActivity;

public class StoreRedirectListener implements View.OnClickListener {

    public final IndexActivity activity;

    public final Dialog dialog;

    public StoreRedirectListener(IndexActivity activity, Dialog dialog) {
        this.activity = activity;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        final String appPackageName = activity.getApplication().getPackageName();
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent intent = new Intent(Intent.ACTION_VIEW,
                uri);
        // NO_HISTORY keeps the store screen off the back stack once the user leaves it, and
        // MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // No store app installed: fall back to the web listing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getApplication().getPackageName())));
        }
        // This runs after either path, so the dialog closes whether the market intent or the web
        // intent was used.
        dialog.dismiss();
    }
}
