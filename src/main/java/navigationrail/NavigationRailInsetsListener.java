/*
 * When the NavigationRailView fits system windows, adds the system bar insets to the padding it
 * had before insets were applied. The insets are returned unconsumed.
 */
package navigationrail;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.navigationrail.NavigationRailView;

public final class NavigationRailInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
  public final NavigationRailView railView;

  public NavigationRailInsetsListener(final NavigationRailView railView) {
    this.railView = railView;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(
      View view,
      WindowInsetsCompat windowInsets,
      ViewUtils.RelativePadding initialPadding) {
    Insets systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
    // Each edge follows the view's fitsSystemWindows flag.
    if (ViewCompat.getFitsSystemWindows(railView)) {
      initialPadding.top += systemBarsInsets.top;
    }
    // The start edge takes the left inset in left-to-right layout and the right inset in
    // right-to-left layout. For example, left-to-right with start padding 8 and left inset 24
    // gives 32.
    boolean isRtl = ViewUtils.isLayoutRtl(view);
    if (ViewCompat.getFitsSystemWindows(railView)) {
      initialPadding.start += (isRtl) ? systemBarsInsets.right : systemBarsInsets.left;
    }
    if (ViewCompat.getFitsSystemWindows(railView)) {
      initialPadding.bottom += systemBarsInsets.bottom;
    }
    // The end edge is never changed.
    ViewCompat.setPaddingRelative(view, initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom);
    return windowInsets;
  }
}
