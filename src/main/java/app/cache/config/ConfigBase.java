/*
 * Empty marker interface with no members; RequestConfig is one implementer.
 */
package app.cache.config;

public interface ConfigBase {
}
