/*
 * Draws a playback seek bar with the current time at the left, the total time at the right, and a
 * rounded track between them filled up to a round thumb; touches become times in milliseconds. The
 * time setters rebuild the text and request a layout. onMeasure then sums the glyph widths and
 * derives msPerPixel, the seconds covered by one pixel of track. onDraw lays out the track from
 * those widths, clamps the thumb onto it and stores the thumb's hit box, which onTouchEvent reads
 * to tell a thumb drag from a tap-to-seek. Drag progress and the final time go to the registered
 * listener.
 */
package com.privatro.baselib.widgets;

import common.ContextHolder;
import json.JsonParser;
import logging.Logger2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.AppUtils;

public class AiBoxVideoSeekBar extends View {
    public final Context context;
    public int textSize;
    public int textColor;
    public int paddingTop;
    public int paddingLeft;
    public int paddingRight;
    public int paddingBottom;
    public int seekBarHeight;
    public int iconSize;
    public int backgroundColor;
    public int progressColor;
    public int iconColor;

    public TextPaint startTextPaint;
    public TextPaint endTextPaint;
    public Paint backgroundPaint;
    public Paint progressPaint;
    public Paint thumbPaint;

    // 进度条的画矩形
    public RectF trackRect;
    /**
     * Filled part of the track, from its left edge to the thumb centre; rebuilt on every draw.
     */
    public RectF progressRect;

    // 开始和结束时间 文字和间距
    public String startTimeText;
    public String endTimeText;
    /**
     * Summed glyph widths in pixels of the two time strings, recomputed in onMeasure.
     */
    public int startTextWidth;
    public int endTextWidth;
    /**
     * Per-character width buffers; each is reallocated to its string's length whenever the text
     * changes, since getTextWidths fills one slot per character.
     */
    public float[] startCharWidths;
    public float[] endCharWidths;
    public int spacing; // 间距

    // 当前时间 ,总时间
    public long currentTime;
    /**
     * Duration in milliseconds; also the upper clamp for times produced by touches.
     */
    public long totalTime;

    // 移动距离
    public float progressOffset;

    // 缩放系数
    public float msPerPixel;

    /**
     * Optional; when null, touches still move the thumb but no one is told.
     */
    public OnSeekBarDragClickListener dragListener;


    /**
     * Both callbacks receive a time in milliseconds; times that come from a touch are whole
     * seconds.
     */
    public interface OnSeekBarDragClickListener {
        /**
         * 拖动结束
         */
        void onDragFinished(long progress);

        /**
         * 拖动时进度变化
         */
        void onDragProgress(long progress);
    }

    public void setOnSeekBarDragClickListener(OnSeekBarDragClickListener listener) {
        this.dragListener = listener;
    }

    public AiBoxVideoSeekBar(Context context) {
        this(context, null);
    }

    public AiBoxVideoSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 获取当前屏幕
    private DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    // 绘制时文字最大高度偏移
    private int getItemMaxHeight() {
        // Tallest of the icon and the text, used for the view height and for the baselines of both
        // time strings.
        return Math.max(iconSize, textSize);
    }

    public AiBoxVideoSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.wrap(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AiBoxVideoSeekBar);

