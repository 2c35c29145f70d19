/*
 * Two-method contract to wake an object and to reset it.
 */
package app.dialogue;

public interface Lifecycle {
    void wake();

    void reset();
}
