/*
 * Wraps a list screen's constraint root. The RecyclerView passed in is not kept, so callers get
 * only rootView, root and getRoot(), all the same view.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The root view again, under the name the widgets read.
   */
  public final ConstraintLayout root;

  public ListBinding(ConstraintLayout rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.root = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
