/*
 * Custom playback seek bar that draws a rounded track with a played portion, a circular thumb, the
 * elapsed time under the left end and the total time under the right end. onMeasure turns the view
 * width into trackWidth and progressPercent (seconds per pixel). onDraw places the thumb at the
 * track start plus dragOffset, clamped to the track, and records the thumb's hit box for
 * onTouchEvent. Touch handling turns a thumb drag or a tap into a whole-second progress in
 * milliseconds and, on release, hands the seek to the listener, which must be a
 * BeltaRaControlWidget. The setters rebuild the time text and its width array, then request a new
 * layout and a redraw.
 */
package com.privatro.libaimusic.widgets;

import java.util.Objects;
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

import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.entities.beltara.BeltaRaDetailEntity;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.libaimusic.R;

import common.ContextHolder;

import json.JsonParser;

import logging.Logger2;

public class BeltaRaPlaySeekBar extends View {

    /**
     * 拖动点击回调
     */
    public OnSeekBarDragClickListener dragClickListener;

    /**
     * 控制文本边距
     */
    public int paddingTop;
    public int paddingBottom;

    public int startPadding;
    public int endPadding;

    /**
     * 设置文本的样式
     */
    public int textSize;
    public int textColor;

    /**
     * 音频总时长
     */
    public long totalTime;
    /**
     * 音频的当前播放进度
     */
    public long progressTime;

    /**
     * 每像素对应的秒数
     */
    public float progressPercent;

    /**
     * 已播放的时长文本以及它们的真实长度
     */
    public String progressText;
    /**
     * Per-character advance widths; setProgress sizes the array to progressText and onMeasure
     * fills it.
     */
    public float[] progressTextWidths;
    /**
     * 音频总时长文本以及它们的真实长度
     */
    public String totalTimeText;
    /**
     * Sized to totalTimeText by setTotalTime; onMeasure fills it and sums it into textWidthSum.
     */
    public float[] totalTextWidths;

    /**
     * 时长文本的画笔
     */
    public TextPaint progressTextPaint;
    public TextPaint totalTextPaint;

    /**
     * 拖动条背景、进度条的画笔
     */
    public Paint backgroundPaint;
    public Paint progressPaint;
    public Paint iconPaint;

    /**
     * 进度条高度
     */
    public int seekBarHeight;
    /**
     * 拖动条图标尺寸
     */
    public int iconSize;

    /**
     * 设置进度条样式
     */
    public int backgroundColor;
    public int progressColor;
    public int iconColor;

    /**
     * 拖动类型
     */
    public boolean isThumbPressed;
    /**
     * isThumbPressed needs the down point inside the thumb's whole hit box; isTapSeek is true when
     * the down point missed the thumb's horizontal range, so that ACTION_UP seeks to the tap
     * position.
     */
    public boolean isTapSeek;
    public float touchDownX, touchUpX;
    /**
     * Horizontal distance in pixels of the thumb from its leftmost position; it sets the drawn
     * thumb and, through progressPercent, the progress time.
     */
    public float dragOffset;

    /**
     * 视图宽度及进度条宽度
     */
    public int viewWidth;
    /**
     * viewWidth minus both paddings, set in onMeasure; onDraw uses it as the track length.
     */
    public int trackWidth;

    /**
     * Allocated once and refilled on each draw; onTouchEvent reads backgroundRect.left as the
     * origin for offsets, so touches before the first draw see 0.
     */
    public RectF backgroundRect, progressRect;

    public BeltaRaPlaySeekBar(Context context) {
        this(context, null);
    }

    public BeltaRaPlaySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeltaRaPlaySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context ctx = (Context) ContextHolder.of(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BeltaRaPlaySeekBar);
        // Default of 12dp converted to pixels, replaced by android:textSize when that attribute is
        // set.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getDisplayMetrics());
        textSize = ta.getDimensionPixelSize(R.styleable.BeltaRaPlaySeekBar_android_textSize, textSize);
        textColor = context.getColor(R.color.color_73736F);
        textColor = ta.getColor(R.styleable.BeltaRaPlaySeekBar_android_textColor, textColor);

        paddingTop = dimenToPixels(com.privatro.baselib.R.dimen.dp_10);
        paddingTop = ta.getDimensionPixelSize(R.styleable.BeltaRaPlaySeekBar_android_paddingTop, paddingTop);
        paddingBottom = dimenToPixels(com.privatro.baselib.R.dimen.dp_10);
        paddingBottom = ta.getDimensionPixelSize(R.styleable.BeltaRaPlaySeekBar_android_paddingBottom, paddingBottom);

