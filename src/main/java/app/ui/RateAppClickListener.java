package app.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.smart.securefoldervaultapp.MainActivity;

import app.util.DebugLog;

public class RateAppClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public RateAppClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=" + activity.getApplication().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the history once the user leaves it;
        // NEW_DOCUMENT together with MULTIPLE_TASK opens it in its own task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // If this fallback also finds no handler, the exception escapes onClick and
            // dialog.dismiss is not reached.
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(DebugLog.builderOf("http://play.google.com/store/apps/details?id=")
                            .append(activity.getApplication().getPackageName()).toString())));
        }
        dialog.dismiss();
    }
}
