package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
  public final ViewGroup rootView;

  public final ImageView imageView;

  public final View lottieAnimationView;

  /**
   * Typed as ViewGroup so it can hold the RelativeLayout from one constructor or the
   * ConstraintLayout from the other.
   */
  public final ViewGroup relativeLayout;

  public final ViewGroup recyclerView;

  public final TextView textView;

  public final View textView1;

  public final View textView2;

  public final View textView3;

  /**
   * LinearLayout-root form.
   */
  public RecyclerPanelBinding(LinearLayout rootView, ImageView imageView,
      LottieAnimationView lottieAnimationView,
      RelativeLayout relativeLayout, RecyclerView recyclerView,
      TextView textView, TextView textView1, TextView textView2,
      TextView textView3) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.lottieAnimationView = lottieAnimationView;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  /**
   * ConstraintLayout form with a different order: textView1 is a FrameLayout, textView2 a
   * PhotoView, textView3 a Space, and lottieAnimationView a ConstraintLayout.
   */
  public RecyclerPanelBinding(ConstraintLayout rootView, ConstraintLayout lottieAnimationView,
      ConstraintLayout relativeLayout, ConstraintLayout recyclerView, FrameLayout textView1,
      ImageView imageView, PhotoView textView2, Space textView3, TextView textView) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.imageView = imageView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView = textView;
  }

  @Override
  public ViewGroup getRoot() {
    return rootView;
  }
}