        paddingTop = dimenToPixels(com.privatro.baselib.R.dimen.dp_10);
        paddingTop = ta.getDimensionPixelSize(R.styleable.BeltaRaPlaySeekBar_android_layout_marginStart, paddingTop);
        paddingBottom = dimenToPixels(com.privatro.baselib.R.dimen.dp_10);
        paddingBottom = ta.getDimensionPixelSize(R.styleable.BeltaRaPlaySeekBar_android_layout_marginEnd, paddingBottom);

        // Track thickness defaults to 4dp and also becomes the stroke width of both track paints.
        seekBarHeight = dimenToPixels(com.privatro.baselib.R.dimen.dp_4);
        seekBarHeight = ta.getDimensionPixelSize(R.styleable.BeltaRaPlaySeekBar_seekBarHeight, seekBarHeight);
        iconSize = dimenToPixels(com.privatro.baselib.R.dimen.dp_16);
        iconSize = ta.getDimensionPixelSize(R.styleable.BeltaRaPlaySeekBar_seekBarIconSize, iconSize);
        backgroundColor = context.getColor(R.color.color_trans_white_20);
        backgroundColor = ta.getColor(R.styleable.BeltaRaPlaySeekBar_seekBarBackgroundColor,
                backgroundColor);
        progressColor = context.getColor(R.color.color_F6F6F6);
        progressColor = ta.getColor(R.styleable.BeltaRaPlaySeekBar_seekBarProgressColor,
                progressColor);
        iconColor = context.getColor(R.color.color_F6F6F6);
        iconColor =
                ta.getColor(R.styleable.BeltaRaPlaySeekBar_seekBarIconColor, iconColor);
        ta.recycle();

        // Initialises the text strings and width arrays, which onMeasure and onDraw read without
        // null checks; these calls only schedule layout and redraw, so they can run before the
        // paints exist.
        setProgress(0);
        setTotalTime(0);

        progressTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        totalTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        progressTextPaint.setColor(textColor);
        progressTextPaint.setTextSize(textSize);
        totalTextPaint.setColor(textColor);
        totalTextPaint.setTextSize(textSize);

        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setStrokeJoin(Paint.Join.ROUND);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        // With FILL_AND_STROKE the stroke is centred on the rect outline, so the drawn bar reaches
        // seekBarHeight/2 beyond the rect on each side, with ends rounded by the cap and join.
        backgroundPaint.setStrokeWidth(seekBarHeight);
        backgroundPaint.setColor(backgroundColor);

        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(seekBarHeight);
        progressPaint.setColor(progressColor);

        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setColor(iconColor);

        backgroundRect = new RectF();
        progressRect = new RectF();

        // Horizontal insets of the track; the time texts sit three quarters of these insets from
        // the view edges.
        startPadding = dimenToPixels(com.privatro.baselib.R.dimen.dp_8);
        endPadding = startPadding;
    }

    // dimen资源转px
    public final int dimenToPixels(int dimen) {
        // Truncates rather than rounds, so 10.5px becomes 10.
        return (int) getResources().getDimension(dimen);
    }

    // 获取屏幕显示参数
    private DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    // 获得拖动条最大高度
    private int getItemMaxHeight() {
        // The taller of thumb and text, used as the height of the top row in both measure and
        // draw.
        return Math.max(iconSize, textSize);
    }

    /**
     * Thumb hit box, written by onDraw and read by ACTION_DOWN; it is the square that bounds the
     * thumb circle.
     */
    public float thumbLeft, thumbRight;
    public float thumbTop, thumbBottom;
    /**
     * Pixel width of totalTimeText, as computed in onMeasure.
     */
    public int textWidthSum;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
//        ------------------------------------------------------------------------------------
//        -- [进度文本] --<进度条+图标>-- [总进度文本]
//        ------------------------------------------------------------------------------------
        // 进度条中心线的纵坐标
        float currentTrackHeight = getItemMaxHeight() / 2f + paddingTop;

        float trackLeft, trackTop;
        float trackRight, trackBottom;

        trackLeft = startPadding;
        // Centres the track on that line; for example, a row height of 16, paddingTop 10 and
        // seekBarHeight 4 give top 16 and bottom 20.
        trackTop = currentTrackHeight - seekBarHeight / 2f;
        // The track spans from startPadding to startPadding plus trackWidth, which is viewWidth
        // minus endPadding.
        trackRight = trackWidth + startPadding;
        trackBottom = seekBarHeight + trackTop;
        // 绘制进度条背景
        backgroundRect.left = trackLeft;
        backgroundRect.top = trackTop;
        backgroundRect.right = trackRight;
        backgroundRect.bottom = trackBottom;
        int radiusPixel = dimenToPixels(com.privatro.baselib.R.dimen.dp_32);
        canvas.drawRoundRect(backgroundRect,
                radiusPixel, currentTrackHeight, backgroundPaint);

        float progressLeft;
        // The left edge of the elapsed text sits three quarters of startPadding in from the view's
        // left edge.
        progressLeft = trackLeft - startPadding / 4f;

        float progressTop;
        // Baseline under the track: trackBottom plus paddingTop plus the row height, less a third
        // of the text size; both time texts share it.
        progressTop = getItemMaxHeight() - textSize / 3f + paddingTop + trackBottom;
        // 绘制已播放时长文本
        canvas.drawText(progressText, progressLeft, progressTop, progressTextPaint);

        float totalLeft;
        totalLeft =
                viewWidth - (endPadding / 4f * 3 + textWidthSum);

        float totalTop;
        totalTop =
                getItemMaxHeight() - textSize / 3f + paddingTop + trackBottom;
        // 绘制音频总时长文本
        canvas.drawText(totalTimeText, totalLeft, totalTop, totalTextPaint);

        float currentIconLeft, currentIconTop;
        // Thumb radius, so iconLeft/2 below is a quarter of iconSize.
        float iconLeft = iconSize / 2f;
