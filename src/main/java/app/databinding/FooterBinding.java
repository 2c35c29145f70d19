/*
 * Holds a footer row's root, top divider, text and bottom line, plus a variant number chosen by
 * the caller; getRoot() returns the root whatever the variant.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FooterBinding implements ViewBinding {
  // Which layout this binding was built from
  public final int variant;

  public final ConstraintLayout rootView;

  public final View dividerTop;

  public final TextView textView;

  public final View viewBottomLine;

  /**
   * Each argument is stored as given, unchecked, and the variant is not validated against any
   * range.
   */
  public FooterBinding(ConstraintLayout rootView, View dividerTop,
      TextView textView, View viewBottomLine, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.textView = textView;
    this.viewBottomLine = viewBottomLine;
  }

  public final ConstraintLayout getRoot() {
    // Both the 0 case and the default return rootView, so variant never changes the result.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
