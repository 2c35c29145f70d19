package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps the root layout alone, with no child view fields.
 */
public final class RootBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public RootBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