//        ------------------------------------------------------------------------------------
//        -- [进度文本] 拖动条背景左 <拖动条背景<图标>>拖动条背景右 [总进度文本]
//        ------------------------------------------------------------------------------------
        currentIconLeft = backgroundRect.left + iconLeft / 2 + dragOffset;
        currentIconTop = getItemMaxHeight() / 2f + paddingTop;
        if (currentIconLeft >= trackRight + iconLeft / 2) {
            currentIconLeft = trackRight + iconLeft / 2;
        } else if (currentIconLeft <= backgroundRect.left + iconLeft / 2) {
            currentIconLeft = backgroundRect.left + iconLeft / 2;
        }

        // 记录图标的触摸范围
        thumbLeft = currentIconLeft - iconLeft;
        thumbRight = currentIconLeft + iconLeft;
        thumbTop = currentIconTop - iconLeft;
        thumbBottom = currentIconTop + iconLeft;

        progressRect.left = backgroundRect.left;
        progressRect.top = backgroundRect.top;
        // The played portion ends at the thumb centre, so it follows the clamped position rather
        // than the raw dragOffset.
        progressRect.right = currentIconLeft;
        progressRect.bottom = backgroundRect.bottom;
        canvas.drawRoundRect(progressRect, radiusPixel, currentTrackHeight, progressPaint);

        int strokeWidth = dimenToPixels(com.privatro.baselib.R.dimen.dp_2);

        // 绘制进度条图标
        canvas.drawCircle(currentIconLeft, currentIconTop, iconLeft, iconPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fills the width arrays that setProgress and setTotalTime sized to their strings, so a
        // new text's width is only known after a measure pass; this is why those setters call
        // requestLayout.
        progressTextPaint.getTextWidths(progressText, progressTextWidths);
        totalTextPaint.getTextWidths(totalTimeText, totalTextWidths);

        // textWidthSum ends up as the width of totalTimeText alone, which is the value onDraw
        // needs to right-align it.
        textWidthSum = 0;
        for (float width : progressTextWidths) {
        }
        // 总时长文本的宽度
        for (float width : totalTextWidths) {
            textWidthSum = (int) (textWidthSum + width);
        }

        Objects.requireNonNull(progressTextWidths);
        Objects.requireNonNull(totalTextWidths);
        float metricsHeight = getItemMaxHeight();
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Seconds per track pixel: total seconds divided by the track length less half an icon.
        // For example, totalTime 120000, trackWidth 960 and iconSize 40 give 120/940 ≈ 0.128; with
        // totalTime 0 it is 0, and every drag yields progress 0.
        float pixel = (float) totalTime / 1000;
        float v = viewWidth - (startPadding + endPadding);
        trackWidth = (int) v;
        pixel /= (trackWidth - iconSize / 2f);
        progressPercent = pixel;
        int totalWidth = viewWidth;
        // Height is the top row plus both paddings plus one text size for the labels under the
        // track; width is whatever the parent offers.
        int totalHeight = getItemMaxHeight() + paddingTop + paddingBottom + textSize;
        setMeasuredDimension(totalWidth, totalHeight);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        BeltaRaControlWidget controlWidget;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // 记录手指按下的X坐标
                touchDownX = event.getX();
                float touchY = event.getY();

                // 获取手指按下的X坐标是否大于拖动条图标的左面并在图标的右面
                if (touchDownX >= thumbLeft && touchDownX <= thumbRight) {
                    isThumbPressed = touchY >= thumbTop && touchY <= thumbBottom;
                    isTapSeek = false;
                } else {
                    isTapSeek = true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // 跟随手指移动恰好在已经确定在图标上才拖动
                if (!isThumbPressed) return true;
                float touchMoveX = event.getX();
                // Subtracts half an icon so the thumb centre follows the finger. For example, x
                // 490 on a track starting at 20 with iconSize 40 gives 450; times 0.128 that is ≈
                // 57.4, rounded to 57, then 57000 ms.
                dragOffset = touchMoveX - backgroundRect.left - iconSize / 2f;
                progressTime = Math.round(dragOffset * progressPercent) * 1000L;
                // Progress outside 0..totalTime is not applied, but dragOffset and progressTime
                // keep the raw values, and onDraw clamps the thumb.
                if (progressTime >= 0 && progressTime <= totalTime) {
                    setProgress(progressTime);
                    if (dragClickListener != null) {
                        controlWidget = (BeltaRaControlWidget) dragClickListener;
                        // Removes the control widget's progressUpdater callback while dragging;
                        // ACTION_UP restarts it through startProgressTicker.
                        controlWidget.mainHandler.removeCallbacks(controlWidget.progressUpdater);
                    }
                }
                Logger2.e("jdoe 拖动进度 progress = " + dragOffset);
                break;
            }
            case MotionEvent.ACTION_UP: {
                touchUpX = event.getX();
                float touchY = event.getY();

                if (isTapSeek) {
                    // A tap uses the raw distance from the track's left edge, without the
                    // half-icon shift that drags use.
                    dragOffset = touchUpX - backgroundRect.left;
                    progressTime = Math.round(dragOffset * progressPercent) * 1000L;
                    if (progressTime >= 0 && progressTime <= totalTime) {
                        setProgress(progressTime);
                    }
                }

                // 拖动或点击完后回调外界
                if (dragClickListener != null) {
                    // Seeks to the last computed progressTime, whether it came from this tap, from
                    // the drag or from an earlier setProgress call.
                    long seekProgress = progressTime;
                    controlWidget = (BeltaRaControlWidget) dragClickListener;
                    controlWidget.startProgressTicker();
                    // If the player reports that it is playing, its MediaPlayer is started
                    // directly; otherwise the current detail entity, or failing that the list
                    // entity, is played again before the seek.
                    if (controlWidget.audioPlayer.getIsAudioPlay()) {
                        controlWidget.audioPlayer.getMediaPlayer().start();
                    } else {
                        // 再次播放音频
                        BeltaRaDetailEntity curBeltaRaDetailEntity =
                                controlWidget.detailEntity;
                        if (curBeltaRaDetailEntity != null) {
                            controlWidget.playDetailEntity(curBeltaRaDetailEntity);
                        } else {
                            BeltaRaListEntity curBeltaRaListEntity = controlWidget.listEntity;
                            if (curBeltaRaListEntity != null) {
                                controlWidget.playListEntity(curBeltaRaListEntity);
                            }
                        }
                    }
                    controlWidget.audioPlayer.seekTo((int) seekProgress);
                    controlWidget.startPlayback();
                }
                // isTapSeek is left unchanged here and is reassigned on the next ACTION_DOWN.
                isThumbPressed = false;
                break;
            }
        }
        return true;
    }

    /**
     * Marker interface with no methods; the seek bar reaches the listener only by casting it to
     * BeltaRaControlWidget.
     */
    public interface OnSeekBarDragClickListener {
    }

    /**
     * The listener must be an BeltaRaControlWidget, because onTouchEvent casts it to that type.
     */
    public void setOnSeekBarDragClickListener(OnSeekBarDragClickListener dragClickListener) {
        this.dragClickListener = dragClickListener;
    }

    public float getProgressPercent() {
        return progressPercent;
    }

    public final void setProgress(long progressTime) {
        this.progressTime = progressTime;
        // 更新当前进度文本以及它们的真实长度
        progressText = AppUtils.formatMinuteSecond(progressTime);
        // The width array must match the new text length, because onMeasure fills it with
        // getTextWidths.
        progressTextWidths = new float[progressText.length()];
        requestLayout();
        // postInvalidate may be called off the UI thread; it redraws with the new text.
        postInvalidate();
    }

    public final void setProgressAndOffset(long progressTime) {
        this.progressTime = progressTime;
        // 更新当前进度文本以及它们的真实长度
        progressText = AppUtils.formatMinuteSecond(progressTime);
        progressTextWidths = new float[progressText.length()];
        // Inverse of the touch mapping, so the thumb follows playback: 57000 ms at 0.128 s/px
        // gives about 446 px. It relies on progressPercent already being set by onMeasure with a
        // nonzero totalTime.
        dragOffset = progressTime / progressPercent / 1000f;
        requestLayout();
        postInvalidate();
    }

    public void setTotalTime(long totalTime) {
        // The total text and its width array are rebuilt here; progressPercent only changes on the
        // next measure, which requestLayout schedules.
        this.totalTime = totalTime;
        // 更新音频总时长文本以及它们的真实长度
        totalTimeText = AppUtils.formatMinuteSecond(totalTime);
        totalTextWidths = new float[totalTimeText.length()];
        requestLayout();
        postInvalidate();
    }
}
