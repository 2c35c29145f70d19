/*
 * Plays a staged gift animation inside a frame that inflates its layout once, in the constructor,
 * and keeps the child views it finds in binding. playGiftAnimation first resets every animated
 * view. It then chains three steps through end listeners: the gift layout pops in, the swing image
 * tilts, and the fly-in view slides into place, after which a SubGiftRollingAnimListener receives
 * this widget. Alongside that chain it posts one delayed task on the main-thread handler, fills
 * the title text and runs a separate spin-and-fade on the spin image. The colour setter applies at
 * once, and the listener setters only store what they are given.
 */
package com.privatro.metasearchaichat.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.download.AnimationEndListener;
import app.download.AnimationEndListener2;

import com.privatro.baselib.utils.TimeFormatUtils;
import com.privatro.metasearchaichat.pop.PopPaySubscribeVip;
import com.yy.mobile.rollingtextview.RollingTextView;

import ui.screen.SubGiftAnimBinding;

import app.debug.SubGiftRollingAnimListener;

import common.ContextHolder;

import util.IndexedRunnable;

import views.ViewFinder;

public class AiBoxSubGiftAnimWidget extends FrameLayout {
    public static final int STYLE_DEFAULT = 0;
    public int animIndex;
    /**
     * Bound to the main looper, so tasks posted from playGiftAnimation run on the UI thread.
     */
    public Handler handler;
    public final Context context;
    /**
     * Assigned only when every required child is found, so a constructor that returns normally
     * always leaves it non-null and the later methods use it without checks.
     */
    public SubGiftAnimBinding binding;

    public PopPaySubscribeVip subPayPopup;
    public GiftAnimEndListener giftAnimEndListener;
    public SubPayPopDismissListener subPayPopDismissListener;

    public AiBoxSubGiftAnimWidget(Context context) {
        this(context, null);
    }

    public AiBoxSubGiftAnimWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxSubGiftAnimWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) ContextHolder.get(context);
        handler = new Handler(Looper.getMainLooper());
        LayoutInflater from = LayoutInflater.from(this.context);
        // Inflated without attaching, so the root can be checked first and then added once by
        // addView below; the root must be a FrameLayout or the cast below throws
        // ClassCastException.
        View frameRoot = from.inflate(2131558810, this, false);
        // Holds the id of the first child that is not found; it starts at the first lookup's id,
        // so a missing main layout is reported under that name.
        int i = 2131362271;
        ConstraintLayout constraintMain = (ConstraintLayout) ViewFinder.findChildViewById(2131362271, frameRoot);
        if (constraintMain != null) {
            FrameLayout frameRootLayout = (FrameLayout) frameRoot;
            ConstraintLayout proLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362283, frameRoot);
            if (proLayout != null) {
                // Some ids are only checked for presence and are not passed to the binding, yet a
                // missing one still stops construction.
                if ((ImageView) ViewFinder.findChildViewById(2131362719, frameRoot) != null) {
                    if ((ImageView) ViewFinder.findChildViewById(2131362731, frameRoot) != null) {
                        ImageView imageCustomGlow = (ImageView) ViewFinder.findChildViewById(2131362732, frameRoot);
                        if (imageCustomGlow != null) {
                            ImageView imageCustomRedPacket = (ImageView) ViewFinder.findChildViewById(2131362765, frameRoot);
                            if (imageCustomRedPacket != null) {
                                ImageView imageFinger = (ImageView) ViewFinder.findChildViewById(2131362879, frameRoot);
                                if (imageFinger != null) {
                                    TextView tvBoxTitle = (TextView) ViewFinder.findChildViewById(2131364030, frameRoot);
                                    if (tvBoxTitle != null) {
                                        RollingTextView tvRollingIndex = (RollingTextView) ViewFinder.findChildViewById(2131364254, frameRoot);
                                        if (tvRollingIndex != null) {
                                            if ((TextView) ViewFinder.findChildViewById(2131364256, frameRoot) != null) {
                                                TextView tvRedPacketTitle = (TextView) ViewFinder.findChildViewById(2131364349, frameRoot);
                                                if (tvRedPacketTitle != null) {
                                                    // The root FrameLayout fills two of the binding's
                                                    // slots, so the argument order has to follow the
                                                    // binding constructor's parameter order.
                                                    this.binding = new SubGiftAnimBinding(frameRootLayout, constraintMain, frameRootLayout, proLayout, imageCustomGlow, imageCustomRedPacket, imageFinger, tvBoxTitle, tvRollingIndex, tvRedPacketTitle);
                                                    addView(frameRootLayout);
                                                    return;
                                                }
                                                i = 2131364349;
                                            } else {
                                                i = 2131364256;
                                            }
                                        } else {
                                            i = 2131364254;
                                        }
                                    } else {
                                        i = 2131364030;
                                    }
                                } else {
                                    i = 2131362879;
                                }
                            } else {
                                i = 2131362765;
                            }
                        } else {
                            i = 2131362732;
                        }
                    } else {
                        i = 2131362731;
                    }
                } else {
                    i = 2131362719;
                }
            } else {
                i = 2131362283;
            }
        }
        // Reached only when a lookup failed; getResourceName turns the recorded id into its
        // resource name for the message, so a layout without one of these views fails here, at
        // construction.
        throw new NullPointerException("Missing required view with ID: ".concat(frameRoot.getResources().getResourceName(i)));
    }

    /**
     * Every call starts from the same look: visibility, alpha, translation and running view
     * animations are reset first. With the durations below, the pop-in runs from 0 to 1200 ms, the
     * swing from 1200 to 1600 ms and the fly-in from 1600 to 2100 ms, while the delayed task fires
     * at 1400 ms, during the swing.
     */
    public final void playGiftAnimation() {
        binding.backgroundLayout.setVisibility(View.VISIBLE);
        binding.giftLayout.setVisibility(View.VISIBLE);
        binding.backgroundLayout.setAlpha(1.0f);
        binding.giftLayout.setAlpha(1.0f);
        binding.flyInView.setTranslationX(0.0f);
        binding.flyInView.setTranslationY(0.0f);
        binding.flyInView.setVisibility(View.GONE);
        binding.pendingExtraView.setVisibility(View.GONE);
        binding.pendingView.setVisibility(View.GONE);
        binding.spinImage.clearAnimation();
        binding.swingImage.clearAnimation();
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(binding.giftLayout, "scaleX", 0.0f, 1.0f);
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(binding.giftLayout, "scaleY", 0.0f, 1.0f);
        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(binding.giftLayout, "alpha", 0.0f, 1.0f);
        // The three playTogether calls add to one set, so scale X, scale Y and alpha start
        // together, and setDuration on the set gives each of them 1200 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ofFloat);
        animatorSet.playTogether(ofFloat2);
        animatorSet.playTogether(ofFloat3);
        animatorSet.setDuration(1200L);
        animatorSet.addListener(new AnimationEndListener2() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // A pivot type of 1 is relative to the view itself, so (1.0, 1.0) turns the swing
                // image 10 degrees about its bottom-right corner; setFillAfter keeps it tilted
                // once the 400 ms are over.
                RotateAnimation rotateAnimation1 = new RotateAnimation(0.0f, 10.0f, 1, 1.0f, 1, 1.0f);
                Animation rotateAnimation = rotateAnimation1;
                rotateAnimation.setDuration(400L);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setAnimationListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Offsets are raw pixels, not density-scaled: the view starts 100 px left
                        // of and 337 px above its laid-out spot, at zero size, and reaches its
                        // normal position and scale after 500 ms.
                        ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(binding.flyInView, "translationX", -100.0f, 0.0f);
                        ObjectAnimator ofFloat5 = ObjectAnimator.ofFloat(binding.flyInView, "translationY", -337.0f, 0.0f);
                        ObjectAnimator ofFloat6 = ObjectAnimator.ofFloat(binding.flyInView, "scaleX", 0.0f, 1.0f);
                        ObjectAnimator ofFloat7 = ObjectAnimator.ofFloat(binding.flyInView, "scaleY", 0.0f, 1.0f);
                        AnimatorSet animatorSet2 = new AnimatorSet();
                        animatorSet2.playTogether(ofFloat4);
                        animatorSet2.playTogether(ofFloat5);
                        animatorSet2.playTogether(ofFloat6);
                        animatorSet2.playTogether(ofFloat7);
                        animatorSet2.setDuration(500L);
                        animatorSet2.addListener(new SubGiftRollingAnimListener(AiBoxSubGiftAnimWidget.this));
                        // The reset left this view GONE, so it stays hidden through the pop-in and
                        // the swing and is shown only as its own animation starts.
                        binding.flyInView.setVisibility(View.VISIBLE);
                        animatorSet2.start();
                    }
                });
                binding.swingImage.startAnimation(rotateAnimation);
            }
        });
        animatorSet.start();
        // Posted on the main handler to run 1400 ms after this call, on its own clock rather than
        // from an animation listener.
        handler.postDelayed(new IndexedRunnable(AiBoxSubGiftAnimWidget.this, 12), 1400L);
        String currentFestival = TimeFormatUtils.getCurrentFestival();
        // The title string resource is formatted with the current festival text as its argument.
        binding.titleText.setText(context.getString(2131951843, currentFestival));
        // Spins once more, fading out when the first turn repeats
        Animation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        // Relative pivots of 0.5 turn the image about its centre, and linear pacing keeps the
        // speed constant, so the first turn ends exactly after 2000 ms and triggers the repeat
        // callback.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(2000L);
        rotateAnimation.setRepeatCount(1);
        rotateAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
                // The 300 ms fade with fill-after leaves the spin image fully transparent when it
                // finishes.
                Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(300L);
                alphaAnimation.setFillAfter(true);
                binding.spinImage.startAnimation(alphaAnimation);
            }
        });
        binding.spinImage.startAnimation(rotateAnimation);
    }

    /**
     * playGiftAnimation resets this layout's alpha but not its colour, so a colour set here stays
     * in place across replays.
     */
    public void setAnimBackgroundColor(int color) {
        binding.backgroundLayout.setBackgroundColor(color);
    }

    public void setOnGiftAnimEndListener(GiftAnimEndListener listener) {
        this.giftAnimEndListener = listener;
    }

    public void setOnSubPayPopDismissListener(SubPayPopDismissListener listener) {
        this.subPayPopDismissListener = listener;
    }

    public interface GiftAnimEndListener {
    }

    public interface SubPayPopDismissListener {
    }
}
