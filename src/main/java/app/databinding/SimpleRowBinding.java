package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleRowBinding implements ViewBinding {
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

  public final View dot;

  public final View main;

  /**
   * variant is stored as given and unchecked; dot and main are plain View.
   */
  public SimpleRowBinding(ConstraintLayout rootView, View dot,
      View main, int variant) {
    this.variant = variant;
    this.type = variant;
    this.rootView = rootView;
    this.root = rootView;
    this.dot = dot;
    this.main = main;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
