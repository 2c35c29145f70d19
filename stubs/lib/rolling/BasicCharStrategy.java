/* Stand-in, with RollingTextView (stubs/lib): digits roll upwards, the plain strategy. */
package rolling;

import com.yy.mobile.rollingtextview.RollingTextView;

public final class BasicCharStrategy extends RollingTextView.CharStrategy {
    public BasicCharStrategy() {
        super(1);
    }
}
