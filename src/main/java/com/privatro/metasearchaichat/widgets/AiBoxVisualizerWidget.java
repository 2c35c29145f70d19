/*
 * Draws a plain white box sized by its parent's offered space, or by the dp_300 and dp_60
 * dimensions when the parent leaves a size open. The constructor prepares an anti-aliased paint in
 * the dark 333 color with round joins and a dp_2 stroke, and onDraw fills the whole canvas with
 * the white color resource.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.privatro.metasearchaichat.R;

import common.ContextHolder;

public class AiBoxVisualizerWidget extends View {
   public final Context context;
   public Paint paint;

   public AiBoxVisualizerWidget(Context context) {
      this(context, (AttributeSet)null, 0);
   }

   public AiBoxVisualizerWidget(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public AiBoxVisualizerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.context = ContextHolder.require(context);
      // Flag 1 is Paint.ANTI_ALIAS_FLAG.
      Paint fillPaint = new Paint(1);
      this.paint = fillPaint;
      fillPaint.setColor(this.context.getColor(R.color.color_black_333));
      this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.paint.setStrokeJoin(Paint.Join.ROUND);
      // The dimension is cut to whole pixels before it becomes the stroke width.
      this.paint.setStrokeWidth((int)this.context.getResources().getDimension(R.dimen.dp_2));
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // drawColor covers the full clip, so the fill does not depend on the measured size.
      canvas.drawColor(this.context.getColor(R.color.white));
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      int heightSize = MeasureSpec.getSize(heightMeasureSpec);
      // EXACTLY and AT_MOST both take the offered size in full; UNSPECIFIED falls back to dp_300
      // wide.
      if (widthMode != MeasureSpec.EXACTLY && widthMode != MeasureSpec.AT_MOST) {
         // widthMode is reused to hold the chosen width, so after this branch it is a size, not a
         // mode.
         widthMode = (int)this.context.getResources().getDimension(R.dimen.dp_300);
      } else {
         widthMode = widthSize;
      }

      if (heightMode != MeasureSpec.EXACTLY && heightMode != MeasureSpec.AT_MOST) {
         // Height follows the same rule: an UNSPECIFIED height falls back to dp_60.
         heightMode = (int)this.context.getResources().getDimension(R.dimen.dp_60);
      } else {
         heightMode = heightSize;
      }

      // Replaces the size super.onMeasure stored, so the suggested minimum size has no effect.
      this.setMeasuredDimension(widthMode, heightMode);
   }
}
