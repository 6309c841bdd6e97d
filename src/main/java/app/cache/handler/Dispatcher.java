/*
 * Empty marker interface; MainThreadDispatcher implements it without adding any methods.
 */
package app.cache.handler;

public interface Dispatcher {
}
