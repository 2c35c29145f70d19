/*
 * Draws a full-window guide overlay with an optional hint view placed above the target. The
 * overlay is a translucent mask with a cut-out over a target view and, for the rect shape, a
 * second cut-out below it for a hint area. Callers set targetView, call getTargetViewPosition
 * after the target is laid out so that measured becomes true, then call show. show adds the hint
 * view and attaches this layout to the activity's decor view. Each onDraw paints the mask into a
 * new bitmap, erases the chosen shape with SRC_OUT paints and draws the bitmap onto the canvas.
 */
package com.privatro.metasearchaichat.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.privatro.baselib.utils.DensityUtils;

/**
 * 新手引导：在根View上添加一个半透明蒙层，并镂空目标View及其下方的提示区域。
 */
public class GuideDoubleView extends RelativeLayout {

    /**
     * Values for shapeType; any other value draws the mask with no cut-out.
     */
    private static final int TypeCircle = 0;
    private static final int TypeOval = 1;
    private static final int TypeRect = 2;
    private static final int TypeSquare = 11;
    private static final int TypeMatch = 12;

    /**
     * Target position in window pixels as [x, y], filled by getLocationInWindow.
     */
    public final int[] targetLocation = new int[2];

    /**
     * The target size is copied from the view only while targetWidth or targetHeight is zero, so a
     * preset non-zero pair is kept.
     */
    public int targetWidth;
    public int targetX;
    public int targetHeight;
    /**
     * Set by getTargetViewPosition; show does nothing until it is true.
     */
    public boolean measured = false;
    /**
     * Chooses the cut-out shape in onDraw; the default 0 is the circle.
     */
    public int shapeType;
    public View hintView;
    /**
     * Hint area height in dp, converted with DensityUtils.dpToPx and used by the rect shape only.
     */
    public int hintHeight;
    public View targetView;

    /**
     * Copied into maskPaint only in the constructor, so changing it later does not change the
     * mask.
     */
    public int maskColor = 0xd9000000;
    /**
     * Together with shown, keeps show from adding the hint view or this overlay a second time.
     */
    public boolean hintAdded = false;
    public boolean shown = false;

    public final Paint maskPaint;
    public final Paint clearPaint;
    public final FrameLayout decorView;
    public final Paint hintPaint;

    public GuideDoubleView(Context context) {
        this(context, null);
    }

    public GuideDoubleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an Activity whose decor view is a FrameLayout, or the casts throw
     * ClassCastException; the screen size is only logged.
     */
    public GuideDoubleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Log.i("GuideView", " --- GuideView");
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels; // 获取屏幕宽度
        int screenHeight = dm.heightPixels; // 获取屏幕高度
        decorView = (FrameLayout) ((Activity) getContext()).getWindow().getDecorView();
        maskPaint = new Paint();
        clearPaint = new Paint();
        hintPaint = new Paint();
        maskPaint.setColor(maskColor);

