package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieStateBinding implements ViewBinding {
  // Which layout this binding was built from
  public final int variant;

  public final ConstraintLayout rootView;

  /**
   * The root view again, under the name the widgets read.
   */
  public final ConstraintLayout root;

  public final View loadingContainer;

  /** The same view as loadingContainer, under the name its screen reads. */
  public final View styleToggle;

  /** The same view as loadingContainer, under the name its screen reads. */
  public final View firstView;

  public final View loadingLottie;

  /** The same view as loadingLottie, under the name its screen reads. */
  public final View styleList;

  /** The same view as loadingLottie, under the name its screen reads. */
  public final View secondView;

  public final View persistLabel;

  /** The same view as persistLabel, under the name its screen reads. */
  public final View ratioList;

  /** The same view as persistLabel, under the name its screen reads. */
  public final View thirdView;

  /**
   * Variant 1: loadingContainer is an ImageView, and loadingLottie and persistLabel are
   * RecyclerViews. The text views are not kept.
   */
  public LottieStateBinding(ConstraintLayout rootView, ImageView loadingContainer,
      RecyclerView loadingLottie, RecyclerView persistLabel, TextView textView1,
      TextView textView2) {
    this.variant = 1;
    this.rootView = rootView;
    this.root = rootView;
    this.loadingContainer = loadingContainer;
    this.styleToggle = loadingContainer;
    this.firstView = loadingContainer;
    this.loadingLottie = loadingLottie;
    this.styleList = loadingLottie;
    this.secondView = loadingLottie;
    this.persistLabel = persistLabel;
    this.ratioList = persistLabel;
    this.thirdView = persistLabel;
  }

  /**
   * Variant 0: a LinearLayoutCompat container, a Lottie view and a TextView label. The message and
   * title are not kept.
   */
  public LottieStateBinding(ConstraintLayout rootView,
      LinearLayoutCompat loadingContainer, LottieAnimationView loadingLottie,
      TextView loadingMessage, TextView loadingTitle,
      TextView persistLabel) {
    this.variant = 0;
    this.rootView = rootView;
    this.root = rootView;
    this.loadingContainer = loadingContainer;
    this.styleToggle = loadingContainer;
    this.firstView = loadingContainer;
    this.loadingLottie = loadingLottie;
    this.styleList = loadingLottie;
    this.secondView = loadingLottie;
    this.persistLabel = persistLabel;
    this.ratioList = persistLabel;
    this.thirdView = persistLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
