/*
 * Binds the empty-state layout: bind() looks up the required empty-state child under the given
 * root and, if it is found, builds a variant-0 binding; otherwise it throws with that child's
 * resource name.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class EmptyStateBinding implements ViewBinding {
  // Which layout this binding was built from
  public final int variant;

  public final ConstraintLayout rootView;

  /**
   * The empty-state child is checked by bind() but not stored, and variant is kept as given.
   */
  public EmptyStateBinding(ConstraintLayout rootView, View linearEmptyState, int variant) {
    this.variant = variant;
    this.rootView = rootView;
  }

  /**
   * Every variant, including 0, returns the same rootView.
   */
  public final ConstraintLayout getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  public static EmptyStateBinding bind(View rootView) {
    int id;
    // Leaving this block by break skips the return and reaches the throw, with id still naming the
    // lookup that failed.
    missingId: {
      id = R.id.linear_empty_state;
      LinearLayout linearEmptyState = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (linearEmptyState == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new EmptyStateBinding((ConstraintLayout) rootView, linearEmptyState, 0);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
