/*
 * Turns connectivity broadcasts into the two listener callbacks. The inner receiver reads the
 * helper's listener field at each broadcast, so the listener can be set or cleared after
 * registration, and it judges the link by whether the active network is connected.
 */
package app.ui.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Holds what an owner needs to watch connectivity: the context to register with, the filter, the
 * receiver and the listener it reports to. The owner creates the receiver with
 * {@code helper.new NetworkReceiver()} and registers it itself.
 */
public class NetworkReceiverHelper {

    public NetworkChangeListener networkChangeListener;
    /**
     * Never assigned here; it stays null until the owner stores the receiver it creates.
     */
    public NetworkReceiver networkReceiver;
    public Context context;
    public IntentFilter intentFilter;

    public NetworkReceiverHelper(Context context) {
        this.context = context;
        // Matches only CONNECTIVITY_ACTION broadcasts.
        this.intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    /** Reports each connectivity broadcast to the helper's listener, if one is set. */
    public class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (networkChangeListener == null) {
                return;
            }
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager or no active network is reported as onConnectionLost.
            NetworkInfo activeNetwork = manager == null ? null : manager.getActiveNetworkInfo();
            // A network that exists but is still connecting also counts as lost.
            if (activeNetwork != null && activeNetwork.isConnected()) {
                networkChangeListener.onConnectionAvailable();
            } else {
                networkChangeListener.onConnectionLost();
            }
        }
    }
}
