/*
 * A checked exception that carries only another throwable as its cause.
 */
package app.camera2;

public final class WrappedException extends Exception {

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
