/*
 * Holds a synchronized list of CacheListener entries, plus a Handler field that the constructor
 * does not set, so it starts as null.
 */
package app.cache.handler;

import android.os.Handler;

import app.cache.request.CacheListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListenerRegistry {

    public final List<CacheListener> listeners;

    public Handler handler;

    public ListenerRegistry() {
        this.listeners = Collections.synchronizedList(new ArrayList());
    }
}
