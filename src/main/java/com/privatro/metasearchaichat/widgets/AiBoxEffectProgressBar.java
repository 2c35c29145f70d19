/*
 * Draws a progress bar by hand: a thin oval track, a filled segment ending inside a small oval
 * thumb, a glowing 1dp rim around the fill and a pulsing glow wedge behind the thumb.
 * setProgressValue turns a value into the thumb's horizontal offset, and onDraw rebuilds every
 * shape from that offset and the measured width. The constructor's animator writes an alpha
 * through onAnimationUpdate, which invalidates the view on each frame.
 */
package com.privatro.metasearchaichat.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.R;

import common.ContextHolder;

/**
 * A glowing progress track with a thumb whose glow alpha pulses from 0 to 255 and back, once per
 * second, repeating until the bar leaves its screen.
 */
public class AiBoxEffectProgressBar extends View implements ValueAnimator.AnimatorUpdateListener {
    /**
     * All four insets come from dp_20; rightInset also serves as the bottom margin in onMeasure.
     */
    public final float topInset, rightInset, leftInset, thumbInset;
    public final float barHeight;
    /**
     * The thumb spans 2 * thumbPadding, and the fill stops half a padding short of its right edge.
     */
    public final float thumbPadding;
    /**
     * Set only in onMeasure from the width spec, so it is zero until the first measure pass.
     */
    public float viewWidth;
    public final Context context;

    public Paint fillPaint;
    public RectF fillRect;
    public Path fillPath;

    public Paint shadowPaint;
    public RectF thumbRect;
    public Path thumbPath;

    public Paint glowPaint;
    public RectF glowRect;
    public Path glowPath;

    public Paint gradientPaint;
    public RectF barRect;
    public Path barPath;

    public Paint borderPaint;
    public RectF borderRect;
    public Path borderPath;

    /**
     * Thumb offset in pixels from leftInset, written by setProgressValue.
     */
    public float progressOffset;
    /**
     * Glow alpha in 0..255, written on each animator frame and applied to glowPaint in onDraw.
     */
    public int alphaValue;

    public LinearGradient fillGradient;
    public LinearGradient borderGradient;
    public ValueAnimator animator;

