package com.privatro.metasearchaichat.widgets;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import common.ContextHolder;

import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.metasearchaichat.R;

import views.ViewFinder;

/**
 * A single-line notice that scrolls across the screen without end.
 */
public class AiBoxScrollRemindWidget extends FrameLayout {
   public final Context context;
   public TextView scrollText;
   public AnimatorSet scrollAnimator;

   public AiBoxScrollRemindWidget(Context context) {
      this(context, null);
   }

   public AiBoxScrollRemindWidget(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public AiBoxScrollRemindWidget(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // The scroll starts as soon as the view is built, before any content is set.
      this.context = ContextHolder.checkNotNull(context);
      View view = LayoutInflater.from(this.context).inflate(R.layout.layout_scroll_remind_widget, this, false);

      // Look up the scrolling TextView in the inflated layout
      TextView tvScrollRemind = (TextView) ViewFinder.findView(R.id.tvScrollRemind, view);

      if (tvScrollRemind != null) {
         ConstraintLayout constraintLayout = (ConstraintLayout) view;
         this.scrollText = tvScrollRemind;
         addView(constraintLayout); // Add the ConstraintLayout as a child view

         // Start the scroll animation
         startScroll();
      } else {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvScrollRemind));
      }
   }

   /**
    * Moves the text from one screen width right to one width left over 15000 ms, looping, at a
    * constant speed. On a 1080 px screen that is 2160 px, about 144 px/s.
    */
   public final void startScroll() {
      // Get the screen width using DisplayMetrics
      DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      int screenWidth = displayMetrics.widthPixels;

      // Clear any previous animations: the running scroll is cancelled before a new one starts
      scrollText.clearAnimation();
      if (scrollAnimator != null) {
         scrollAnimator.cancel();
      }

      // Create and start the scroll animation
      ViewAnimationBuilder animationBuilder = new ViewAnimationBuilder();
      animationBuilder.init(this.context);
      animationBuilder.target = scrollText;
      animationBuilder.repeatCount = -1; // Repeat indefinitely
      animationBuilder.interpolator = new LinearInterpolator();
      animationBuilder.animateTranslationX(15000, screenWidth, -screenWidth); // Scroll from right to left
      scrollAnimator = animationBuilder.startAnimatorSet(0);
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // A scroll stopped when the widget left its window starts again when it is shown again.
      if (scrollAnimator != null && !scrollAnimator.isStarted()) {
         startScroll();
      }
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // The scroll repeats without end: it stops when the widget leaves its window.
      scrollAnimator.cancel();
   }

   /**
    * Restarts the scroll so new text enters from the right edge.
    */
   public void setScrollContent(String str) {
      this.scrollText.setText(str);
      startScroll();
   }
}
