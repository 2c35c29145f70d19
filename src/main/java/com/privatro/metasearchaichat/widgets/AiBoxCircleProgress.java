/*
 * Draws a fixed-size round badge: a semi-transparent black disc with a white, round-capped stroke
 * arc on top of it that starts at the top (-90 degrees) and has a sweep of 0. Its size comes from
 * dimension resources, not from layout parameters. The constructor resolves all sizes and paints
 * once. onMeasure reports the disc plus one stroke width, and onDraw shifts both shapes by half a
 * stroke to fit those bounds.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.privatro.metasearchaichat.R;

import common.ContextHolder;

public class AiBoxCircleProgress extends View {
    public final int width;
    public final int height;
    public final float strokeWidth;
    public Paint fillPaint;
    public Paint strokePaint;
    public float radius;

    public AiBoxCircleProgress(Context context) {
        this(context, null);
    }

    public AiBoxCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        new Handler(Looper.getMainLooper());

        Context ctx = ContextHolder.requireContext(context);
        //宽
        width = (int) ctx.getResources().getDimension(R.dimen.dp_50);
        //高
        height = (int) ctx.getResources().getDimension(R.dimen.dp_50);

        // The dimension is cast to int before it is stored as a float, so any fractional part is
        // dropped.
        strokeWidth = (int) ctx.getResources().getDimension(R.dimen.dp_2);

        //背景的圆 paint
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(ctx.getColor(R.color.transparent30Black));
        fillPaint.setStyle(Paint.Style.FILL);

        //进度条paint
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //只显示边界轮廓线
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(ctx.getColor(R.color.white));
        //设置线头为圆形
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(strokeWidth);

        new RectF();
        // Only the width sets the radius; the height is used solely for the arc's bounds.
        radius = width / 2.0F;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A stroke is centred on its path, so half of it lies outside the shape. Shifting
        // everything by half a stroke keeps that half inside the view; a 4 px stroke gives an
        // offset of 2.
        float offset = strokeWidth / 2;
        //画背景
        canvas.drawCircle(radius + offset, radius + offset, radius, fillPaint);
        //画进度条
        canvas.drawArc(offset, offset, width + offset, height + offset, -90, 0, false, strokePaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The specs passed to super are overridden here, so the view ignores its layout size. A
        // 100 px width with a 4 px stroke always measures 104 x 104.
        setMeasuredDimension((int) (width + strokeWidth), (int) (height + strokeWidth));
    }

}
