/*
 * Draws a horizontal slider with a text label at each end, a rounded track, a gradient fill up to
 * a round shadowed thumb, and reports a value between minProgress and maxProgress. The constructor
 * reads XML attributes, builds the paints and measures both labels once. onMeasure turns the view
 * width into trackWidth, and onDraw then sets trackStartX and pixelsPerPercent, which onTouchEvent
 * needs before it can map a finger position to a percent. progressPercent (0 to 100) places the
 * thumb. A drag changes progressValue step by step, formats it to one decimal in progressText and
 * passes it to the registered callback.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.privatro.baselib.R;

import logging.Logger2;

import common.ContextHolder;

import java.util.Locale;

public class AiBoxContentSeekBar extends View {
    public int shadowRadius;

    /**
     * barRect is the full grey track and progressRect the gradient part from its left edge to the
     * thumb; both are rebuilt on every draw.
     */
    public RectF barRect, progressRect;
    public final int barHeight;
    /**
     * Thumb centre x, clamped in onDraw so the whole circle stays inside the track.
     */
    public float thumbX;
    /**
     * Left x of the track, written by onDraw; it stays 0 until the first draw, and touch handling
     * waits for a positive value.
     */
    public float trackStartX;
    /**
     * Measured width minus both label widths and two label gaps; onDraw also subtracts
     * paddingStart and paddingEnd from it.
     */
    public float trackWidth;
    /**
     * Track pixels per percent point, e.g. a 200 px track gives 2; onDraw sets it and onTouchEvent
     * divides by it.
     */
    public float pixelsPerPercent;

    public String minLabel;
    public String maxLabel;

    public float minLabelWidth;
    public float maxLabelWidth;
    public float[] minLabelCharWidths;
    public float[] maxLabelCharWidths;
    public int labelSpacing;

    public int defaultWidth;
    /**
     * touchDownX is written on ACTION_DOWN but is not used to compute progress.
     */
    public float touchDownX;
    /**
     * x of the last accepted move; while it is 0, the next drag step is measured from
     * defaultPercent instead of lastProgress.
     */
    public float lastTouchX;
    /**
     * Percent of the last accepted move; a move only takes effect once its integer part differs
     * from this value.
     */
    public float lastProgress;
    /**
     * Thumb position in percent of the track, from 0 to 100 once a drag has clamped it.
     */
    public float progressPercent;
    public float defaultPercent;
    public String progressText;
    /**
     * Current value in min..max units; drags change it by steps and do not recompute it from the
     * percent.
     */
    public float progressValue;

    public int measuredWidth;
    public int measuredHeight;
    public int paddingStart;
    public int paddingEnd;
    public int paddingTop;
    public int paddingBottom;

    /**
     * Fallback range and start value, used when the XML attributes are absent.
     */
    public float minProgress = 1;
    public float maxProgress = 3;
    public float defaultProgress = 2;

    public int bgColor;
    public int seekBarIconColor;
    public int seekBarIconSize;

    public Paint bgPaint;
    public Paint textPaint;
    public Paint progressPaint;
    public Paint thumbPaint;

    public float textSize;
    public int textColor;
    public OnSeekBarProgressCallback progressCallback;


    public AiBoxContentSeekBar(Context ctx) {
        this(ctx, null);
    }

    public AiBoxContentSeekBar(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public AiBoxContentSeekBar(Context ctx, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        Context context = ContextHolder.wrap(ctx);
        TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.AiBoxContentSeekBar);
        // These are fields of this view, not View padding; paddingHorizontal and paddingVertical
        // are read after the single-side values, so when set they override both sides.
        paddingStart = typedArray.getDimensionPixelSize(R.styleable.AiBoxContentSeekBar_android_paddingStart, paddingStart);
        paddingEnd = typedArray.getDimensionPixelSize(R.styleable.AiBoxContentSeekBar_android_paddingEnd, paddingEnd);
        paddingStart = typedArray.getDimensionPixelSize(R.styleable.AiBoxContentSeekBar_android_paddingHorizontal, paddingStart);
        paddingEnd = typedArray.getDimensionPixelSize(R.styleable.AiBoxContentSeekBar_android_paddingHorizontal, paddingEnd);
        paddingTop = typedArray.getDimensionPixelSize(R.styleable.AiBoxContentSeekBar_android_paddingVertical, paddingTop);
        paddingBottom = typedArray.getDimensionPixelSize(R.styleable.AiBoxContentSeekBar_android_paddingVertical, paddingBottom);
        minLabel = typedArray.getString(R.styleable.AiBoxContentSeekBar_minContent);
        maxLabel = typedArray.getString(R.styleable.AiBoxContentSeekBar_maxContent);
        minProgress = typedArray.getFloat(R.styleable.AiBoxContentSeekBar_minProgressContent, minProgress);
        defaultProgress = typedArray.getFloat(R.styleable.AiBoxContentSeekBar_defaultProgressContent, defaultProgress);
        maxProgress = typedArray.getFloat(R.styleable.AiBoxContentSeekBar_maxProgressContent, maxProgress);

        // Default text size is 13dp in pixels, used only when android:textSize is not given.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getDisplayMetrics());
        textSize = typedArray.getDimensionPixelSize(R.styleable.AiBoxContentSeekBar_android_textSize, (int) textSize);
        textColor = context.getColor(R.color.color_F6F6F6);
        textColor = typedArray.getColor(R.styleable.AiBoxContentSeekBar_android_textColor, textColor);

        bgColor = context.getColor(R.color.color_EDEDED);
        int startColor = context.getColor(R.color.color_42CBFF);
        int endColor = context.getColor(R.color.color_7868FF);
        seekBarIconColor = ctx.getColor(R.color.white);
        seekBarIconColor = typedArray.getColor(R.styleable.AiBoxContentSeekBar_seekBarIconColor, seekBarIconColor);
        seekBarIconSize = dimenToPixels(R.dimen.dp_16);
        seekBarIconSize = typedArray.getDimensionPixelSize(R.styleable.AiBoxContentSeekBar_seekBarIconSize, seekBarIconSize);

        barHeight = dimenToPixels(R.dimen.dp_4);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        // The gradient runs from (0,0) to (100,100) and mirrors beyond it, so a wider bar shows
        // the two colours repeating back and forth.
        progressPaint.setShader(new LinearGradient(0, 0, 100, 100, startColor, endColor, Shader.TileMode.MIRROR));

        shadowRadius = dimenToPixels(R.dimen.dp_4);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shadow is drawn around the thumb circle; shadowRadius is also added twice to the
        // measured height so the shadow has room.
        thumbPaint.setShadowLayer(shadowRadius, 0.5f, 0.5f, context.getColor(R.color.color_trans_black_50));
        thumbPaint.setColor(seekBarIconColor);
        thumbPaint.setStyle(Paint.Style.FILL);

        defaultWidth = dimenToPixels(R.dimen.dp_242);
        labelSpacing = dimenToPixels(R.dimen.dp_8);
        barRect = new RectF();
        progressRect = new RectF();

        // Empty or missing labels fall back to built-in default text.
        if (TextUtils.isEmpty(minLabel)) {
            minLabel = "最小值";
        }
        if (TextUtils.isEmpty(maxLabel)) {
            maxLabel = "最大值";
        }
        // Labels are non-null at this point, so only a label given as the literal text "null" is
        // turned into an empty label.
        if ("null".equals(String.valueOf(minLabel))) {
            minLabel = "";
        }
        if ("null".equals(String.valueOf(maxLabel))) {
            maxLabel = "";
        }

        this.minLabel = minLabel;
        this.maxLabel = maxLabel;

        // Calculate the total width of the minLabel string using textPaint.getTextWidths()
        minLabelCharWidths = new float[minLabel.length()];
        // Summing the width of each character gives the drawn width of the label, which onMeasure
        // and onDraw use to leave room for the labels.
        textPaint.getTextWidths(minLabel, minLabelCharWidths);
        minLabelWidth = 0;
        for (float charWidth : minLabelCharWidths) {
            minLabelWidth += charWidth;
        }

        // Calculate the total width of the maxLabel string using textPaint.getTextWidths()
        maxLabelCharWidths = new float[maxLabel.length()];
        textPaint.getTextWidths(maxLabel, maxLabelCharWidths);
        maxLabelWidth = 0;
        for (float charWidth : maxLabelCharWidths) {
            maxLabelWidth += charWidth;
        }

        initData();//初始化数据

        initData();//初始化数据

        typedArray.recycle();
    }

    public final int dimenToPixels(int dimen) {
        return (int) getResources().getDimension(dimen);
    }

    private DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    /**
     * Resets the value to the default and turns it into a percent of the range: with min 1, max 3
     * and default 2 it gives (2-1)/((3-1)/100) = 50. If max equals min the divisor is zero, and
     * float division then gives NaN or infinity.
     */
    public final void initData() {
        progressText = String.valueOf(defaultProgress);
        progressValue = defaultProgress;
        defaultPercent = (defaultProgress - minProgress) / ((maxProgress - minProgress) / 100);
        progressPercent = defaultPercent;
        Logger2.e("initData defaultProgress = " + defaultPercent);
        requestLayout();
        postInvalidate();
    }

    /**
     * Parses progressText, so the caller gets the value rounded to one decimal after a drag, or
     * the default (e.g. "2.0") before one.
     */
    public float getProgressContent() {
        return Float.parseFloat(progressText);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the min label
        float barTop = measuredHeight / 2f;
        // Adding a third of the text size to the vertical centre puts the baseline so the label
        // text sits roughly centred on the bar.
        float textBaseLine = barTop + textSize / 3;
        canvas.drawText(minLabel, paddingStart, textBaseLine, textPaint);

        // Draw the background bar
        float progressLeft = trackStartX = paddingStart + minLabelWidth + labelSpacing;
        float progressRight = progressLeft + trackWidth - (paddingStart + paddingEnd);
        barTop = (measuredHeight / 2f) - barHeight / 2f;

        barRect.top = barTop;
        barRect.left = progressLeft;
        barRect.right = progressRight;
        barRect.bottom = barTop + barHeight;
        int barRadius = dimenToPixels(R.dimen.dp_3);
        canvas.drawRoundRect(barRect, barRadius, barRadius, bgPaint);

        // Calculate position of thumbIcon based on progressPercent
        float thumbLeft = progressLeft + seekBarIconSize / 2f;
        float thumbRight = progressRight - seekBarIconSize / 2f;
        // Example: trackWidth 240 with paddings 20 and 20 gives 2 px per percent, so 50 percent
        // puts the thumb 100 px right of progressLeft.
        pixelsPerPercent = (trackWidth - (paddingStart + paddingEnd)) / 100;
        thumbX = progressLeft + progressPercent * pixelsPerPercent;

        // Ensure the thumbX stays within the progress bar range
        if (thumbX <= thumbLeft) {
            thumbX = thumbLeft;
        } else if (thumbX >= thumbRight) {
            thumbX = thumbRight;
        }

        // Draw the progress bar
        progressRect.top = barRect.top;
        progressRect.right = thumbX;
        progressRect.left = barRect.left;
        progressRect.bottom = barRect.bottom;
        canvas.drawRoundRect(progressRect, barRadius, barRadius, progressPaint);

        // draw thumbIcon
        float sizeToR = (float) seekBarIconSize / 2;
        canvas.drawCircle(thumbX, measuredHeight / 2f, sizeToR, thumbPaint);

        // Draw the maxLabel string
        canvas.drawText(maxLabel, progressRight + labelSpacing, textBaseLine, textPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // EXACTLY takes the given size, AT_MOST takes the smaller of the screen width and the
        // limit, and UNSPECIFIED fits both labels, two gaps and the default track width.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSpecSize;
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            // AT_MOST (wrap_content) takes the full screen width, capped at the given limit.
            measuredWidth = Math.min(getDisplayMetrics().widthPixels, widthSpecSize);
        } else {
            measuredWidth = (int) (minLabelWidth + maxLabelWidth + labelSpacing * 2 + defaultWidth);
        }

        trackWidth = measuredWidth - (labelSpacing * 2 + minLabelWidth + maxLabelWidth);

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSpecSize;
        } else {
            measuredHeight = getMaxItemHeight();
        }

        // Padding and shadow are added in every mode, so with an exact height the view ends up
        // taller than the size it was given.
        measuredHeight += paddingTop + paddingBottom + shadowRadius * 2;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                float touchDownY = event.getY();
                Logger2.e("devmeng onTouchEvent ACTION_DOWN x = " + touchDownX);
                break;
            case MotionEvent.ACTION_MOVE:
                float touchMoveX = event.getX();
                float touchMoveY = event.getY();
                // A move point whose y exceeds its x (ratio above 1) goes to the base View and
                // leaves the progress unchanged; these are absolute coordinates, not the change
                // since the touch went down.
                if (touchMoveY / touchMoveX > 1)
                    return super.onTouchEvent(event);

                // trackStartX is set only by onDraw, so touches before the first draw are
                // ignored.
                if (trackStartX > 0) {
                    // Value units per percent point; with min 1 and max 3 this is 0.02.
                    float touchMoveNum = (maxProgress - minProgress) / 100;
                    progressPercent = (touchMoveX - trackStartX) / pixelsPerPercent;

                    if ((int) lastProgress != (int) progressPercent) {
                        float mogrify2;
                        // Before the first accepted move (lastTouchX still 0) the step is
                        // measured from the default percent.
                        if (lastTouchX == 0) {
                            mogrify2 = Math.abs(progressPercent - defaultPercent);
                        } else {
                            mogrify2 = Math.abs(progressPercent - lastProgress);
                        }

                        Logger2.e("devmeng 修改进度");
                        if (progressPercent < 0) {
                            progressPercent = 0;
                        } else if (progressPercent > 100) {
                            progressPercent = 100;
                        }

                        // At either end the value snaps to min or max; between them it changes by
                        // the distance in percent times touchMoveNum.
                        if (progressPercent == 0) {
                            progressValue = minProgress;
                        } else if (progressPercent == 100) {
                            progressValue = maxProgress;
                        } else {
                            if (lastTouchX == 0) {
                                // First drag step, from the default: with range 1..3 and default
                                // 50 percent, moving to 60 percent adds 0.02 × 10 = 0.2, giving
                                // 2.2. This branch does not clamp to min or max.
                                float defaultMogrify = Math.abs(defaultPercent - progressPercent);
                                if (progressPercent > defaultPercent)
                                    progressValue += touchMoveNum * defaultMogrify;
                                else if (progressPercent < defaultPercent)
                                    progressValue -= touchMoveNum * defaultMogrify;
                            } else {
                                // Later steps use the distance from lastProgress and clamp the
                                // value to min..max.
                                if (progressPercent < lastProgress) {
                                    progressValue -= touchMoveNum * mogrify2;
                                    if (progressValue <= minProgress)
                                        progressValue = minProgress;
                                } else if (progressPercent > lastProgress) {
                                    progressValue += touchMoveNum * mogrify2;
                                    if (progressValue >= maxProgress)
                                        progressValue = maxProgress;
                                    else if (progressValue <= minProgress)
                                        progressValue = minProgress;
                                }
                            }
                        }

                        // Locale.CHINA uses '.' as the decimal mark, so Float.parseFloat in
                        // getProgressContent can read the string back.
                        progressText = String.format(Locale.CHINA, "%.1f", progressValue);
                        lastProgress = Math.abs(progressPercent);
                        // From here on lastTouchX is the x of this move, so the next step is
                        // measured from lastProgress.
                        lastTouchX = event.getX();
                        float progressContent = getProgressContent();
                        if (progressCallback != null) {
                            progressCallback.onProgressChanged(progressContent);
                        }
                        requestLayout();
                        postInvalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                float touchUpX = event.getX();
                if (progressCallback != null) {
                    progressCallback.onTouchUp();
                }
                break;
        }

        // Returning true for every action keeps this view receiving the move and up events of the
        // gesture.
        return true;
    }

    private int getMaxItemHeight() {
        // Content height is the larger of the text size and the thumb size; onMeasure adds padding
        // and shadow to it.
        return (int) Math.max(textPaint.getTextSize(), seekBarIconSize);
    }

    public void setOnSeekBarProgressCallback(OnSeekBarProgressCallback onSeekBarProgressCallback) {
        this.progressCallback = onSeekBarProgressCallback;
    }

    /**
     * Each setter updates its paint and asks for a new layout and redraw.
     */
    public void setSeekBarBgColor(int bgColor) {
        this.bgColor = bgColor;
        bgPaint.setColor(bgColor);
        requestLayout();
        postInvalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        requestLayout();
        postInvalidate();
    }

    public interface OnSeekBarProgressCallback {
        void onProgressChanged(float progress);

        void onTouchUp();
    }

    /**
     * Empty implementation for callers that need a non-null callback.
     */
    public static class NoOpOnSeekBarProgressCallback implements OnSeekBarProgressCallback {
        @Override
        public void onProgressChanged(float progress) {
            //无实现,什么也不操作
        }

        @Override
        public final void onTouchUp() {
            //无实现,什么也不操作
        }
    }
}