    public AiBoxEffectProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public AiBoxEffectProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxEffectProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.checkNotNull(context);
        topInset = dimenOf(R.dimen.dp_20);
        rightInset = dimenOf(R.dimen.dp_20);
        leftInset = dimenOf(R.dimen.dp_20);
        thumbInset = dimenOf(R.dimen.dp_20);
        barHeight = dimenOf(R.dimen.dp_2);
        thumbPadding = dimenOf(R.dimen.dp_4);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(this.context.getColor(R.color.color_232323));
        fillPaint.setStyle(Paint.Style.FILL);
        fillRect = new RectF();
        fillPath = new Path();


        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(this.context.getColor(R.color.color_2e2e2e));
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setShadowLayer(20.0f, 0.5f, 0.5f, this.context.getColor(R.color.color_00ebf2));
        thumbRect = new RectF();
        thumbPath = new Path();

        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setColor(this.context.getColor(R.color.color_00ebf2));
        glowPaint.setStyle(Paint.Style.FILL);
        glowPaint.setShadowLayer(16.0f, 0.5f, 0.5f, this.context.getColor(R.color.color_00ebf2));
        BlurMaskFilter blurFilter = new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL);
        glowPaint.setMaskFilter(blurFilter);
        glowRect = new RectF();
        glowPath = new Path();

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setStyle(Paint.Style.FILL);
        barRect = new RectF();
        barPath = new Path();

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(this.context.getColor(R.color.color_00e1ed));
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setShadowLayer(10.0f, 0.5f, 0.5f, this.context.getColor(R.color.color_00e1ed));
        BlurMaskFilter borderFilter = new BlurMaskFilter(6f, BlurMaskFilter.Blur.NORMAL);
        borderPaint.setMaskFilter(borderFilter);
        borderRect = new RectF();
        borderPath = new Path();

        // The animator is started in the constructor and keeps requesting redraws through
        // onAnimationUpdate until the bar leaves its screen.
        animator = ValueAnimator.ofInt(0, 255);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Height is fixed at barHeight + topInset + rightInset, e.g. 2dp + 20dp + 20dp = 42dp,
     * whatever the height spec says; width is the spec's size.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) (barHeight + topInset + rightInset));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track runs from leftInset to thumbInset short of the right edge and is barHeight
        // tall.
        fillRect.top = topInset;
        fillRect.right = viewWidth - thumbInset;
        fillRect.left = leftInset;
        fillRect.bottom = topInset + barHeight;
        fillPath.reset();
        fillPath.addOval(fillRect, Path.Direction.CCW);
        canvas.drawPath(fillPath, fillPaint);

        // The thumb reaches thumbPadding / 6 beyond the track above and below and starts at
        // leftInset + progressOffset.
        thumbRect.top = topInset - thumbPadding / 6.0f;
        thumbRect.bottom = fillRect.bottom + thumbPadding / 6.0f;
        thumbRect.left = leftInset + progressOffset;
        thumbRect.right = thumbRect.left + thumbPadding * 2.0f;
        thumbPath.reset();
        thumbPath.addOval(thumbRect, Path.Direction.CCW);

        // The glow oval spans from x = 0 to dp_4 past the thumb and dp_8 beyond it vertically;
        // drawArc with useCenter true draws an 80° wedge from -40° to 40°, fanning from the oval's
        // centre toward the thumb.
        final float glowOffsetHorizontal = dimenOf(R.dimen.dp_4);
        final float glowOffsetVertical = dimenOf(R.dimen.dp_4) * 2.0f;
        glowRect.top = thumbRect.top - glowOffsetVertical;
        glowRect.bottom = thumbRect.bottom + glowOffsetVertical;
        glowRect.left = 0.0f;
        glowRect.right = thumbRect.right + glowOffsetHorizontal;
        glowPaint.setAlpha(alphaValue);
        canvas.drawArc(glowRect, -40.0f, 80.0f, true, glowPaint);

        barRect.top = fillRect.top;
        barRect.bottom = fillRect.bottom;
        barRect.left = fillRect.left;
        barRect.right = thumbRect.right - thumbPadding / 2.0f;
        // The field is cleared right after being set on the paint, so a new gradient is built on
        // each draw and its end follows the current fill width.
        if (fillGradient == null) {
            fillGradient = new LinearGradient(0.0f, 0.0f, barRect.right, barRect.bottom, context.getColor(R.color.color_232323), context.getColor(R.color.color_2e2e2e), Shader.TileMode.CLAMP);
            gradientPaint.setShader(fillGradient);
            fillGradient = null;
        }
        barPath.reset();
        barPath.addRoundRect(barRect, 300f, 300f, Path.Direction.CCW);

        // The rim rectangle is the fill grown by dp_1 on every side, with a 20 px corner radius.
        final float offsetPx = dimenOf(R.dimen.dp_1);
        borderRect.top = barRect.top - offsetPx;
        borderRect.bottom = barRect.bottom + offsetPx;
        borderRect.left = barRect.left - offsetPx;
        borderRect.right = barRect.right + offsetPx;
        if (borderGradient == null) {
            borderGradient = new LinearGradient(0f, 0f, borderRect.right, borderRect.bottom, context.getColor(R.color.color_00edf6), context.getColor(R.color.color_00ebf2), Shader.TileMode.CLAMP);
            borderPaint.setShader(borderGradient);
            borderGradient = null;
        }
        borderPath.reset();
        borderPath.addRoundRect(borderRect, 20f, 20f, Path.Direction.CCW);

        // Draw order sets stacking: rim, then thumb, then fill on top, leaving the 1dp rim and the
        // thumb's uncovered right quarter visible around the fill.
        canvas.drawPath(glowPath, glowPaint);
        canvas.drawPath(borderPath, borderPaint);
        canvas.drawPath(thumbPath, shadowPaint);
        canvas.drawPath(barPath, gradientPaint);
    }

    /**
     * postInvalidate lets the redraw be requested from whatever thread delivers the update.
     */
    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animator) {
        alphaValue = (Integer) animator.getAnimatedValue();
        postInvalidate();
    }

    public final float dimenOf(@DimenRes int id) {
        return context.getResources().getDimension(id);
    }

    /**
     * Clamps value to UserManage.maxFrames * 100 and maps it linearly onto the width left after
     * both insets and the thumb. With maxFrames 10, value 500, width 360 px, 20 px insets and 4 px
     * thumbPadding: usable 360 - 48 = 312, offset 0.5 * 312 = 156. Values below zero are not
     * clamped.
     */
    public final void setProgressValue(float value) {
        float maximum = UserManage.maxFrames * 100;
        if(value>=maximum)value =  maximum;
        float useableWidth = this.viewWidth - (leftInset + this.thumbInset + this.thumbPadding * 2.0f);
        progressOffset = (value / maximum) * useableWidth;
        this.postInvalidate();
        this.requestLayout();
    }


}
