/*
 * Listener told of state changes; it receives the RequestHolder whose state changed.
 */
package app.cache.request;

public interface StateListener {

    void onStateChanged(RequestHolder state);
}
