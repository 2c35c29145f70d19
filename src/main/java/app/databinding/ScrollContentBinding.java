/*
 * Binds one of two scroll-content layouts over a constraint root and records which one in variant,
 * with type as a copy: 0 for the first constructor, 1 for the second. The constructors set the
 * variant themselves, so callers choose a form only by the argument types they pass. Fields are
 * typed to View where the two forms pass different widgets.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxClipCornerImageView;
import com.privatro.baselib.widgets.AiBoxNoFlingHorScrollView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.widgets.AiBoxGuideCheckRadioGroup;

import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding implements ViewBinding {
  // Which layout this binding was built from
  public final int variant;

  /**
   * The variant again, under the name the widgets read.
   */
  public final int type;

  public final ConstraintLayout rootView;

  /**
   * The root view again, under the name the widgets read.
   */
  public final ConstraintLayout root;

  /**
   * Holds a different widget in each form, so cast it only after checking variant.
   */
  public final View leadingView;

  public final LinearLayout horizontalScrollContent;

  public final View middleView;

  public final TextView itemTitle;

  /**
   * Form 0 passes a plain View here and form 1 a LottieAnimationView.
   */
  public final View viewCropBox;

  /**
   * A View in form 0 and a TextView in form 1.
   */
  public final View viewCropMask;

  public ScrollContentBinding(ConstraintLayout rootView, AiBoxClipCornerImageView leadingView,
      LinearLayout horizontalScrollContent, AiBoxNoFlingHorScrollView middleView,
      TextView itemTitle, View viewCropBox, View viewCropMask) {
    // Fixed at 0 here, so variant always matches the constructor used.
    this.variant = 0;
    this.type = 0;
    this.rootView = rootView;
    this.root = rootView;
    this.leadingView = leadingView;
    this.horizontalScrollContent = horizontalScrollContent;
    this.middleView = middleView;
    this.itemTitle = itemTitle;
    this.viewCropBox = viewCropBox;
    this.viewCropMask = viewCropMask;
  }

  /**
   * The argument order differs from form 0: middleView comes before horizontalScrollContent, and
   * viewCropBox before itemTitle.
   */
  public ScrollContentBinding(ConstraintLayout rootView, AiBoxGuideCheckRadioGroup leadingView,
      AiBoxPrinterEditText middleView, LinearLayout horizontalScrollContent,
      LottieAnimationView viewCropBox, TextView itemTitle, TextView viewCropMask) {
    this.variant = 1;
    this.type = 1;
    this.rootView = rootView;
    this.root = rootView;
    this.leadingView = leadingView;
    this.middleView = middleView;
    this.horizontalScrollContent = horizontalScrollContent;
    this.viewCropBox = viewCropBox;
    this.itemTitle = itemTitle;
    this.viewCropMask = viewCropMask;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
