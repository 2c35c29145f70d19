/*
 * Shows a bitmap scaled to cover the view and centered, draws a square outline as wide as the view
 * and centered vertically, and cuts that square out as a new bitmap. onDraw recomputes scale,
 * matrix and cropRect on every pass, and getCroppedBitmap reuses that matrix and rectangle. A crop
 * is therefore only available after the view has been drawn at least once with a bitmap set. Touch
 * input is consumed without moving the crop box.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropView extends View {
    public Bitmap bitmap;
    /**
     * Rebuilt in view coordinates on each draw, and stays null until the first draw that has a
     * bitmap.
     */
    public RectF cropRect;
    public Paint paint = new Paint();
    /**
     * Bitmap-to-view transform from the last onDraw, shared with getCroppedBitmap so the crop
     * matches what is on screen.
     */
    public Matrix matrix = new Matrix();
    public float scale = 1.0f; // Bitmap缩放比例

    public CropView(Context context) {
        super(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 设置图片
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    // 获取裁剪区域的Bitmap
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || cropRect == null) {
            return null;
        }

        // 获取原始Bitmap的大小
        RectF bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

        // 映射矩阵根据当前的缩放比例
        matrix.mapRect(bitmapRect);

        // 创建一个新的Bitmap用于裁剪
        int cropWidth = (int) cropRect.width();
        // The output size is the crop box size in view pixels, truncated; a 1080-wide view gives a
        // 1080x1080 bitmap.
        int cropHeight = (int) cropRect.height();
        Bitmap croppedBitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(croppedBitmap);

        Matrix cropMatrix = new Matrix();
        // Uses the on-screen matrix shifted so the crop box's top-left corner becomes the origin,
        // cutting out the boxed region.
        cropMatrix.set(matrix);
        cropMatrix.postTranslate(-cropRect.left, -cropRect.top);

        canvas.drawBitmap(bitmap, cropMatrix, paint);

        return croppedBitmap;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 防止bitmap为空的情况下绘制
        if (bitmap == null) {
            return;
        }

        // 获取Bitmap的宽高
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // 根据宽高比例自动调整缩放比例
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        // Taking the larger ratio makes the bitmap cover the whole view; a 1080x1920 view with a
        // 540x1200 bitmap gives max(2.0, 1.6) = 2.0, which is then clamped to between 1 and 5.
        scale = Math.max(viewWidth / bitmapWidth, viewHeight / bitmapHeight);

        // 设置最小和最大缩放比例
        float minScale = 1.0f; // 最小缩放比例
        float maxScale = 5.0f; // 最大缩放比例
        scale = Math.max(minScale, Math.min(scale, maxScale)); // 限制缩放范围

        // 重置matrix
        matrix.reset();

        // 缩放和居中
        matrix.postScale(scale, scale);
        // Centers the scaled bitmap; with the numbers above the offsets are (1080 - 1080) / 2 = 0
        // and (1920 - 2400) / 2 = -240, so the overflow is split between top and bottom.
        matrix.postTranslate((viewWidth - bitmapWidth * scale) / 2, (viewHeight - bitmapHeight * scale) / 2);

        // 绘制bitmap
        canvas.drawBitmap(bitmap, matrix, paint);

        // 绘制垂直居中的正方形裁剪框
        cropRect = new RectF(0, (viewHeight - viewWidth / 1) / 2, viewWidth + 0, (viewHeight - viewWidth / 1) / 2 + viewWidth / 1);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(cropRect, paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        // Returning true claims every gesture, so touches on this view never reach the views below
        // it.
        return true;
    }
}
