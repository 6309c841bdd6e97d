/*
 * Holds request tuning values: three retries, a 2500 ms timeout and a 1.0 backoff multiplier.
 */
package app.cache.config;

public class RequestConfig implements ConfigBase {

    public int maxRetries = 3;
    public float backoffMultiplier = 1.0F;
    public long timeoutMillis = 2500L;

    public RequestConfig() {
        this.maxRetries = 3;
        this.timeoutMillis = 2500L;
        this.backoffMultiplier = 1.0F;
    }
}
