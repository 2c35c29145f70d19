/*
 * Wraps a mode-play layout as a view binding that keeps two views: the outer root
 * ConstraintLayout, which getRoot returns, and the inner play ConstraintLayout.
 */
package ui.binding.ralritra;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.privatro.libaipicsing.widgets.CalnoVikModePlayWidget;

public final class RalriTraModePlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout playRoot;

  public RalriTraModePlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalnoVikModePlayWidget playRootContainer,
      @NonNull ConstraintLayout playRoot, @NonNull Group playSRoot, @NonNull Group playRRoot,
      @NonNull View statusBarStub) {
    // Both fields are final and set only here, so the binding always refers to the same two views.
    this.rootView = rootView;
    this.playRoot = playRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
