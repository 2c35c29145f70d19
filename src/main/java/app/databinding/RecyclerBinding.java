package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
  // Which layout this binding was built from
  public final int variant;

  /**
   * The variant again, under the name the widgets read.
   */
  public final int layoutType;

  public final ConstraintLayout rootView;

  /**
   * The root view again, under the name the widgets read.
   */
  public final ConstraintLayout root;

  public final RecyclerView recyclerView;

  /**
   * The only constructor, so variant is always 0.
   */
  public RecyclerBinding(ConstraintLayout rootView,
      RecyclerView recyclerView) {
    this.variant = 0;
    this.layoutType = 0;
    this.rootView = rootView;
    this.root = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
