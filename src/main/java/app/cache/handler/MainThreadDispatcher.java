/*
 * Dispatcher that owns a Handler bound to the main Looper, created once when constructed.
 */
package app.cache.handler;

import android.os.Handler;
import android.os.Looper;

public class MainThreadDispatcher implements Dispatcher {

    public final Handler mainHandler;

    public MainThreadDispatcher() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
}
