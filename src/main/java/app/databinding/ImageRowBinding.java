package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageRowBinding implements ViewBinding {
  // Which layout this binding was built from
  public final int variant;

  public final ConstraintLayout rootView;

  public final ImageView arrow;

  /** The same view as arrow, under the name its screen reads. */
  public final ImageView imageView;

  public final View leadingDot;

  /** The same view as leadingDot, under the name its screen reads. */
  public final View contentView;

  /**
   * leadingIcon is accepted but not stored.
   */
  public ImageRowBinding(ConstraintLayout rootView, ImageView arrow,
      View leadingDot, View leadingIcon, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.arrow = arrow;
    this.imageView = arrow;
    this.leadingDot = leadingDot;
    this.contentView = leadingDot;
  }

  /**
   * Variants 0 and 1 and every other value return the same rootView.
   */
  public final ConstraintLayout getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }
}