        // Each style value has a default that the XML attribute overrides when present; text size
        // defaults to 12 dp converted to pixels.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getDisplayMetrics());
        textSize = ta.getDimensionPixelSize(R.styleable.AiBoxVideoSeekBar_android_textSize, textSize);
        textColor = context.getColor(R.color.color_white_FFF);
        textColor = ta.getColor(R.styleable.AiBoxVideoSeekBar_android_textColor, textColor);
        paddingTop = getDimensionPx(R.dimen.dp_10);
        paddingTop = ta.getDimensionPixelSize(R.styleable.AiBoxVideoSeekBar_android_paddingTop, paddingTop);
        paddingBottom = getDimensionPx(R.dimen.dp_10);
        paddingBottom = ta.getDimensionPixelSize(R.styleable.AiBoxVideoSeekBar_android_paddingBottom, paddingBottom);
        seekBarHeight = getDimensionPx(R.dimen.dp_5);
        seekBarHeight = ta.getDimensionPixelSize(R.styleable.AiBoxVideoSeekBar_seekBarHeight, seekBarHeight);
        iconSize = getDimensionPx(R.dimen.dp_16);
        iconSize = ta.getDimensionPixelSize(R.styleable.AiBoxVideoSeekBar_seekBarIconSize, iconSize);
        backgroundColor = context.getColor(R.color.color_6C6C6C);
        backgroundColor = ta.getColor(R.styleable.AiBoxVideoSeekBar_seekBarBackgroundColor, backgroundColor);
        progressColor = context.getColor(R.color.color_6B6BFF);
        progressColor = ta.getColor(R.styleable.AiBoxVideoSeekBar_seekBarProgressColor, progressColor);
        iconColor = context.getColor(R.color.white);
        iconColor = ta.getColor(R.styleable.AiBoxVideoSeekBar_seekBarIconColor, iconColor);

        // Recycled after all values are read; the TypedArray must not be used afterwards.
        ta.recycle();

        startTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        endTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        startTextPaint.setColor(textColor);
        startTextPaint.setTextSize(textSize);
        endTextPaint.setColor(textColor);
        endTextPaint.setTextSize(textSize);
        // Round caps and a stroke width equal to the bar height give the track and progress bars
        // rounded ends.
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setStrokeJoin(Paint.Join.ROUND);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(seekBarHeight);
        backgroundPaint.setColor(backgroundColor);
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(seekBarHeight);
        progressPaint.setColor(progressColor);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(iconColor);
        trackRect = new RectF();
        progressRect = new RectF();

        // Side paddings and spacing are not read from XML; all three take 8 dp.
        paddingLeft = paddingRight = spacing = getDimensionPx(R.dimen.dp_8);

