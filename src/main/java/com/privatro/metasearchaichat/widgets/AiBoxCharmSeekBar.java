/*
 * Draws a horizontal picker: a text label, a rounded track with nodeCount evenly spaced dots, a
 * gradient bar running from the track start to a round shadowed thumb, and the current value as
 * text after the track. Values are discrete: resting on node j gives (j + 1) * step, where step
 * equals minValue, so the defaults of 0.5 and five nodes give 0.5, 1.0, 1.5, 2.0 and 2.5.
 * onMeasure derives trackLength from the width left after the texts and paddings. onDraw turns
 * that into node positions and pointInterval, and touch handling reads those to snap moveX to a
 * node and update progressContent, so touch relies on at least one draw having run.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.privatro.metasearchaichat.R;

import logging.Logger2;

import common.ContextHolder;

public class AiBoxCharmSeekBar extends View {
    public final Context context;
    public int nodeCount = 5;
    public String content;
    public float contentWidth;
    public float trackLength;
    public float trackHeight;
    public int trackColor;
    public float thumbWidth;
    public int thumbDiameter;
    public float thumbRadius;
    public int shadowColor;
    public float minValue = 0.5F;
    public float maxValue = 2.5F;
    public float initialProgress = 1.0F;
    /**
     * Set from minValue once in the constructor: the value added per node, which is also the value
     * of the first node.
     */
    public final float step;
    public float textSize;
    public int textColor;
    public int contentStartX;
    public int rightPadding;
    public int topPadding;
    public int bottomPadding;
    public int spacing;
    public Paint textPaint;
    public Paint trackPaint;
    public Paint gradientPaint;
    public Paint shadowPaint;
    /**
     * x of the thumb's left edge in view pixels; 0 means not yet placed, in which case onDraw
     * derives it from progressContent.
     */
    public float moveX;
    public RectF trackRect;
    public float[] nodePositions;
    public RectF progressRect;
    public int measuredWidth;
    public int viewHeight;
    public float progressTextWidth;
    public int shadowRadius;
    public int defaultTrackWidth;
    public float pointInterval;
    /**
     * Current value, drawn after the track and returned by getProgressContent.
     */
    public float progressContent;

    public AiBoxCharmSeekBar(Context context) {
        this(context, null);
    }

    public AiBoxCharmSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxCharmSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.requireNonNull(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AiBoxCharmSeekBar);
        // nodeCount must be at least 2, because pointInterval divides by nodeCount - 1.
        this.nodeCount = ta.getInt(R.styleable.AiBoxCharmSeekBar_seekBarPointCount, this.nodeCount);
        this.content = ta.getString(R.styleable.AiBoxCharmSeekBar_seekBarContent);
        // 分段高度
        this.trackHeight = (float) ta.getDimensionPixelSize(R.styleable.AiBoxCharmSeekBar_seekBarHeight,
            getDimensionPixels(R.dimen.dp_4));
        // 未选中颜色
        this.trackColor =
            ta.getColor(R.styleable.AiBoxCharmSeekBar_seekBarBgColor, getColorRes(R.color.color_gray_757575));
        // 分段滑块
        this.thumbWidth =
            (float) ta.getDimensionPixelSize(R.styleable.AiBoxCharmSeekBar_seekBarPointSize,
                getDimensionPixels(R.dimen.dp_8));
        // 进度滑块直径
        this.thumbDiameter = ta.getDimensionPixelSize(R.styleable.AiBoxCharmSeekBar_seekBarIconSize,
            getDimensionPixels(R.dimen.dp_16));
        this.shadowColor =
            ta.getColor(R.styleable.AiBoxCharmSeekBar_seekBarIconColor, getColorRes(R.color.white));
        // 最小值
        this.minValue = ta.getFloat(R.styleable.AiBoxCharmSeekBar_minProgressContent, this.minValue);
        // 初始进度
        this.initialProgress =
            ta.getFloat(R.styleable.AiBoxCharmSeekBar_defaultProgressContent, this.initialProgress);
        // The start value is raised to minValue if it is lower; only this lower bound is applied.
        this.progressContent = this.initialProgress;
        if (this.progressContent < this.minValue) {
            this.progressContent = this.minValue;
        }
        // 最大值
        this.maxValue = ta.getFloat(R.styleable.AiBoxCharmSeekBar_maxProgressContent, this.maxValue);
        // 文本尺寸
        this.textSize = (float) ta.getDimensionPixelSize(R.styleable.AiBoxCharmSeekBar_android_textSize,
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13.0F, this.getDisplayMetrics()));
        // 文本颜色
        this.textColor =
            ta.getColor(R.styleable.AiBoxCharmSeekBar_android_textColor, getColorRes(R.color.white));
        // 内容左边距
        this.contentStartX = ta.getDimensionPixelSize(R.styleable.AiBoxCharmSeekBar_android_paddingStart,
            this.contentStartX);
        // 右边距
        this.rightPadding = ta.getDimensionPixelSize(R.styleable.AiBoxCharmSeekBar_android_paddingEnd,
            this.rightPadding);
        // 左右边距
        this.contentStartX = ta.getDimensionPixelSize(R.styleable.AiBoxCharmSeekBar_android_paddingHorizontal,
            this.contentStartX);
        // paddingHorizontal is read after paddingStart and paddingEnd, so when set it overrides
        // both; when absent, the earlier values are kept as defaults.
        this.rightPadding = ta.getDimensionPixelSize(R.styleable.AiBoxCharmSeekBar_android_paddingHorizontal,
            this.rightPadding);
        // 上下边距
        this.topPadding = ta.getDimensionPixelSize(R.styleable.AiBoxCharmSeekBar_android_paddingVertical,
            this.topPadding);
        // paddingVertical sets both the top and the bottom padding.
        this.bottomPadding = ta.getDimensionPixelSize(R.styleable.AiBoxCharmSeekBar_android_paddingVertical,
            this.bottomPadding);
        // 节点间距
        this.step = this.minValue;
        int gradientStart = getColorRes(R.color.color_5B88FE);
        int gradientEnd = getColorRes(R.color.color_735DFF);
        this.textPaint = new Paint(1);
        this.textPaint.setTextSize(this.textSize);
        this.textPaint.setColor(this.textColor);
        this.trackPaint = new Paint(1);
        this.trackPaint.setStyle(Paint.Style.FILL);
        this.trackPaint.setColor(this.trackColor);
        this.gradientPaint = new Paint(1);
        this.gradientPaint.setStyle(Paint.Style.FILL);
        // The gradient runs diagonally over 100 pixels and mirrors beyond that, so long bars
        // repeat the colour band.
        LinearGradient shader =
            new LinearGradient(0.0F, 0.0F, 100.0F, 100.0F, gradientStart, gradientEnd, Shader.TileMode.MIRROR);
        this.gradientPaint.setShader(shader);
        this.shadowRadius = this.getDimensionPixels(R.dimen.dp_4);
        this.shadowPaint = new Paint(1);
        // The shadow radius is also added twice to the measured height, leaving room for the
        // thumb's shadow above and below.
        this.shadowPaint.setShadowLayer(
            (float) this.shadowRadius,
            0.5F,
            0.5F,
            getColorRes(R.color.color_trans_black_50));
        this.shadowPaint.setColor(this.shadowColor);
        this.shadowPaint.setStyle(Paint.Style.FILL);
        // Track width used for unspecified measure specs, and as trackLength until the first
        // measure.
        this.defaultTrackWidth = this.getDimensionPixels(R.dimen.dp_242);
        this.trackLength = (float) this.defaultTrackWidth;
        this.spacing = this.getDimensionPixels(R.dimen.dp_8);
        this.trackRect = new RectF();
        this.progressRect = new RectF();
        // Sized once here; nodeCount must not grow later, or onDraw writes past the end of this
        // array.
        this.nodePositions = new float[this.nodeCount];
        this.updateContentTextWidth();
        this.updateProgressTextWidth();
        ta.recycle();
    }

    private DisplayMetrics getDisplayMetrics() {
        return this.context.getResources().getDisplayMetrics();
    }

    public final int getColorRes(int colorResId) {
        return this.context.getColor(colorResId);
    }

    public final int getDimensionPixels(int dimenResId) {
        return (int) this.context.getResources().getDimension(dimenResId);
    }

    private int getMaxItemHeight() {
        return (int) Math.max(this.textPaint.getTextSize(), (float) this.thumbDiameter);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST takes the full screen width, capped at the given limit.
        if (widthMode == MeasureSpec.EXACTLY) {
            this.measuredWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            this.measuredWidth = Math.min(this.getDisplayMetrics().widthPixels, widthSize);
        } else {
            // An unspecified width places the label, two spacings, the default track and the value
            // text side by side.
            this.measuredWidth =
                (int) (this.contentWidth + this.spacing * 2 + this.defaultTrackWidth + this.progressTextWidth);
        }
        // The track gets what is left after the label, the value text, two spacings and both
        // paddings; e.g. width 400 with label 60, value 20, spacing 8 and no padding leaves 400 -
        // 96 = 304.
        this.trackLength = (float) this.measuredWidth
            - (this.spacing * 2 + this.contentWidth + this.progressTextWidth
            + this.contentStartX + this.rightPadding);
        this.thumbRadius = (float) this.thumbDiameter / 2.0F;
        if (heightMode == MeasureSpec.EXACTLY) {
            this.viewHeight = heightSize;
        } else {
            this.viewHeight = this.getMaxItemHeight();
        }
        // Paddings and room for the shadow are added even to an exact height; e.g. text 13 and
        // thumb 16 with shadowRadius 4 and no padding measure 16 + 8 = 24.
        this.viewHeight =
            this.viewHeight + this.topPadding + this.bottomPadding + this.shadowRadius * 2;
        this.setMeasuredDimension(this.measuredWidth, this.viewHeight);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = (float) this.viewHeight / 2.0F;
        float halfTrackHeight = this.trackHeight / 2.0F;
        // The baseline sits a third of the text size below the centre, which places the text
        // roughly centred on the track.
        float textY = this.textSize / 3.0F + centerY;
        canvas.drawText(
            this.content,
            (float) this.contentStartX,
            textY,
            this.textPaint);
        int trackRadius = this.getDimensionPixels(R.dimen.dp_4);
        // The track starts after the left padding, the label and one spacing.
        float currentLeft = this.contentWidth + (float) this.contentStartX + (float) this.spacing;
        this.trackRect.top = centerY - halfTrackHeight;
        this.trackRect.bottom = centerY + halfTrackHeight;
        this.trackRect.left = currentLeft;
        this.trackRect.right = currentLeft + this.trackLength;
        canvas.drawRoundRect(
            this.trackRect,
            (float) trackRadius,
            (float) trackRadius,
            this.trackPaint);
        float radius = this.thumbWidth / 2.0F;
        float availableWidth = this.trackLength - this.thumbWidth;
        // E.g. trackLength 500, thumbWidth 20 and five nodes give (500 - 20) / 4 = 120, with node
        // centres 10, 130, 250, 370 and 490 pixels from the track start.
        this.pointInterval = availableWidth / (float) (this.nodeCount - 1);
        for (int i = 0; i < this.nodeCount; ++i) {
            float nodeX = currentLeft + radius + this.pointInterval * (float) i;
            canvas.drawCircle(nodeX, centerY, radius, this.trackPaint);
            this.nodePositions[i] = nodeX;
        }
        float left = this.trackRect.left;
        float right = this.trackRect.right;
        // Initial placement: progress 1.0 with step 0.5 gives one interval from the start, and
        // subtracting thumbRadius - radius puts the thumb centre, drawn at moveX + thumbRadius,
        // exactly on that node's centre.
        if ((double) this.moveX == 0.0D) {
            this.moveX = (this.progressContent - this.step) / this.step * this.pointInterval + left - (this.thumbRadius - radius);
        }
        // minX is where the thumb sits on the first node; the right bound is the track end.
        float minX = left - (this.thumbRadius - this.thumbWidth / 2.0F);
        if (this.moveX <= minX) {
            this.moveX = minX;
        } else if (this.moveX >= right) {
            this.moveX = right;
        }
        Logger2.debug("devmeng 计算后的 moveX = " + this.moveX);
        this.progressRect.top = this.trackRect.top;
        this.progressRect.bottom = this.trackRect.bottom;
        this.progressRect.left = left;
        // The bar ends at moveX plus the dot radius, short of the thumb centre, so the thumb
        // covers the bar's end.
        this.progressRect.right = this.moveX + radius;
        for (float nodePosition : this.nodePositions) {
            // Only nodes whose x moveX has reached get a gradient dot; with a thumb smaller than
            // one interval, these are the nodes left of the thumb, and the thumb covers its own
            // node.
            if (this.moveX >= nodePosition && this.moveX - nodePosition >= 0.0F) {
                canvas.drawCircle(nodePosition, centerY, radius, this.gradientPaint);
            }
        }
        canvas.drawRoundRect(
            this.progressRect,
            (float) trackRadius,
            (float) trackRadius,
            this.gradientPaint);
        canvas.drawText(
            String.valueOf(this.progressContent),
            this.trackRect.right + (float) this.spacing,
            textY,
            this.textPaint);
        // The thumb centre is at moveX + thumbRadius; it is drawn last so it sits over the bar and
        // the dots.
        canvas.drawCircle(
            this.progressRect.right + this.thumbRadius - radius,
            centerY,
            this.thumbRadius,
            this.shadowPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The thumb snaps to a node on both move and up.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            // During a drag, moveX is clamped to the thumb's range and then replaced by the
            // snapped node position, so the thumb jumps from node to node.
            this.moveX = event.getX();
            Logger2.debug("CharmSeekBar X轴滑动 moveX = " + this.moveX);
            float left = this.trackRect.left - (this.thumbRadius - this.thumbWidth / 2.0F);
            if (this.moveX <= left) {
                this.moveX = left;
            } else if (this.moveX >= this.trackRect.right) {
                this.moveX = this.trackRect.right;
            }
            this.snapToNode(this.moveX);
        } else if (action == MotionEvent.ACTION_UP) {
            // Release snaps the raw x; snapToNode maps points before the track to the first node
            // and points past it to the last.
            this.snapToNode(event.getX());
        }
        // Layout is requested because a new value text may change progressTextWidth, which
        // onMeasure subtracts from trackLength.
        this.requestLayout();
        this.postInvalidate();
        // Returning true for every action, ACTION_DOWN included, keeps the following MOVE and UP
        // events coming to this view.
        return true;
    }

    public final void snapToNode(float touchX) {
        float startX = this.trackRect.left;
        float relativeX = touchX - startX;
        float offsetX = 0.0F;
        Logger2.info("devmeng 初始化移动节点 单元步长 pointInterval = " + this.pointInterval);
        // Finds the first multiple of pointInterval beyond relativeX, capped at nodeCount - 1
        // intervals; e.g. with interval 120, relativeX 200 stops at offsetX 240.
        for (int i = 0; i < this.nodeCount - 1; ++i) {
            offsetX += this.pointInterval;
            if (relativeX < offsetX) {
                Logger2.debug("devmeng 小于 获取该节点 x = " + relativeX);
                Logger2.debug("devmeng 小于 获取该节点 startX = " + startX);
                break;
            }
        }
        Logger2.info("devmeng 初始化移动节点 calcProgress = " + offsetX);
        // Distance past the node before offsetX: 120 - (240 - 200) = 80, which is above half of
        // 120, so the thumb goes to the node at 240 rather than the one at 120.
        float widthInterval = this.pointInterval - (offsetX - relativeX);
        Logger2.info("devmeng 初始化移动节点 X值 offset = " + widthInterval);
        if (widthInterval > this.pointInterval / 2.0F) {
            this.moveX = offsetX;
        } else {
            this.moveX = offsetX - this.pointInterval;
        }
        // Converts the track-relative offset to a view x, shifted left by thumbRadius - thumbWidth
        // / 2 so the thumb centre lands on the node.
        this.moveX = startX - (this.thumbRadius - this.thumbWidth / 2.0F) + this.moveX;
        // When the shift is smaller than one interval, ceil returns the node index: with
        // thumbRadius 20 and thumbWidth 20, (240 - 10) / 120 = 1.92 rounds up to 2, and the value
        // becomes 2 * 0.5 + 0.5 = 1.5.
        int intervalCount = (int) Math.ceil((this.moveX - this.trackRect.left) / this.pointInterval);
        Logger2.verbose("覆盖节点间距个数 = " + intervalCount);
        Logger2.verbose("覆盖节点间距个数 = " + intervalCount);
        this.progressContent = (float) intervalCount * this.step + this.step;
        this.updateProgressTextWidth();
    }

    public final void updateProgressTextWidth() {
        // Sums the per-character widths of the value text, which onMeasure reserves after the
        // track.
        int length = String.valueOf(this.progressContent).length();
        float[] textWidthList = new float[length];
        this.textPaint.getTextWidths(String.valueOf(this.progressContent), textWidthList);
        this.progressTextWidth = 0.0F;
        for (int i = 0; i < length; ++i) {
            float currentWidth = textWidthList[i];
            this.progressTextWidth += currentWidth;
        }
    }

    public final void updateContentTextWidth() {
        if (this.content == null) {
            // A null label is replaced with "XXX"; an empty one leaves contentWidth unchanged.
            this.content = "XXX";
        }
        if (this.content.length() > 0) {
            int length = this.content.length();
            float[] textWidthList = new float[length];
            this.textPaint.getTextWidths(this.content, textWidthList);
            this.contentWidth = 0.0F;
            for (int i = 0; i < length; ++i) {
                float currentWidth = textWidthList[i];
                this.contentWidth += currentWidth;
            }
        }
    }

    public void setSeekBarContent(String newContent) {
        // contentWidth is refreshed at once, but trackLength changes only at the next onMeasure.
        this.content = newContent;
        this.updateContentTextWidth();
    }

    public float getProgressContent() {
        return this.progressContent;
    }
}
