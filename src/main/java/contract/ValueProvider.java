/*
 * Supplies a value of type T on each produce() call and takes no input.
 */
package contract;

public interface ValueProvider<T> {

    T produce();

}
