/*
 * Empty marker interface; ListenerRegistry keeps a synchronized list of its instances.
 */
package app.cache.request;

public interface CacheListener {
}
