package suppliers;

/**
 * Makes a new map on each call.
 */
public interface MapSupplier {
    Object createMap();
}
