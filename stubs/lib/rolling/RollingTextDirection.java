/* Stand-in, with RollingTextView (stubs/lib): the way the digits roll. */
package rolling;

public enum RollingTextDirection {
    SCROLL_UP(1), SCROLL_DOWN(-1);

    public final int step;

    RollingTextDirection(int step) {
        this.step = step;
    }
}
