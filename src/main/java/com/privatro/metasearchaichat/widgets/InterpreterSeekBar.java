/*
 * Draws a three-stop slider: a single round thumb child sits over a grey track, with a
 * primary-colored fill up to the thumb and three labels below. The container catches touches in
 * dispatchTouchEvent before the thumb sees them. A drag lays the thumb out under the finger,
 * clamped to minX..maxX. Release snaps touchX to the left end, the center or the right end.
 * onMeasure sets viewWidth and centers touchX the first time, and onLayout places the thumb from
 * touchX. onDraw recomputes minX and maxX, so drag clamping uses the values from the latest draw.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.privatro.baselib.utils.DensityUtils;
import com.privatro.metasearchaichat.R;

import common.ContextHolder;

import logging.Logger2;

public class InterpreterSeekBar extends FrameLayout {
    public final Context context;
    public InterpreterSeekBarButton button;
    /**
     * All three are pixels converted from dp: the gap between the thumb's bottom and the label
     * row, the track thickness, and the label text size.
     */
    public int topOffset, strokeWidth, textSize;
    public final String[] labels = {"慢", "中", "快"};

    // 线和文字
    public Paint linePaint;
    public TextPaint textPaint;
    public float touchX;// 跟随手指的位置
    public float snapLeft;// 第一档与第二档的吸附分界
    public int viewWidth;
    /**
     * minX and maxX are rewritten on every onDraw as half the thumb width and viewWidth minus that
     * half, so they are the thumb-center limits.
     */
    public float minX; // 进度条开始位置
    public float maxX; // 进度条结束位置

    public InterpreterSeekBar(Context context) {
        this(context, null);
    }

    public InterpreterSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterpreterSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = ContextHolder.checkNotNull(context);
        // 初始化按钮
        button = new InterpreterSeekBarButton(this.context, attrs, defStyle);
        addView(button);
        // 初始化绘制工具
        topOffset = DensityUtils.dpToPx(10);
        strokeWidth = DensityUtils.dpToPx(3);
        textSize = DensityUtils.dpToPx(13);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(this.context.getColor(R.color.text_grey));
        textPaint.setColor(this.context.getColor(R.color.color_user_name_text));
        textPaint.setTextSize(textSize);
        // 确保视图会调用 onDraw 方法
        setWillNotDraw(false);
    }

    /**
     * Handling touches here, before children, lets a drag anywhere on the bar move the thumb, even
     * though the thumb itself swallows every event it receives.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                event.getX();
                event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Logged before the assignment below, so it shows the previous event's position.
                Logger2.e("interImgSeekbarBtn 开始滑动 moveX -> " + touchX);
                touchX = event.getX();
                // Thumb center follows the finger; e.g. thumb 66px and maxX 1047: touchX 500 gives
                // left 467, and touchX 1100 is clamped to left 1014.
                float left = touchX - ((float) button.getMeasuredWidth() / 2);
                if (touchX < minX)
                    left = minX - ((float) button.getMeasuredWidth() / 2);
                if (touchX > maxX)
                    left = maxX - ((float) button.getMeasuredWidth() / 2);
                button.layout((int) left, 0, (int) (left + button.getMeasuredWidth()), button.getMeasuredHeight());
                postInvalidate(); // 触发重绘
                break;
            case MotionEvent.ACTION_UP:
                // Snap zones are thirds of the travel span; e.g. viewWidth 1080 and thumb 66 give
                // span 1014, so snapLeft 338 and snapRight 676. touchX 300 snaps to 33, 500 to 540
                // and 800 to 1047.
                snapLeft = ((float) (viewWidth - button.getMeasuredWidth()) / 3);
                float snapRight = ((float) (viewWidth - button.getMeasuredWidth()) / 3) * 2;
                if (touchX < snapLeft)
                    touchX = (float) button.getMeasuredWidth() / 2;
                else if (touchX < snapRight)
                    touchX = (float) viewWidth / 2;
                else
                    touchX = viewWidth - (float) button.getMeasuredWidth() / 2;
                // Same placement formula as onLayout, so a later layout pass keeps the thumb at
                // the snapped point.
                int buttonLeft = (int) (touchX - ((float) button.getMeasuredWidth() / 2));
                int buttonRight = buttonLeft + button.getMeasuredWidth();
                button.layout(buttonLeft, 0, buttonRight, button.getMeasuredHeight());
                postInvalidate(); // 触发重绘
                break;
        }
        // The event still goes through the normal dispatch so the thumb receives it as well.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // The track runs through the vertical middle of the thumb.
        float y = (float) button.getMeasuredHeight() / 2;
        minX = (float) button.getMeasuredWidth() / 2;
        maxX = (float) viewWidth - (float) button.getMeasuredWidth() / 2;
        linePaint.setColor(context.getColor(R.color.text_grey));
        // Labels sit below the thumb plus topOffset. textSize / 2 is integer division; e.g. thumb
        // 66, offset 30 and textSize 39 give baseline 96 + 19 = 115.
        int topY = button.getMeasuredHeight() + topOffset;
        canvas.drawLine(minX, y, maxX, y, linePaint);
        canvas.drawText(labels[0], minX, topY + textSize / 2, textPaint);
        // The middle label starts half a text size left of center, so a single glyph lands roughly
        // centered.
        canvas.drawText(labels[1], (float) viewWidth / 2 - textSize / 2f, topY + textSize / 2, textPaint);
        // The right label starts one thumb width in from the right edge; e.g. 1080 - 33 - 33 =
        // 1014.
        canvas.drawText(labels[labels.length - 1], viewWidth - minX - minX, topY + textSize / 2, textPaint);
        canvas.save();

        linePaint.setColor(context.getColor(R.color.colorPrimary));
        // getX is the thumb's left edge, so the fill stops at the thumb's left side. Below minX it
        // is raised to half the thumb width; at the left stop this gives a zero-length fill.
        float measuredX = button.getX();
        Logger2.e("img x -> " + measuredX);
        if (measuredX < minX)
            measuredX = (float) button.getMeasuredWidth() / 2;
        canvas.drawLine(minX, y, measuredX, y, linePaint);
        canvas.restore();
    }

    /**
     * Replaces FrameLayout's placement: for each ImageView child it lays out the thumb field from
     * touchX, so the thumb position survives relayouts.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView instanceof ImageView) {
                int buttonLeft = (int) (touchX - ((float) button.getMeasuredWidth() / 2));
                int buttonRight = buttonLeft + button.getMeasuredWidth();
                button.layout(buttonLeft, 0, buttonRight, button.getMeasuredHeight());
            }
        }
    }

    /**
     * super.onMeasure runs first so the thumb has a measured height. Width is taken as the spec
     * size in any mode, and height is thumb height plus label text size plus topOffset.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeightSize  = button.getMeasuredHeight() // id.seekbar_button 原高度
                + (int) textPaint.getTextSize() + topOffset;
        // A zero touchX means no position yet. Snapped positions are at least half the thumb
        // width, so they never reset to center.
        if (touchX == 0)
            touchX = (float) viewWidth / 2;// 默认居中
        setMeasuredDimension(viewWidth, measureHeightSize);
    }
}
