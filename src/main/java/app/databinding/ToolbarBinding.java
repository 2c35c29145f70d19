/*
 * Holds a tab item's root, indicator, title and underline, together with a variant number supplied
 * by the caller.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
  // Which layout this binding was built from
  public final int variant;

  public final ConstraintLayout rootView;

  public final View customTabIndicator;

  public final TextView tabTitleLocal;

  public final View tabUnderline;

  /**
   * Values are stored unchecked, so a null indicator or underline is kept as null.
   */
  public ToolbarBinding(ConstraintLayout rootView, View customTabIndicator,
      TextView tabTitleLocal, View tabUnderline, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.customTabIndicator = customTabIndicator;
    this.tabTitleLocal = tabTitleLocal;
    this.tabUnderline = tabUnderline;
  }

  public final ConstraintLayout getRoot() {
    // Case 0 and the default both give rootView, so the variant has no effect on getRoot().
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
