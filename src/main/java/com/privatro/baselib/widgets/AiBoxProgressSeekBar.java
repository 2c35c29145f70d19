/*
 * Draws a one-view seek bar: a fixed label on the left, a rounded track with a gradient progress
 * fill and a white shadowed thumb, and the current value as text on the right. The constructor
 * reads the styled attributes, builds the paints and calls initData, which turns defaultValue into
 * a 0–100 progress percentage. onMeasure sets measuredWidth, measuredHeight and trackWidth. onDraw
 * uses them to place the track and records trackStartX and pixelsPerPercent, and onTouchEvent
 * needs both of those, so drags have no effect until the view has been drawn once. Each accepted
 * drag updates progress, progressValue and progressText, then asks for a new layout and a redraw.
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

import androidx.annotation.DimenRes;

import com.privatro.baselib.R;

import logging.Logger2;

import common.ContextHolder;

import java.util.Locale;

public class AiBoxProgressSeekBar extends View {

    /**
     * Built once in the constructor. progressPaint's gradient spans a fixed 100px diagonal in
     * mirror mode, so on a wider track its two colours repeat rather than stretching across it.
     */
    public Paint textPaint, bgPaint, progressPaint, thumbPaint;

    public int textSize;

    public int textColor;

    public int paddingStart;

    public int paddingTop;

    public int paddingEnd;

    public int paddingBottom;

    public int defaultWidth;

    public int spacing;

    public String contentText;

    public String text;

    /**
     * Sum of the per-character widths of the label, computed once in the constructor; both
     * onMeasure and onDraw use it to place the track after the label.
     */
    public float textLength;

    public float[] textWidths;

    public int textMaxHeight;

    public int shadowRadius;

    public RectF trackRect;

    public RectF progressRect;

    /**
     * Set by onMeasure as the view width minus label, value text and two spacings; onDraw
     * subtracts paddingStart and paddingEnd again to get the drawn track length.
     */
    public float trackWidth;

    public int measuredWidth;

    public int measuredHeight;

    /**
     * Written only in onDraw, so it stays 0 until the first draw; onTouchEvent treats a positive
     * value as proof that the layout numbers are ready.
     */
    public float trackStartX;

    /**
     * 最小值
     */
    public float minValue = -3f;

    /**
     * 默认值
     */
    public float defaultValue = 1.0f;

    /**
     * 默认进度
     */
    public float defaultProgress;

    /**
     * 最大值
     */
    public float maxValue = 3f;

    /**
     * 进度
     */
    public float progress;

    /**
     * 滑动后的值
     */
    public float progressValue;

    /**
     * Pixel width of progressText. onMeasure subtracts it from trackWidth, so a wider value string
     * shortens the track on the next layout.
     */
    public int progressTextWidth;

    public String progressText;

    public float[] textCharWidths;

    /**
     * Pixels per one percent of progress, set in onDraw; onTouchEvent divides the touch offset by
     * it to turn x into a percentage.
     */
    public float pixelsPerPercent;
    public float thumbX;
    public float lastTouchX;

    public final int thumbSize;
    public final int barHeight;

    public AiBoxProgressSeekBar(Context context) {
        this(context, null);
    }

    public AiBoxProgressSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxProgressSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context resolvedContext = ContextHolder.resolve(context);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AiBoxProgressSeekBar);

        DisplayMetrics displayMetrics = getDisplayMetrics();

        // 13dp is the fallback size; android:textSize overrides it when the XML sets it.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f, displayMetrics);
        textSize = array.getDimensionPixelSize(R.styleable.AiBoxProgressSeekBar_android_textSize, textSize);

        textColor = context.getColor(R.color.color_F6F6F6);
        textColor = array.getColor(R.styleable.AiBoxProgressSeekBar_android_textColor, textColor);

        paddingStart = array.getDimensionPixelSize(R.styleable.AiBoxProgressSeekBar_android_paddingStart, paddingStart);
        paddingEnd = array.getDimensionPixelSize(R.styleable.AiBoxProgressSeekBar_android_paddingEnd, paddingEnd);
        // The horizontal and vertical padding attributes are read after start/end, so when present
        // they override the separate start and end values. These fields are separate from the
        // View's built-in padding.
        paddingStart = array.getDimensionPixelSize(R.styleable.AiBoxProgressSeekBar_android_paddingHorizontal, paddingStart);
        paddingEnd = array.getDimensionPixelSize(R.styleable.AiBoxProgressSeekBar_android_paddingHorizontal, paddingEnd);
        paddingTop = array.getDimensionPixelSize(R.styleable.AiBoxProgressSeekBar_android_paddingVertical, paddingTop);
        paddingBottom = array.getDimensionPixelSize(R.styleable.AiBoxProgressSeekBar_android_paddingVertical, paddingBottom);

        contentText = array.getString(R.styleable.AiBoxProgressSeekBar_seekBarContent);
        int bgColor = resolvedContext.getColor(R.color.color_gray_757575);
        this.bgColor = array.getColor(R.styleable.AiBoxProgressSeekBar_seekBarBgColor, bgColor);

        // The defaults of -3, 1 and 3 apply when the XML leaves these attributes out.
        minValue = array.getFloat(R.styleable.AiBoxProgressSeekBar_minProgressContent, minValue);
        defaultValue = array.getFloat(R.styleable.AiBoxProgressSeekBar_defaultProgressContent, defaultValue);
        maxValue = array.getFloat(R.styleable.AiBoxProgressSeekBar_maxProgressContent, maxValue);
        int colorStart = resolvedContext.getColor(R.color.color_5B88FE);
        int colorEnd = resolvedContext.getColor(R.color.color_735DFF);

        thumbSize = dimenToPixels(R.dimen.dp_16);
        barHeight = dimenToPixels(R.dimen.dp_4);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(this.bgColor);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        LinearGradient gradient = new LinearGradient(0, 0, 100, 100, colorStart, colorEnd, Shader.TileMode.MIRROR);
        progressPaint.setShader(gradient);

        shadowRadius = dimenToPixels(R.dimen.dp_4);

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setShadowLayer(shadowRadius, 0.5f, 0.5f, resolvedContext.getColor(R.color.color_trans_black_50));
        thumbPaint.setColor(resolvedContext.getColor(R.color.white));
        thumbPaint.setStyle(Paint.Style.FILL);

        defaultWidth = dimenToPixels(R.dimen.dp_242);
        spacing = dimenToPixels(R.dimen.dp_8);

        trackRect = new RectF();
        progressRect = new RectF();

        // A null or empty label is replaced by a fixed placeholder, so text is non-null before its
        // widths are measured.
        if (TextUtils.isEmpty(contentText)) {
            contentText = "XXX";
        }
        this.text = contentText;
        textWidths = new float[text.length()];
        textPaint.getTextWidths(text, textWidths);
        for (float textWidth : textWidths) {
            textLength += textWidth;
        }

        this.maxValue = maxValue;
        this.minValue = minValue;
        this.defaultValue = defaultValue;
        initData();

        initData();
        array.recycle();
    }

    private DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    private int getMaxItemHeight() {
        return (int) Math.max(textPaint.getTextSize(), thumbSize);
    }

    public final int dimenToPixels(@DimenRes int id) {
        return (int) getResources().getDimension(id);
    }

    /**
     * Resets the value to defaultValue and converts it to a percentage of the min–max range. With
     * min -3, max 3 and default 1: range 6, one percent is 0.06, and (1 - -3) / 0.06 gives about
     * 66.67. maxValue must differ from minValue, otherwise the division gives a non-finite
     * progress.
     */
    public final void initData() {
        progressValue = defaultValue;
        progressText = String.valueOf(progressValue);

        textCharWidths = new float[progressText.length()];
        textPaint.getTextWidths(progressText, textCharWidths);
        progressTextWidth = 0;
        for (float textWidth : textCharWidths) {
            progressTextWidth = (int) (progressTextWidth + textWidth);
        }

        float range = maxValue - minValue;
        defaultProgress = ((defaultValue - minValue) / (range / 100f));
        progress = defaultProgress;

        Logger2.error("initData defaultProgress = " + defaultProgress);

        requestLayout();
        postInvalidate();
    }

    /**
     * Parses the displayed text, so the result is the shown value: String.valueOf(defaultValue)
     * before any drag, then the one-decimal text written by onTouchEvent.
     */
    public float getProgressContent() {
        return Float.parseFloat(progressText);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The baseline sits a third of the text size below the centre line, which roughly centres
        // the glyphs vertically.
        float verticalCenter = measuredHeight / 2f;

        //文字左侧的文本
        float baseline = textSize / 3f + verticalCenter;
        canvas.drawText(text, paddingStart, baseline, textPaint);

        trackStartX = (float) paddingStart + textLength + spacing;
        // The drawn track is trackWidth minus both paddings. With trackWidth 200, paddingStart 10
        // and paddingEnd 10, it runs 180px from trackStartX.
        float trackEndX = trackStartX + trackWidth - (float) (paddingStart + paddingEnd);

        float barTop = verticalCenter - barHeight / 2f;
        trackRect.top = barTop;
        trackRect.left = trackStartX;
        trackRect.right = trackEndX;
        trackRect.bottom = barTop + barHeight;
        int radius = dimenToPixels(R.dimen.dp_3);
        canvas.drawRoundRect(trackRect, (float) radius, (float) radius, bgPaint);

        //progress
        // 计算 thumb 的位置，进行 clamp
        float thumbRadius = (float) thumbSize / 2f;  // thumb 的半径
        float minThumbX = trackStartX + thumbRadius;   // thumb 左边界
        float maxThumbX = trackEndX - thumbRadius;     // thumb 右边界


        // Uses the same length as the drawn track, so progress 0 maps to trackStartX and 100 to
        // trackEndX. The clamp then keeps the thumb a radius inside both ends; with a 16px thumb
        // it stays 8px from each edge, and the fill ends at the thumb centre.
        pixelsPerPercent = (trackWidth - (paddingStart + paddingEnd)) / 100f;
        thumbX = progress * pixelsPerPercent + trackStartX;
        if (thumbX <= minThumbX) {
            thumbX = minThumbX;
        } else if (thumbX >= maxThumbX) {
            thumbX = maxThumbX;
        }

        progressRect.top = trackRect.top;
        progressRect.right = thumbX;
        progressRect.left = trackRect.left;
        progressRect.bottom = trackRect.bottom;
        canvas.drawRoundRect(progressRect, (float) radius, (float) radius, progressPaint);

        //thumb
        canvas.drawCircle(thumbX, (float) measuredHeight / 2f, thumbRadius, thumbPaint);

        //文字右侧的值
        canvas.drawText(progressText, spacing + trackEndX, baseline, textPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With EXACTLY the given width is used. When no width limit is given, trackWidth comes out
        // equal to defaultWidth. The height in every mode gets the shadow and vertical padding
        // added: a 16dp thumb, 13dp text and 4dp shadow with no padding give 24dp.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // AT_MOST takes the full screen width, capped at the parent's limit. UNSPECIFIED builds
        // the width from the label, the value text, two spacings and a 242dp default track.
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            measuredWidth = Math.min(getDisplayMetrics().widthPixels, widthSize);
        } else {
            measuredWidth = (int) (textLength + spacing * 2 + defaultWidth + progressTextWidth);
        }
        trackWidth = measuredWidth - (spacing * 2 + textLength + progressTextWidth);
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else {
            measuredHeight = getMaxItemHeight();
        }
        // 高度总是加上上下内边距和阴影
        measuredHeight = shadowRadius * 2 + paddingTop + paddingBottom + measuredHeight;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public float touchDownX;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed (true is returned) except moves steeper than 45 degrees, which
        // are passed to the superclass. DOWN only records the x position, and UP does nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                event.getY();
                Logger2.error("tracer onTouchEvent ACTION_DOWN x = " + touchDownX);
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();

                if ((currentY / currentX) > 1) {
                    return super.onTouchEvent(event);
                }

                // trackStartX > 0 means onDraw has run at least once. Touches left of the track
                // clamp progress to 0.
                if (trackStartX > 0) {
                    float range = maxValue - minValue;
                    float singleUnit = range / 100f;
                    // 计算 currentX 在进度条中的比例
                    progress = (currentX - trackStartX) / pixelsPerPercent;

                    // The integer parts are compared, so moves within the same whole percent are
                    // ignored; going from 40.2 to 40.9 changes nothing, while going to 41.1 is
                    // accepted.
                    if ((int) (lastProgress) != (int) progress) {
                        // Before the first accepted move (lastTouchX still 0) the step is measured
                        // from defaultProgress.
                        float num = lastTouchX == 0 ? Math.abs(progress - defaultProgress) : Math.abs(progress - lastProgress);
                        Logger2.error("tracer 修改进度");
                        // Touches left of the track give negative progress and touches right of it
                        // give over 100; both are clamped here.
                        if (progress < 0) {
                            progress = 0;
                        } else if (progress > 100) {
                            progress = 100;
                        }

                        // The exact ends snap to minValue and maxValue, so a fully dragged bar
                        // shows the configured limits without any accumulated error.
                        if (progress == 0) {
                            progressValue = minValue;
                        } else if (progress == 100) {
                            progressValue = maxValue;
                        } else {
                            // progressValue still holds defaultValue from initData here. With
                            // default progress 66.67, a move to 80 adds 13.33 × 0.06 = 0.8, giving
                            // 1.8.
                            if (lastTouchX == 0) {
                                // 首次滑动，相对默认进度计算
                                float movedProgressPercentage = Math.abs(defaultProgress - progress);
                                // 向右滑动
                                if (progress > defaultProgress) {
                                    progressValue += singleUnit * movedProgressPercentage;
                                } else if (progress < defaultProgress) {
                                    progressValue -= singleUnit * movedProgressPercentage;
                                }
                            } else {
                                // Later moves change the value by the percent difference from the
                                // previous accepted move times one percent's value, then clamp it
                                // to the range. From 80 to 70 with a 0.06 unit, this subtracts
                                // 0.6.
                                if (progress < lastProgress) {
                                    // 向左滑动，减少前一个值
                                    progressValue -= singleUnit * num;
                                    if (progressValue <= minValue) {
                                        progressValue = minValue;
                                    }
                                } else if (progress > lastProgress) {
                                    // 向右滑动，增加前一个值
                                    progressValue += singleUnit * num;
                                    if (progressValue >= maxValue) {
                                        progressValue = maxValue;
                                    } else if (progressValue <= minValue) {
                                        progressValue = minValue;
                                    }
                                }
                            }
                        }
                        // A fixed locale keeps '.' as the decimal separator, which
                        // Float.parseFloat in getProgressContent needs.
                        progressText = String.format(Locale.CHINA, "%.1f", progressValue);
                        progressTextWidth = (int) textPaint.measureText(progressText);
                        lastProgress = Math.abs(progress);
                        // Recorded only on accepted moves, so the first-move branch is used until
                        // a move inside the track has changed the value.
                        lastTouchX = event.getX();
                        // A new layout is needed because progressTextWidth changed, and onMeasure
                        // derives trackWidth from it.
                        requestLayout();
                        postInvalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                event.getX();
                break;
        }
        return true;
    }

    /**
     * Percentage of the last accepted move; starts at 0 and is compared by integer part in
     * onTouchEvent.
     */
    public float lastProgress;

    /**
     * Track fill colour, from seekBarBgColor or a gray default, set on bgPaint in the constructor.
     */
    public int bgColor;
}
