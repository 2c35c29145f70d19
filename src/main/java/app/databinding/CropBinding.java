package app.databinding;

import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Callers use container, which is passed separately from rootView.
 */
public final class CropBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final CropImageView cropImageView;

  public final ImageView imageView;

  public final Space space;

  public final TextView textView;

  public CropBinding(ConstraintLayout rootView, ConstraintLayout container,
      CropImageView cropImageView, ImageView imageView, Space space, TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.cropImageView = cropImageView;
    this.imageView = imageView;
    this.space = space;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
