/*
 * Draws a stored expression string as plain text, without parsing it or laying out math notation,
 * using one black anti-aliased paint at text size 50.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/*
 * 数学表达式文本预览视图
 **/

public class MathTextView extends View {

    public String expression;

    public Paint paint;

    public MathTextView(Context context) {
        super(context);
        paint = new Paint();
        paint.setTextSize(50);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
    }

    public MathTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setTextSize(50);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
    }

    public void setMathExpression(String expression) {
        this.expression = expression;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (expression != null) {
            // The baseline sits at y = 50, equal to the text size, so the tops of the glyphs land
            // near the top edge. A null expression draws nothing, and long text is clipped at the
            // right edge rather than wrapped.
            canvas.drawText(expression, 10, 50, paint);
        }
    }

}
