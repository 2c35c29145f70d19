/*
 * Binds a panel whose root is a constraint layout. The two containers and the bottom label passed
 * in are not stored, so rootView and root are the only fields and both hold the root.
 */
package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CompatPanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The root view again, under the name the widgets read.
   */
  public final ConstraintLayout root;

  public CompatPanelBinding(ConstraintLayout rootView,
      LinearLayoutCompat secondaryContainer,
      LinearLayoutCompat primaryContainer, TextView bottomLabel) {
    this.rootView = rootView;
    this.root = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