        Log.i("GuideView", "screenWidth : " + screenWidth);
        Log.i("GuideView", "screenHeight : " + screenHeight);
    }

    /**
     * Does nothing unless measured is true and the overlay is not yet shown. The hint's top margin
     * is the target's window y minus its height: a target at y 400 with height 100 puts the hint's
     * top edge at 300.
     */
    public final void show() {
        if (!shown && measured) {
            Log.i("GuideView", "show : add GuideView into DecorView");
            setBackgroundColor(Color.TRANSPARENT);
            if (!hintAdded) {
                Log.i("GuideView", " --- addHintView");
                if (hintView != null) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    setGravity(Gravity.TOP);
                    int top = targetLocation[1] - targetHeight;//顶部显示
                    params.setMargins(0, top, 0, 0);
                    addView(hintView, params);
                    hintAdded = true;
                }
            }
            decorView.addView(this);//最上层绘制后，就是这个View，背景透明
            shown = true;
        }
    }

    /**
     * targetView must be set, and its size is non-zero only after layout. measured becomes true
     * only when x >= 0 and y > 0. A zero-size target resets it to false, while a sized target at y
     * 0 leaves it unchanged.
     */
    public void getTargetViewPosition() {
        Log.i("GuideView", "getTargetViewPosition");
        if (targetView.getWidth() > 0 && targetView.getHeight() > 0) {
            //存储受控View所在窗口绝对位置的整型数据,单位为像素，测量起始位置为窗口左上角
            targetView.getLocationInWindow(targetLocation);
            if (targetWidth == 0 || targetHeight == 0) {
                targetWidth = targetView.getWidth();
                targetHeight = targetView.getHeight();
            }
            if (targetLocation[0] >= 0 && targetLocation[1] > 0) {
                measured = true;
            }
            Log.i("GuideView", "targetView.width : " + targetView.getWidth() + " location x : " + targetLocation[0]);
            Log.i("GuideView", "targetView.height : " + targetView.getHeight() + " location y : " + targetLocation[1]);
        } else {
            measured = false;
            Log.i("GuideView", "targetView is not measured,please user view.post(Runnable run) initialize GuideView");
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Log.i("GuideView", " --- onDraw");
        Log.i("GuideView", " --- drawMaskLayer");
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        bitmapCanvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), maskPaint);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT); // SRC_OUT 模式，用来剪掉两图层相交的部分
        clearPaint.setXfermode(xfermode);
        clearPaint.setAntiAlias(true);
        hintPaint.setXfermode(xfermode);
        hintPaint.setAntiAlias(true);

        if (!"0".equals(0)) {
            targetX = (targetLocation[0] + 0);
        } else {
            targetX = (targetLocation[0]);
        }

        int left = targetX + 0;
        int top = targetLocation[1] + 0;
        int right = targetX + targetWidth + 0 - 0;
        int bottom = targetLocation[1] + targetHeight + 0 - 0;
        RectF targetRect = new RectF(left + (float) 0, top + (float) 0, right, bottom);
        switch (shapeType) {
            // The circle's centre uses targetWidth for both offsets, so its y is the top plus half
            // the width: a target at (100, 400) sized 80x40 gives centre (140, 440) and radius 40.
            case TypeCircle:
                bitmapCanvas.drawCircle(targetX + targetWidth / 2, targetLocation[1] + (targetWidth / 2), targetWidth / 2, clearPaint);
                break;
            case TypeOval:
                bitmapCanvas.drawOval(targetRect, clearPaint);
                break;
            // Both cut-outs share the target's x span and a 16 dp corner radius; the hint cut-out
            // starts 12 dp below the target's bottom and is hintHeight dp tall.
            case TypeRect:
                bitmapCanvas.drawRoundRect(
                        new RectF(targetX, targetLocation[1],
                                targetX + targetWidth, targetLocation[1] + targetHeight),
                        DensityUtils.dpToPx(16), DensityUtils.dpToPx(16), clearPaint);
                // 目标下方的提示区域
                bitmapCanvas.drawRoundRect(
                        new RectF(targetX, targetLocation[1] + targetHeight + DensityUtils.dpToPx(12),
                                targetX + targetWidth, targetLocation[1] + targetHeight + DensityUtils.dpToPx(12) + DensityUtils.dpToPx(hintHeight)),
                        DensityUtils.dpToPx(16), DensityUtils.dpToPx(16), hintPaint);
                break;
            // The radius is half the larger side, while TypeMatch below uses half the smaller
            // side. Both are centred like the circle, by width, with integer division, so a width
            // of 81 gives an offset of 40.
            case TypeSquare:
                int SquareLength = Math.max(targetWidth, targetHeight);
                bitmapCanvas.drawCircle(targetLocation[0] + targetWidth / 2, targetLocation[1] + (targetWidth / 2), SquareLength / 2, clearPaint);
                break;
            case TypeMatch:
                int minSize = Math.min(targetWidth, targetHeight);
                bitmapCanvas.drawCircle(targetLocation[0] + targetWidth / 2, targetLocation[1] + (targetWidth / 2), minSize / 2, clearPaint);
                break;
        }
        canvas.drawBitmap(bitmap, 0, 0, maskPaint);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.i("GuideView", " --- onLayout");
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i("GuideView", " --- onMeasure");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
