/*
 * Binds a panel built from one of two root layouts, a LinearLayout or a ConstraintLayout, into one
 * set of fields. Each field is typed View or ViewGroup so the widgets of either form fit, and the
 * two constructors take their arguments in different orders.
 */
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

import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
  /**
   * Widened to ViewGroup to hold both root types, and getRoot() returns it as such.
   */
  public final ViewGroup rootView;

  public final ImageView imageView;

  /**
   * Holds a LottieAnimationView in the first form and a ConstraintLayout in the second, so code
   * that drives an animation must check the type first.
   */
  public final View animationView;

  public final ViewGroup topPanel;

  /**
   * The same view as topPanel, under the name the chat list's guide code uses.
   */
  public final ViewGroup guideLayout;

  /**
   * Typed ViewGroup because the first form passes a RecyclerView and the second a
   * ConstraintLayout.
   */
  public final ViewGroup recyclerList;

  public final TextView titleText;

  public final View panelOne;

  public final View panelTwo;

  public final View panelThree;

  /**
   * LinearLayout-root form.
   */
  public RecyclerPanelBinding(LinearLayout rootView, ImageView imageView,
      LottieAnimationView lottieAnimationView,
      RelativeLayout relativeLayout, RecyclerView recyclerView,
      TextView textView, TextView textView1, TextView textView2,
      TextView textView3) {
    // Each argument fills one field, except relativeLayout, which fills both topPanel and
    // guideLayout.
    this.rootView = rootView;
    this.imageView = imageView;
    this.animationView = lottieAnimationView;
    this.topPanel = relativeLayout;
    this.guideLayout = relativeLayout;
    this.recyclerList = recyclerView;
    this.titleText = textView;
    this.panelOne = textView1;
    this.panelTwo = textView2;
    this.panelThree = textView3;
  }

  /**
   * ConstraintLayout form with a different order: panelOne is a FrameLayout, panelTwo a
   * PhotoView, panelThree a Space, and animationView a ConstraintLayout.
   */
  public RecyclerPanelBinding(ConstraintLayout rootView, ConstraintLayout lottieAnimationView,
      ConstraintLayout relativeLayout, ConstraintLayout recyclerView, FrameLayout textView1,
      ImageView imageView, ImageView textView2, Space textView3, TextView textView) {
    // The parameter names match the first constructor's slots, but the order and widget types
    // differ; for example, panelTwo receives an ImageView-typed argument here.
    this.rootView = rootView;
    this.animationView = lottieAnimationView;
    this.topPanel = relativeLayout;
    this.guideLayout = relativeLayout;
    this.recyclerList = recyclerView;
    this.panelOne = textView1;
    this.imageView = imageView;
    this.panelTwo = textView2;
    this.panelThree = textView3;
    this.titleText = textView;
  }

  @Override
  public ViewGroup getRoot() {
    return rootView;
  }
}
