package factory;

/**
 * Supplies a new, empty map each time it is asked.
 */
public interface MapSupplier {

    Object create();
}
