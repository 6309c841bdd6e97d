/*
 * Mutable holder for one RequestState, set by the constructor and writable afterwards.
 */
package app.cache.request;

public class RequestHolder {

    public RequestState state;

    public RequestHolder(RequestState state) {
        this.state = state;
    }
}
