/*
 * Bundles the views of an image comparison panel: a target comparison image, left, right and
 * bottom images, three linear containers and a divider. The constructor only assigns fields, so
 * the caller must find each view first. getRoot returns the first ConstraintLayout argument.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.widgets.AiComparisonImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the comparison panel views; the first layout argument is the root view, the second is
 * kept as root.
 */
public final class ComparePanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The two ConstraintLayout parameters have the same type and sit side by side, so swapping them
   * still compiles but makes getRoot return the other layout. The view behind getRoot is always
   * the first argument.
   */
  public ComparePanelBinding(@NonNull ConstraintLayout constraintLayout,
                             @NonNull ConstraintLayout root,
                             @NonNull AiComparisonImageView imgVideoDetailImgTarget,
                             @NonNull ImageView imgVideoDetailLeftImage,
                             @NonNull ImageView imgVideoDetailRightImage,
                             @NonNull ImageView imgVideoImgDetailBottomImg,
                             @NonNull LinearLayoutCompat imgVideoDetailBottomPlace,
                             @NonNull LinearLayoutCompat imgVideoDetailBottomPtsLinear,
                             @NonNull LinearLayoutCompat imgVideoFunctionFloatMenuContainer,
                             @NonNull View line) {
    this.rootView = constraintLayout;
    this.imgVideoDetailImgTarget = imgVideoDetailImgTarget;
    this.imgVideoDetailLeftImage = imgVideoDetailLeftImage;
    this.imgVideoDetailRightImage = imgVideoDetailRightImage;
    this.imgVideoImgDetailBottomImg = imgVideoImgDetailBottomImg;
    this.imgVideoDetailBottomPlace = imgVideoDetailBottomPlace;
    this.imgVideoDetailBottomPtsLinear = imgVideoDetailBottomPtsLinear;
    this.imgVideoFunctionFloatMenuContainer = imgVideoFunctionFloatMenuContainer;
    // The constructor parameter is named line, but the field that exposes it is divider.
    this.divider = line;
    this.root = root;
  }

  /**
   * This field is separate from rootView and is never returned by getRoot; if both arguments are
   * the same layout, the two fields point at one object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AiComparisonImageView imgVideoDetailImgTarget;

  @NonNull
  public final ImageView imgVideoDetailLeftImage;

  @NonNull
  public final ImageView imgVideoDetailRightImage;

  @NonNull
  public final ImageView imgVideoImgDetailBottomImg;

  @NonNull
  public final LinearLayoutCompat imgVideoDetailBottomPlace;

  @NonNull
  public final LinearLayoutCompat imgVideoDetailBottomPtsLinear;

  @NonNull
  public final LinearLayoutCompat imgVideoFunctionFloatMenuContainer;

  @NonNull
  public final View divider;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
