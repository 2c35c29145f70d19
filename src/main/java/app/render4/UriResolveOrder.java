/*
 * Two stages relative to URI resolution: before it or after it.
 */
package app.render4;

public enum UriResolveOrder {
    RUN_BEFORE_RESOLVING_URI,
    RUN_AFTER_RESOLVING_URI;
}
