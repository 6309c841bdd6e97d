/*
 * Callback with a single method, invoke, which takes no arguments and returns nothing.
 */
package app.cache.request;

public interface Callback {

    void invoke();
}
