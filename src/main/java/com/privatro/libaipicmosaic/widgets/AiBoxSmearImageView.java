/*
 * Shows a picture that the user paints over with a finger, keeping the painted stroke as one Path
 * in picture pixels. Touch points are divided by imageScale, the ratio of view height to
 * sourceBitmap height set in onMeasure, and added to smearPath; commitSmear draws the whole path
 * through bitmapCanvas, erases it through maskCanvas, and shows overlayBitmap. A white circle
 * follows the finger and shrinks away after lift, and lift also submits a MosaicClipTask.
 * sourceBitmap, overlayBitmap and both canvases must be assigned before the view is measured or
 * touched, since onMeasure and commitSmear read them.
 */
package com.privatro.libaipicmosaic.widgets;

import com.privatro.libaipicmosaic.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.privatro.baselib.utils.BitmapSaveTask;
import com.privatro.baselib.utils.ExecutorProvider;
import com.privatro.baselib.utils.FileUtils;

import common.ContextHolder;

import logging.Logger;

import mosaic.MosaicClipTask;

public class AiBoxSmearImageView extends AppCompatImageView {

    /**
     * Both canvases get every stroke in commitSmear and are drawn in picture pixels, because the
     * path holds divided coordinates.
     */
    public Canvas bitmapCanvas;
    public Canvas maskCanvas;
    public Bitmap overlayBitmap;
    public Bitmap maskBitmap;
    public Paint smearPaint;
    public Paint clearPaint;
    public Path smearPath;
    public Bitmap sourceBitmap;
    public int smearColor;
    /**
     * smearSize is the stroke width in view pixels; smearRadius is half of it and sizes both the
     * touch circle and the edge margin used when clamping moves.
     */
    public float smearSize, smearRadius;
    /**
     * touchX and touchY stay in view pixels, where the circle is drawn; only the path uses the
     * divided values.
     */
    public float touchX, touchY;
    /**
     * Counts down by one per onDraw after the clear runnable resets it to smearRadius.
     */
    public float fadeRadius;
    public int viewWidth, viewHeight;
    public Handler mainHandler;
    public Runnable clearRunnable;
    public Paint circlePaint;
    public int shadowColor, shadowRadius;
    public Paint outlinePaint;
    public int outlineWidth;
    public float imageScale;
    public String label;
    public final Context context;
    /**
     * True from commitSmear until the clear runnable fires; onDraw uses it to choose between the
     * steady circle and the shrinking one.
     */
    public boolean drawComplete;
    /**
     * When true, onDraw centres the circle if no touch is recorded yet, and the next touch event
     * of any kind empties smearPath first.
     */
    public boolean centerPending = false;
    public OnClipBitmapCallback clipCallback;
    public Path clipPath;

    public AiBoxSmearImageView(Context context) {
        this(context, null);
    }

