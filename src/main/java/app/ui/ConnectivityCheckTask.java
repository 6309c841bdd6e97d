package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.smart.securefoldervaultapp.SplashActivity;

/**
 * Chooses the splash route depending on whether the device reports an active network.
 */
public class ConnectivityCheckTask implements Runnable {
    public final SplashActivity activity;

    public ConnectivityCheckTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // A non-null active network only means a network is attached. It does not prove the
        // internet is reachable.
        boolean isInternetAvailable = activeNetworkInfo != null;

        if (isInternetAvailable) {
            activity.databaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                }

                @Override
                public void onCancelled(DatabaseError error) {
                }
            });
        } else {
            // With no active network, the database read is skipped and the app goes straight to
            // the next screen.
            activity.openNextScreen();
        }
    }
}
