/* Stand-in, with RollingTextView (stubs/lib): the char strategy that rolls digits one way. */
package rolling;

import com.yy.mobile.rollingtextview.RollingTextView;

public final class RollingTextCharStrategy {
    private RollingTextCharStrategy() {
    }

    public static RollingTextView.CharStrategy forDirection(RollingTextDirection direction) {
        return new RollingTextView.CharStrategy(direction.step);
    }

    public static RollingTextView.CharStrategy create(RollingTextDirection direction) {
        return forDirection(direction);
    }
}
