/*
 * Keeps only the constraint root of an image-and-text layout. The two image views and the text
 * view passed to the constructor go unused, and rootView, root and getRoot() share one view.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The root view again, under the name the widgets read.
   */
  public final ConstraintLayout root;

  public ImageTextBinding(ConstraintLayout rootView, ImageView ivImage,
      ImageView ivUp, TextView tvText) {
    this.rootView = rootView;
    this.root = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