    public AiBoxSmearImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxSmearImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context returned by ContextHolder.get is stored and also used for the rest of the
        // constructor, including the attribute lookup.
        this.context = context = (Context) ContextHolder.get(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AiBoxSmearImageView);
        smearColor = context.getColor(R.color.color_trans_black_40);
        // The layout attribute wins; the color resource is only the fallback.
        smearColor = typedArray.getColor(R.styleable.AiBoxSmearImageView_smearColor, smearColor);
        // The dimension is cut to an int, so a size such as 80.9 pixels becomes 80; a smearSize
        // attribute overrides it.
        smearSize = (int) context.getResources().getDimension(R.dimen.dp_27);
        smearSize = typedArray.getDimensionPixelSize(R.styleable.AiBoxSmearImageView_smearSize, (int) smearSize);
        smearRadius = smearSize / 2;
        // recycle() must come after the last read from typedArray.
        typedArray.recycle();
        mainHandler = new Handler(Looper.getMainLooper());
        smearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // SRC makes the stroke replace pixels instead of blending, so with a translucent color,
        // overlapping parts of the path and repeated redraws keep one alpha rather than growing
        // darker.
        smearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        smearPaint.setStyle(Paint.Style.STROKE);
        smearPaint.setStrokeJoin(Paint.Join.ROUND);
        smearPaint.setStrokeCap(Paint.Cap.ROUND);
        smearPaint.setStrokeWidth(smearSize);
        smearPaint.setColor(smearColor);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(context.getColor(R.color.color_trans_white_90));
        shadowColor = context.getColor(R.color.color_trans_black_20);
        shadowRadius = (int) context.getResources().getDimension(R.dimen.dp_4);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // CLEAR makes every pixel the stroke covers fully transparent on the mask; its width
        // matches smearPaint so mask and overlay cover the same area.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStrokeJoin(Paint.Join.ROUND);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setStrokeWidth(smearSize);
        outlineWidth = 2;
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(context.getColor(R.color.color_red_FF0000));
        outlinePaint.setStrokeWidth(outlineWidth);
        smearPath = new Path();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        Logger.h("控件宽度 widthSize = " + viewWidth);
        Logger.h("控件高度 heightSize = " + viewHeight);
        // Example: a view 1080 pixels high over a 2160-pixel-high picture gives 0.5, so a touch at
        // (300, 400) lands at (600, 800) in the picture; the same factor is used for x, so the
        // mapping holds only if the picture's width is scaled by that ratio too.
        imageScale = (float) viewHeight / sourceBitmap.getHeight();
        Logger.h("控件和图片的高度比例：" + imageScale);
        // A zero view height gives 0 here; 1 is used so the divisions below and in onTouchEvent
        // never divide by zero.
        if (imageScale == 0) {
            imageScale = 1;
        }
        // Dividing by the scale keeps the stroke the same width on screen: 81 view pixels at scale
        // 0.5 become 162 picture pixels.
        clearPaint.setStrokeWidth(smearSize / imageScale);
        smearPaint.setStrokeWidth(smearSize / imageScale);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (drawComplete) {
            if (centerPending && touchX == 0 && touchY == 0) {
                touchX = viewWidth / 2f;
                touchY = viewHeight / 2f;
            }
            circlePaint.setShadowLayer(shadowRadius, 0.5f, 0.5f, shadowColor);
            canvas.drawCircle(touchX, touchY, smearRadius, circlePaint);
        } else {
            // Shrinks one pixel per frame: from 40.5 it draws 39.5, 38.5 and so on down to -0.5,
            // then stops; before the first fade fadeRadius starts at 0, so it only drifts negative
            // and nothing is drawn.
            fadeRadius--;
            if (fadeRadius > -1) {
                canvas.drawCircle(touchX, touchY, fadeRadius, circlePaint);
                // Asks for the next frame, so the shrink runs without further input until
                // fadeRadius is no longer above -1.
                postInvalidate();
            }
        }
        canvas.restore();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // A pending centre request empties the path on the first event, so strokes made before it
        // are not redrawn by later commitSmear calls; what they already painted stays in the
        // bitmaps.
        if (centerPending) {
            smearPath.reset();
            centerPending = false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
            float downX = touchX;
            float downY = touchY;
            Logger.h("手指按下 X 轴 downX = " + downX);
            Logger.h("手指按下 Y 轴 downY = " + downY);
            float ratioDownX = downX / imageScale;
            float ratioDownY = downY / imageScale;
            Logger.f("手指按下 X 轴比例像素值 ratioDownX = " + ratioDownX);
            Logger.f("手指按下 Y 轴比例像素值 ratioDownY = " + ratioDownY);
            // A down point at zero on either axis starts no new contour, so the next lineTo
            // continues from the previous end point, or from (0, 0) on an empty path.
            if (ratioDownX > 0 && ratioDownY > 0) {
                smearPath.moveTo(ratioDownX, ratioDownY);
            }
            // Keeps parent views from taking over the gesture, for example to scroll, while
            // painting.
            getParent().requestDisallowInterceptTouchEvent(true);
            // Painting on down shows the touch circle at once, before any move.
            commitSmear();
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            touchX = event.getX();
            touchY = event.getY();
            float moveX = touchX;
            float moveY = touchY;
            Logger.h("手指滑动 X 轴 moveX = " + moveX);
            Logger.h("手指滑动 Y 轴 moveY = " + moveY);
            int sourceBitmapWidth = sourceBitmap.getWidth();
            int sourceBitmapHeight = sourceBitmap.getHeight();
            final float ratioMoveX = moveX / imageScale;
            final float ratioMoveY = moveY / imageScale;
            // Clamping keeps the whole stroke inside the picture: with smearRadius 40 and scale
            // 0.5, addNum is 81, so on a 1000-pixel-wide picture x stays between 81 and 919; 20
            // becomes 81 and 950 becomes 919.
            float addNum = smearRadius / imageScale + 1;
            float maxX = sourceBitmapWidth - addNum;
            float maxY = sourceBitmapHeight - addNum;
            float initialX = ratioMoveX < addNum ? addNum : ratioMoveX;
            float finalX = initialX > maxX ? maxX : initialX;
            float initialY = ratioMoveY < addNum ? addNum : ratioMoveY;
            float finalY = initialY > maxY ? maxY : initialY;
            Logger.f("手指滑动 X 轴比例像素值 ratioMoveX = " + finalX);
            Logger.f("手指滑动 Y 轴比例像素值 ratioMoveY = " + finalY);
            if (finalX > 0 && finalY > 0) {
                smearPath.lineTo(finalX, finalY);
            }
            getParent().requestDisallowInterceptTouchEvent(true);
            commitSmear();
            return true;
        }
        // Lift starts the delayed fade and submits a MosaicClipTask with this view and true to the
        // shared executor; ACTION_CANCEL goes to super instead, so neither runs for a cancelled
        // gesture.
        if (action == MotionEvent.ACTION_UP) {
            scheduleClear();
            ExecutorProvider.getInstance().getExecutor().submit(new MosaicClipTask(this, true));
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Redraws the whole smearPath on each call, not just the new segment, and SRC mode keeps the
     * repainted old parts from darkening. drawComplete is set first so the requested redraw shows
     * the steady circle, and setImageBitmap hands the updated overlayBitmap to the view each time.
     */
    public final void commitSmear() {
        drawComplete = true;
        bitmapCanvas.drawPath(smearPath, smearPaint);
        maskCanvas.drawPath(smearPath, clearPaint);
        postInvalidate();
        setImageBitmap(overlayBitmap);
    }

    public final void scheduleClear() {
        // The runnable is made once and reused so removeCallbacks can find it; removing before
        // posting means several lifts within 200 ms leave one pending fade, timed from the last
        // lift.
        if (clearRunnable == null) {
            // Lets the touch indicator shrink away after the finger is lifted
            clearRunnable = () -> {
                drawComplete = false;
                fadeRadius = smearRadius;
                postInvalidate();
            };
        }
        mainHandler.removeCallbacks(clearRunnable);
        mainHandler.postDelayed(clearRunnable, 200);
    }

    // Callback interface
    public interface OnClipBitmapCallback {
        /**
         * Receives the path written by saveBitmap, through ClipResultForwarder.
         */
        void onClipComplete(String path);
        /**
         * Receives the path from a ClipSaveForwarder built with notifySave true.
         */
        void onClipSaveComplete(String path);
    }

    /** Saves the smeared picture to a file; the saved path goes to onClipComplete. */
    public final void saveBitmap() {
        String dir = FileUtils.getAiboxFilesDir(context, "ai_pic_mosaic");
        // The file name is fixed, so each save writes the same path and replaces the previous
        // file.
        String path = new java.io.File(dir, "ai_pic_mosaic_process_bitmap.png").getPath();
        // The bitmap is written on the FileUtils executor, so saveBitmap returns before the file
        // is ready; the path arrives later through ClipResultForwarder.
        FileUtils.getExecutor().submit(new BitmapSaveTask(100, overlayBitmap, new ClipResultForwarder(this), path));
    }

    public void setOnClipBitmapCallback(OnClipBitmapCallback callback) {
        // Both forwarders read clipCallback when a result arrives, so a callback set after a save
        // starts still gets it, and null silences them.
        this.clipCallback = callback;
    }
}
