/*
 * Presents a full-screen loading overlay: a rounded box with a looping Lottie animation centered
 * over it, placed on top of the current activity's content. show adds this view to the activity's
 * content frame at display size with a fade-in and records that frame per context in parentGroups.
 * hide fades the view out and removes it from the recorded frame. Because onTouchEvent consumes
 * every touch, the screen beneath cannot be touched while the overlay is attached.
 */
package com.privatro.baselib.widgets;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.R;

import common.ContextHolder;
import com.privatro.baselib.utils.DensityUtils;

import java.util.HashMap;

/*
 * 加载动画视图
 **/
public class LoadingView extends FrameLayout {

    public View backgroundView;
    public LottieAnimationView lottieView;

    /**
     * Resolved through ContextHolder; show casts it to Activity, so this view must be created with
     * a context that resolves to an Activity.
     */
    public final Context context;

    /**
     * Maps each context to the frame recorded for it by show, which hide uses to find where to
     * remove this view from.
     */
    public HashMap<Context, ViewGroup> parentGroups;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LoadingView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        this.context = ContextHolder.resolve(context);

        new Handler(Looper.getMainLooper());
        parentGroups = new HashMap<>();

        backgroundView = new View(this.context);
        lottieView = new LottieAnimationView(this.context);

        backgroundView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_comment_tag_corner_10dp));
        // The background box is 82dp square and the Lottie view 120dp, so the animation extends
        // 19dp beyond the box on each side.
        backgroundView.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dpToPx(this.context, 82F), DensityUtils.dpToPx(this.context, 82F)));
        lottieView.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dpToPx(this.context, 120F), DensityUtils.dpToPx(this.context, 120F)));

        // With equal elevation, draw order falls back to the order children were added, so the
        // animation draws over the box.
        backgroundView.setElevation(10);
        lottieView.setElevation(10);

        addView(backgroundView);
        addView(lottieView);
    }

    public final void show() {
        Activity activity = (Activity) context;
        ViewGroup _parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        this.lottie(this.lottieView);

        // Sized to the full display rather than to the parent, so the overlay covers the whole
        // screen area.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels, Gravity.CENTER
        );

        // A frame already recorded for this context is kept when recording below; the first show
        // records the content frame.
        ViewGroup parent = parentGroups.get(context);
        if (parent == null) {
            parent = _parent;
        }

        // Removing first lets show be called while the overlay is already showing, since adding a
        // view that still has a parent throws IllegalStateException.
        _parent.removeView(LoadingView.this);

        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(200);

        LoadingView.this.startAnimation(animation);

        _parent.addView(LoadingView.this, params);

        parentGroups.put(context, parent);
    }

    public final void hide() {
        // If show never recorded a frame for this context, hide only starts the fade-out.
        ViewGroup parent = parentGroups.get(context);

        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(200);

        LoadingView.this.startAnimation(animation);

        if (parent != null) {
            parent.removeView(LoadingView.this);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is centered; with a 1080px-wide overlay and the 82dp box at density 3
            // (246px), childLeft = 540 - 123 = 417.
            int childLeft = (getMeasuredWidth() / 2) - (child.getMeasuredWidth() / 2);
            int childTop = (getMeasuredHeight() / 2) - (child.getMeasuredHeight() / 2);

            if (child instanceof LottieAnimationView) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            } else {
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            }
        }
    }

    private void lottie(LottieAnimationView lottie) {
        // The format string receives loading to build the animation asset name, and a null context
        // gives a null name.
        String animName = context != null ? context.getString(R.string.format_lottie_name_anim_json, "loading") : null;
        if (lottie != null) {
            lottie.setAnimation(animName);
        }

        if (lottie != null) {
            lottie.setRepeatCount(ValueAnimator.INFINITE);
        }

        if (lottie != null) {
            // clearAnimation drops any view Animation on the Lottie view before playAnimation
            // starts the infinite loop.
            lottie.clearAnimation();
        }

        if (lottie != null) {
            lottie.playAnimation();
        } else {
            throw new NullPointerException("\u8bf7\u8c03\u7528 lottie(LottieAnimationView) \u4ee5\u914d\u7f6e\u60a8\u7684 LottieAnimationView");
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return true;
    }

}
