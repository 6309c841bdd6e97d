/*
 * Decides how the splash continues. With no active network it calls openNextScreen at once;
 * otherwise it reads two version numbers from the Firebase database and either shows a blocking
 * update dialog or fetches remote config, which RemoteConfigCompleteListener then handles. The
 * dialog is kept in activity.updateDialog so that its button listeners can dismiss it.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.SplashActivity;

public class ConnectivityCheckTask implements Runnable {
    public final SplashActivity activity;

    public ConnectivityCheckTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getActiveNetworkInfo returns null when there is no default network; any non-null result
        // counts as online, even if that network can't reach the internet.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        boolean isInternetAvailable = activeNetworkInfo != null;

        if (isInternetAvailable) {
            // addValueEventListener stays attached and calls onDataChange again on each later
            // change; a read error goes to onCancelled, which still fetches config.
            activity.databaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    activity.firstNumber = versionAt(snapshot, "firstNumber");
                    activity.secondNumber = versionAt(snapshot, "secondNumber");
                    // For example, versionNumber 5 against firstNumber 6 and secondNumber 4 shows
                    // the dialog, while 6 against 6 and 4 fetches remote config.
                    if (activity.versionNumber < activity.firstNumber || activity.versionNumber < activity.secondNumber) {
                        showUpdateDialog();
                    } else {
                        fetchRemoteConfig();
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    fetchRemoteConfig();
                }
            });
        } else {
            activity.openNextScreen();
        }
    }

    /**
     * A missing child gives 0; a number or numeric string such as "12" gives 12.0; non-numeric
     * text makes parseDouble throw.
     */
    private static double versionAt(DataSnapshot snapshot, String key) {
        Object value = snapshot.child(key).getValue();
        return value == null ? 0 : Double.parseDouble(String.valueOf(value));
    }

    private void fetchRemoteConfig() {
        activity.remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new RemoteConfigCompleteListener(activity));
    }

    /** Tells an older app about the update: "Continue" goes on through ProceedClickListener, "Exit" closes the app. */
    private void showUpdateDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_main, null);
        ((TextView) view.findViewById(R.id.text_title)).setText(R.string.update_title);
        ((TextView) view.findViewById(R.id.text_data)).setText(R.string.update_message);
        TextView proceed = view.findViewById(R.id.text_ok);
        proceed.setText(R.string.update_proceed);
        proceed.setOnClickListener(new ProceedClickListener(activity));
        TextView exit = view.findViewById(R.id.text_close);
        exit.setText(R.string.update_exit);
        exit.setOnClickListener(new ExitAppClickListener(activity));
        // Not cancelable, so back presses and outside touches don't close it; one of the two
        // buttons must.
        activity.updateDialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        activity.updateDialog.show();
    }
}
