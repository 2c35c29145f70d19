/*
 * Keeps the constraint root of either a tab layout or a points layout. Both constructors drop
 * their child view arguments, so rootView, root and getRoot() are the only access, and all three
 * give the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.widgets.AiBoxPointsView;

import androidx.viewbinding.ViewBinding;

public final class PointsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The root view again, under the name the widgets read.
   */
  public final ConstraintLayout root;

  /**
   * Tab form: the tab layout, its container and the background view are not stored.
   */
  public PointsBinding(ConstraintLayout rootView, TabLayout tlAncon,
      ConstraintLayout clTabAncon, View viewBgAnconOption) {
    this.rootView = rootView;
    this.root = rootView;
  }

  /**
   * Points form: the points view, the two texts and the view are not stored.
   */
  public PointsBinding(ConstraintLayout rootView, AiBoxPointsView pointsView,
      TextView textView1, TextView textView2, View view) {
    this.rootView = rootView;
    this.root = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
