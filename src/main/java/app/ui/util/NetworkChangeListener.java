/*
 * Exactly one of the two callbacks runs for each broadcast received while a listener is set.
 */
package app.ui.util;

/** Told by {@link NetworkReceiverHelper.NetworkReceiver} when connectivity changes. */
public interface NetworkChangeListener {

    void onConnectionAvailable();

    void onConnectionLost();
}
