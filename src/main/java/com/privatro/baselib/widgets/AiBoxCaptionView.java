/*
 * Draws the caption text twice to get an outlined look. The TextView's own paint is set to a
 * 5-pixel stroke with a one-colour shader, so normal text drawing produces the outline. onDraw
 * then fills the same string on top with a separate fill paint in innerColor. The string is kept
 * both in the text field and as the TextView text, and textSize holds pixels for the fill paint;
 * the setters keep these in step and request a redraw.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.privatro.baselib.R;
import com.privatro.baselib.mgr.ClassNameLogger;

import common.ContextHolder;

import app.core.StringUtils;

/**
 * @description :
 * <p>
 * 自定义字幕TextView
 */
public class AiBoxCaptionView extends AppCompatTextView {

    public final Context context;
    //文字内置颜色
    public int innerColor;
    public TextPaint paint;
    public String text;
    public float textSize;
    public int textWidth;

    public AiBoxCaptionView(Context context) {
        this(context, null);
    }

    public AiBoxCaptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxCaptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.checkNotNull(context);
        /*
         * 获取字符串属性
         */
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AiBoxCaptionView);
        text = typedArray.getString(R.styleable.AiBoxCaptionView_android_text);
        if (text == null) {
            // An empty string keeps the width measure below and drawText away from null.
            text = "";
        }
        //获得描边文字大小
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19, context.getResources().getDisplayMetrics());
        // An android:textSize in the layout replaces the 19dp default; both values are in pixels.
        textSize = typedArray.getDimensionPixelSize(R.styleable.AiBoxCaptionView_android_textSize, (int) textSize);
        typedArray.recycle();
        setIncludeFontPadding(true);
        //设置文字内部颜色
        innerColor = this.context.getColor(R.color.color_F6F6F6);

        /*
         * 设置描边样式
         */
        Paint paint = getPaint();
        paint.setStrokeWidth(5.0f);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.STROKE);
        // The start and end colours are the same, so the shader paints the outline in one solid
        // colour.
        Shader mShader = new LinearGradient(0, 0,
                paint.measureText(getText().toString()), 0,
                Color.BLACK,Color.BLACK, Shader.TileMode.CLAMP);
        paint.setShader(mShader);
        /*
         * 设置内部文字样式
         */
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(innerColor);
        this.paint.setStyle(Paint.Style.FILL);

        //测量内部文字宽度（实际显示宽度）
        int count = text.length();
        float[] widths = new float[count];
        // Adds the fill paint's per-character widths into textWidth, which is then logged.
        this.paint.getTextWidths(text, widths);
        textWidth = 0;
        for (int j = 0; j < count; j++) {
            textWidth += widths[j];
        }
        ClassNameLogger.appendAndLog(StringUtils.newBuilder("tester 字幕宽度 = "), textWidth);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Set again on every draw so the fill keeps the outline's size after any setTextSize call.
        paint.setTextSize(textSize);
        TextPaint paint = getPaint();
        // x is the stroke width divided by 14 (5 / 14, about 0.36 px) and y is the TextView
        // baseline, so the fill lands on the stroked glyphs.
        canvas.drawText(text, paint.getStrokeWidth() / 14, getBaseline(), this.paint);
    }

    //设置字幕文字
    public void setCaptionText(String s) {
        text = s;
        setText(s);
        postInvalidate();
        requestLayout();
    }

    //设置内部颜色
    public void setTextInnerColor(int value) {
        innerColor = value;
        paint.setColor(value);
        postInvalidate();
    }

    //设置外部颜色
    public void setTextOutColor(int value) {
        Paint paint = getPaint();
        Shader mShader = new LinearGradient(0, 0,
                paint.measureText(getText().toString()), 0,
                value,value, Shader.TileMode.CLAMP);
        paint.setShader(mShader);
        postInvalidate();
    }

    @Override
    public final void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Converts the size from its unit into pixels for the fill paint; super has already
        // resized the outline.
        textSize = TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics());
        postInvalidate();
    }

    //必须手动设置文字大小
    @Override
    public void setTextSize(float size) {
        // Takes the size as pixels and sets it directly on the outline paint, without calling
        // super.setTextSize.
        textSize = size;
        getPaint().setTextSize(size);
        this.measure(View.MeasureSpec.EXACTLY, 0);
        postInvalidate();
        requestLayout();
    }
}
