/*
 * Five request stages, declared from PENDING through the cache and network steps to COMPLETE.
 */
package app.cache.request;

public enum RequestState {

    PENDING,
    READING_FROM_CACHE,
    LOADING_FROM_NETWORK,
    WRITING_TO_CACHE,
    COMPLETE;

    RequestState() {
    }
}
