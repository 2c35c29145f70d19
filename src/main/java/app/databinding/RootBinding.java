package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBinding;

/**
 * Wraps the root layout alone, with no child view fields.
 */
public final class RootBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public RootBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }
}
