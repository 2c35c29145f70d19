/*
 * Shows a loading image that spins without end, optionally tinted. Its size comes from the
 * layout's pixel width and height, or 30dp each when they are absent. The constructor reads the
 * attributes and builds the rotation, except in the "myautotest" channel, where no animator is
 * created. Attaching to a window starts a built set that is not already running, and detaching
 * cancels it.
 */
package com.privatro.baselib.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.privatro.baselib.utils.SharedHelpers;
import androidx.appcompat.widget.AppCompatImageView;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ViewAnimationBuilder;

import common.ContextHolder;

/**
 * @description :
 * <p>
 * 带tint属性的球形加载进度条
 */
public class AiBoxCircleBallLoadWidget extends AppCompatImageView {

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are overridden: the measured size is always the width and
        // height read in the constructor.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }


    //tint滤色值
    public int tintColor = 0;
    //宽高
    public int width, height;
    public final Context context;
    public AnimatorSet animatorSet;

    public AiBoxCircleBallLoadWidget(Context context) {
        this(context, null);
    }

    public AiBoxCircleBallLoadWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxCircleBallLoadWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.checkNotNull(context);
        Handler handler = new Handler(Looper.getMainLooper());
        /*
         * 获取属性值
         */
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AiBoxCircleBallLoadWidget);
        // 0 means no tint, so a tint colour of 0 is never applied.
        tintColor = typedArray.getColor(R.styleable.AiBoxCircleBallLoadWidget_android_tint, 0);
        //宽高
        width = (int) getResources().getDimension(R.dimen.dp_30);
        // A pixel layout_width or layout_height replaces the 30dp default; the layouts give one,
        // since match_parent or wrap_content is no dimension and throws here.
        width = typedArray.getDimensionPixelSize(R.styleable.AiBoxCircleBallLoadWidget_android_layout_width, width);
        height = (int) getResources().getDimension(R.dimen.dp_30);
        height = typedArray.getDimensionPixelSize(R.styleable.AiBoxCircleBallLoadWidget_android_layout_height, height);
        // TypedArray can be closed on Android 12 and later; on earlier versions it is released
        // with recycle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            typedArray.close();
        } else {
            typedArray.recycle();
        }
        setImageResource(R.mipmap.looklook_loading_big);
        /*
         * 设置滤镜颜色
         */
        if (tintColor != 0) {
            setImageTintList(ColorStateList.valueOf(tintColor));
        }

        // 开启球状进度条动画
        startLoadingAnimation();
    }

    //启动旋转动画
    public final void startLoadingAnimation() {
        // In the myautotest channel animatorSet stays null, so the attach and detach hooks do
        // nothing.
        if (!AppUtils.getUmengChannel().equals("myautotest")) {
            /*
             * 动画
             */
            ViewAnimationBuilder animationBuilder = new ViewAnimationBuilder();
            animationBuilder.init(context);
            animationBuilder.target = this;
            //设置无限重复
            animationBuilder.repeatCount = ObjectAnimator.INFINITE;
            // Adds a full 0 to 360 turn to the builder and stores the returned value as its
            // interpolator.
            animationBuilder.interpolator = SharedHelpers.addRotation(animationBuilder, 1000, new float[]{0f, 360f});
            animatorSet = animationBuilder.startAnimatorSet(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the set after a detach has cancelled it, and leaves a running set alone.
        if (animatorSet != null && !animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animatorSet != null) {
            // Cancelled before super, so the endless animation stops running once the view is
            // detached.
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

}
