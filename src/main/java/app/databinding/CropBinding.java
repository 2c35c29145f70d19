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

  /** The same view as container, under the name its screen reads. */
  public final ConstraintLayout cropContainer;

  public final CropImageView cropImageView;

  /** The same view as cropImageView, under the name its screen reads. */
  public final CropImageView cropView;

  public final ImageView imageView;

  public final Space space;

  /** The same view as space, under the name its screen reads. */
  public final Space spacer;

  public final TextView textView;

  /** The same view as textView, under the name its screen reads. */
  public final TextView btnSelect;

  /** The same view as textView, under the name its screen reads. */
  public final TextView titleText;

  public CropBinding(ConstraintLayout rootView, ConstraintLayout container,
      CropImageView cropImageView, ImageView imageView, Space space, TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.cropContainer = container;
    this.cropImageView = cropImageView;
    this.cropView = cropImageView;
    this.imageView = imageView;
    this.space = space;
    this.spacer = space;
    this.textView = textView;
    this.btnSelect = textView;
    this.titleText = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
