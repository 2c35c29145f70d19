package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DividerBinding implements ViewBinding {
  // Which layout this binding was built from
  public final int variant;

  /**
   * The variant again, under the name the widgets read.
   */
  public final int type;

  public final ConstraintLayout rootView;

  /**
   * The root view again, under the name the widgets read.
   */
  public final ConstraintLayout root;

  public final View view1;

  public final View view2;

  public final View view3;

  /**
   * variant is stored as given and unchecked.
   */
  public DividerBinding(ConstraintLayout rootView, View view1,
      View view2, View view3, int variant) {
    this.variant = variant;
    this.type = variant;
    this.rootView = rootView;
    this.root = rootView;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