        // Starts with both times at 0 so both strings and their width buffers exist before the
        // first measure.
        setCurrentTime(0);
        setTotalTime(0);
    }

    public final int getDimensionPx(int id) {
        return (int) getResources().getDimension(id);
    }

    /**
     * Updates only the text; the thumb position is left as is, so setCurrentTimeAndProgress is the
     * one that also moves it.
     */
    public final void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
        this.startTimeText = AppUtils.formatMinuteSecond(currentTime);
        this.startCharWidths = new float[startTimeText.length()];
        // A layout pass is requested because the text width, and with it msPerPixel, may change
        // with the new string.
        requestLayout();
        postInvalidate();
    }

    public final void setCurrentTimeAndProgress(long currentTime) {
        this.currentTime = currentTime;
        this.startTimeText = AppUtils.formatMinuteSecond(currentTime);
        this.startCharWidths = new float[startTimeText.length()];
        // Milliseconds to pixels: e.g. 25000 ms at 0.1 s per pixel gives 25000 / 0.1 / 1000 = 250
        // px.
        this.progressOffset = (currentTime / msPerPixel) / 1000;
        requestLayout();
        postInvalidate();
    }

    /**
     * Also changes the scale, since onMeasure divides the total seconds by the track width.
     */
    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
        this.endTimeText = AppUtils.formatMinuteSecond(totalTime);
        this.endCharWidths = new float[endTimeText.length()];
        requestLayout();
        postInvalidate();
    }

    /**
     * Returns the seconds-per-pixel factor computed in onMeasure.
     */
    public float getProgressPercent() {
        return msPerPixel;
    }

    public float upX;
    public float downX;

    // 触碰的滑块
    public boolean touchingThumb;
    // 是否松手
    public boolean seekOnRelease;

    /**
     * Thumb hit box in view coordinates, written by onDraw; before the first draw all four are 0.
     */
    public float thumbLeftBound;
    public float thumbRightBound;
    public float thumbTopBound;
    public float thumbBottomBound;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so the view receives the whole gesture after the down event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                float downY = event.getY();
                // A down inside the thumb's horizontal span never seeks on release and becomes a
                // drag only when the y is also inside the box; a down outside that span makes the
                // release point the new time.
                if (downX >= thumbLeftBound && downX <= thumbRightBound) {
                    if (downY >= thumbTopBound && downY <= thumbBottomBound) {
                        touchingThumb = true;
                    } else {
                        touchingThumb = false;
                    }
                    seekOnRelease = false;
                } else {
                    seekOnRelease = true;
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (touchingThumb) {
                    // Offset is measured to the thumb centre, hence the half icon subtracted.
                    // Trace: track left 100, finger at 358, icon 16 gives offset 250; at 0.1 s per
                    // pixel that is 25 s, i.e. 25000 ms.
                    progressOffset = event.getX() - trackRect.left - (iconSize / 2f);
                    // Rounded to whole seconds and kept within 0..totalTime, while
                    // progressOffset still moves, and onDraw clamps it.
                    currentTime = Math.max(0L, Math.min(totalTime, Math.round(progressOffset * msPerPixel) * 1000L));
                    if (currentTime >= 0 && currentTime <= totalTime) {
                        setCurrentTime(currentTime);
                        if (dragListener != null) {
                            dragListener.onDragProgress(currentTime);
                        }
                    }
                    Logger2.error("devmeng 拖动进度 progress = " + progressOffset);
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                upX = event.getX();
                float upY = event.getY();

                // Tap-to-seek: the offset here is taken from the track's left edge without the
                // half-icon shift used while dragging.
                if (seekOnRelease) {
                    progressOffset = upX - trackRect.left;
                    currentTime = Math.max(0L, Math.min(totalTime, Math.round(progressOffset * msPerPixel) * 1000L));
                    if (currentTime >= 0 && currentTime <= totalTime) {
                        setCurrentTime(currentTime);
                    }
                }
                // Called on every release, including taps that changed nothing, with the time
                // currently held.
                if (dragListener != null) {
                    dragListener.onDragFinished(currentTime);
                }
                // seekOnRelease is left as is and is reset by the next down event.
                touchingThumb = false;
            }
            break;
        }
        return true;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fills the per-character buffers, which must match the string lengths set by the time
        // setters.
        startTextPaint.getTextWidths(startTimeText, startCharWidths);
        endTextPaint.getTextWidths(endTimeText, endCharWidths);
        startTextWidth = 0;
        endTextWidth = 0;
        for (float charWidth : startCharWidths) {
            startTextWidth += charWidth;
        }
        for (float charWidth : endCharWidths) {
            endTextWidth += charWidth;
        }

        java.util.Objects.requireNonNull(startCharWidths);
        java.util.Objects.requireNonNull(endCharWidths);
        int itemMaxHeight = getItemMaxHeight();
        float startTextSize = startTextPaint.getTextSize();
        float endTextSize = endTextPaint.getTextSize();

        // Width comes from the display, not the measure spec, and height is the tallest item plus
        // vertical padding.
        int screenW = getDisplayMetrics().widthPixels;
        // Width taken by everything but the track; e.g. screen 1080, texts 60 + 70, paddings 8 + 8
        // and bar 5 × 2 give 156, leaving 924 px.
        int fixedWidth = startTextWidth + endTextWidth + paddingLeft + paddingRight + seekBarHeight * 2;
        // Continuing the example with a 16 px icon and 60000 ms total, msPerPixel becomes 60 /
        // (924 - 16) ≈ 0.066 s per pixel; a total of 0 gives a factor of 0.
        int seekBarMaxWidth = screenW - fixedWidth;

        // --------------- 缩放系数 ----------------------
        msPerPixel = (totalTime / 1000f) / (seekBarMaxWidth - iconSize);
        // --------------- 缩放系数 ----------------------
        setMeasuredDimension(screenW, getItemMaxHeight() + paddingTop + paddingBottom);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制高度为中间值
        float centerY = getMeasuredHeight() / 2f;
        // -----------------Start text 起始点 = Start 起始点 + paddingLeft-----------------//
        float startTextStartX = 0 + paddingLeft;
        // Baseline is paddingTop plus the tallest item minus a third of the text size; e.g. 10 +
        // 16 - 4 = 22 for 12 px text.
        float startTextStartY = getItemMaxHeight() - textSize / 3f + paddingTop;
        canvas.drawText(startTimeText, startTextStartX, startTextStartY, startTextPaint);
        // -----------------Start text 起始点 = Start 起始点 + paddingLeft-----------------//

        // -----------------End text x点 = 屏幕宽度 - (endTextWidth + paddingRight)-----------------//
        float endTextStartX = getDisplayMetrics().widthPixels - (endTextWidth + paddingRight);
        float endTextStartY = getItemMaxHeight() - textSize / 3f + paddingTop;
        canvas.drawText(endTimeText, endTextStartX, endTextStartY, endTextPaint);

        // -----------------SeekBar startX = Start X点 + startTextWidth-----------------//
        float mainProgressStartX = startTextStartX + startTextWidth;

        // -----------------SeekBar endX = endTextStartX - spacing-----------------//
        float mainProgressEndX = endTextStartX - spacing;

        // 进度条承载的背景控件
        float trackTopY = centerY - seekBarHeight / 2f;
        // Track runs from spacing past the end of the start text to spacing before the end text.
        float trackLeftX = mainProgressStartX + spacing;
        float trackRightX = mainProgressEndX;

        trackRect.left = trackLeftX;
        trackRect.top = trackTopY;
        trackRect.right = trackRightX;
        trackRect.bottom = trackTopY + seekBarHeight;

        // ------------------------------------绘制进度条背景------------------------------------//
        int seekBarRaw = getDimensionPx(R.dimen.dp_32);
        // Corner radii: 32 dp horizontally and half the view height vertically.
        canvas.drawRoundRect(trackRect, seekBarRaw, centerY, backgroundPaint);

        // A quarter of the icon size; the thumb is drawn with twice this, i.e. half the icon size,
        // and clamping keeps the centre this far inside the track ends.
        float trackThumbRadius = (iconSize / 2f) / 2;
        // 滑块圆心X
        float maxTrackLeftX = progressOffset + (trackRect.left + trackThumbRadius);
        // 滑块圆心Y
        float maxTrackTopY = getItemMaxHeight() / 2f + paddingTop;

        // Clamping happens only here, so progressOffset can hold values past either end while the
        // drawn thumb stays on the track.
        float trackMinX = trackRect.left + trackThumbRadius;
        float trackMaxX = trackRect.right - trackThumbRadius;
        if (maxTrackLeftX >= trackMaxX) {
            maxTrackLeftX = trackMaxX;
        } else if (maxTrackLeftX <= trackMinX) {
            maxTrackLeftX = trackMinX;
        }

        // 确定滑块点的位置
        thumbLeftBound = maxTrackLeftX - trackThumbRadius * 2;
        // Hit box spans one drawn radius (iconSize / 2) each way from the thumb centre, so it
        // follows the clamped position.
        thumbRightBound = maxTrackLeftX + trackThumbRadius * 2;
        thumbTopBound = maxTrackTopY - trackThumbRadius * 2;
        thumbBottomBound = maxTrackTopY + trackThumbRadius * 2;

        // 绘制进度条
        progressRect.left = trackLeftX;
        progressRect.top = trackTopY;
        // The fill ends at the thumb centre.
        progressRect.right = maxTrackLeftX;
        progressRect.bottom = trackRect.bottom;
        canvas.drawRoundRect(progressRect, seekBarRaw, centerY, progressPaint);

        // ------------------------------------绘制进度条圆点拖拽------------------------------------//
        int cirRadius = getDimensionPx(R.dimen.dp_2);
        int cirColor = context.getColor(R.color.color_gray_999999);
        // Shadow with a 2 dp blur offset by half a pixel, set again on each draw.
        thumbPaint.setShadowLayer(cirRadius, 0.5f, 0.5f, cirColor);
        canvas.drawCircle(maxTrackLeftX, maxTrackTopY, trackThumbRadius * 2, thumbPaint);
        // ------------------------------------绘制进度条圆点拖拽------------------------------------//
    }
}
