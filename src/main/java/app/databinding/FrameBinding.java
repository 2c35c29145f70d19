package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
  // Which layout this binding was built from
  public final int variant;

  public final ConstraintLayout rootView;

  /**
   * The root view again, under the name the widgets read.
   */
  public final ConstraintLayout root;

  public final View viewAnimationPoint;

  /**
   * Of the children only viewAnimationPoint is kept; variant is stored unchecked.
   */
  public FrameBinding(ConstraintLayout rootView,
      FrameLayout flMainContentContainer, View view,
      View viewAnimationPoint, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.root = rootView;
    this.viewAnimationPoint = viewAnimationPoint;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
