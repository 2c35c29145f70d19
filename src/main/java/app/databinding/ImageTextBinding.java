package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Only rootView is kept; the images and text are not stored.
   */
  public ImageTextBinding(ConstraintLayout rootView, ImageView ivImage,
      ImageView ivUp, TextView tvText) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
