/*
 * Target with no data; the constructor does nothing.
 */
package report.layout;

public final class EmptyTarget implements Target {

    public EmptyTarget() { }
}
