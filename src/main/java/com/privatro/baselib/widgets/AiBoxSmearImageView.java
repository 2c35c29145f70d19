/*
 * Image view that draws a dot under the user's finger while they smear over it, then starts
 * follow-up work once the finger lifts. The constructor builds three paints from styled
 * attributes: an overwriting stroke, an erasing stroke of the same width, and a filled dot. Touch
 * down and move update touchX/touchY, extend smearPath and set touching. onDraw reads those fields
 * to draw the dot at the finger, or a shrinking circle once touching is false. On lift, a
 * SmearRunnable is posted to the main-thread handler after 200 ms and a SmearTask is submitted to
 * the ExecutorProvider executor, both given this view.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.ExecutorProvider;

import common.ContextHolder;

import app.log.LogUtils;

import tasks.SmearRunnable;
import tasks.SmearTask;

public class AiBoxSmearImageView extends AppCompatImageView {

    public final Context context;

    /**
     * 涂抹画笔
     */
    public Paint smearPaint;
    /**
     * 橡皮擦画笔
     */
    public Paint clearPaint;
    /**
     * 圆点画笔
     */
    public Paint dotPaint;
    /**
     * 涂抹宽度
     */
    public float smearSize;
    /**
     * 圆点半径
     */
    public float smearRadius;

    /**
     * 涂抹颜色
     */
    public int smearColor;
    /**
     * 圆点阴影半径
     */
    public int shadowRadius;

    /**
     * Color of the dot's shadow, applied through setShadowLayer in onDraw.
     */
    public int shadowColor;
    /**
     * 渐隐扩散值
     */
    public float fadeRadius;
    /**
     * True while the finger is down; onDraw uses it to choose between the full dot and the
     * shrinking circle.
     */
    public boolean touching;
    /**
     * 控件宽度
     */
    public int viewWidth;
    /**
     * 控件高度
     */
    public int viewHeight;
    /**
     * Created on the first lift and reused, so removeCallbacks can find and cancel an earlier
     * posting.
     */
    public SmearRunnable resetRunnable;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    public Handler handler;
    /**
     * 涂抹路径
     */
    public Path smearPath;
    /**
     * 手指按下或滑动地坐标
     */
    public float touchX, touchY;
    public ClipBitmapCallback clipBitmapCallback;

    public AiBoxSmearImageView(Context context) {
        this(context, null);
    }

    public AiBoxSmearImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxSmearImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) ContextHolder.checkNotNull(context);

        // Each value starts from a resource default and is replaced only if the XML attribute sets
        // it.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AiBoxSmearImageView);
        smearColor = context.getColor(R.color.color_trans_black_40);
        smearColor = ta.getColor(R.styleable.AiBoxSmearImageView_smearColor, smearColor);
        smearSize = (int) this.context.getResources().getDimension(R.dimen.dp_27);
        smearSize = ta.getDimensionPixelSize(R.styleable.AiBoxSmearImageView_smearSize, (int) smearSize);
        // The dot is as wide as the stroke, e.g. a 54 px smear size gives a 27 px radius.
        smearRadius = smearSize / 2;
        // All attribute reads are done before this point, since the TypedArray must not be used
        // after recycling.
        ta.recycle();

        handler = new Handler(Looper.getMainLooper());
        smearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        //涂抹时以画笔颜色覆盖目标像素
        smearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        smearPaint.setStyle(Paint.Style.STROKE);
        smearPaint.setStrokeJoin(Paint.Join.ROUND);
        smearPaint.setStrokeCap(Paint.Cap.ROUND);
        smearPaint.setStrokeWidth(smearSize);
        smearPaint.setColor(smearColor);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(this.context.getColor(R.color.color_trans_white_90));
        shadowColor = this.context.getColor(R.color.color_trans_black_20);
        shadowRadius = (int) this.context.getResources().getDimension(R.dimen.dp_4);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // CLEAR wipes the pixels under the stroke to transparent, and the same width as smearPaint
        // makes erasing cover exactly what a smear covers.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStrokeJoin(Paint.Join.ROUND);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setStrokeWidth(smearSize);
        smearPath = new Path();
    }

    /**
     * 设置裁剪图片回调
     *
     * @param callback 裁剪图片回调
     */
    public void setOnClipBitmapCallback(ClipBitmapCallback callback) {
        this.clipBitmapCallback = callback;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Save and restore keep the canvas state unchanged for anything drawn after this view's
        // content.
        canvas.save();

        if (touching) {
            // The shadow layer stays set on dotPaint afterwards, so the fading circle drawn later
            // also has the shadow.
            dotPaint.setShadowLayer(shadowRadius, 0.5f, 0.5f, shadowColor);
            canvas.drawCircle(touchX, touchY, smearRadius, dotPaint);
        } else {
            // Each redraw shrinks the radius by one and schedules the next frame, e.g. starting at
            // 2 it draws radius 1, then 0, then at -1 stops redrawing.
            fadeRadius -= 1f;
            if (fadeRadius > -1) {
                canvas.drawCircle(touchX, touchY, fadeRadius, dotPaint);
                postInvalidate();
            }
        }
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The spec sizes are used whatever the measure mode, so the view takes the full size its
        // parent offers.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        LogUtils.log("控件宽度 widthSize = " + viewWidth);
        LogUtils.log("控件高度 heightSize = " + viewHeight);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                LogUtils.log("手指按下 X 轴 downX = " + touchX);
                LogUtils.log("手指按下 Y 轴 downY = " + touchY);
                float downPx = touchX / 0.0f;
                float downPy = touchY / 0.0f;
                LogUtils.logDetail("手指按下 X 轴比例像素值 ratioDownX = " + downPx);
                LogUtils.logDetail("手指按下 Y 轴比例像素值 ratioDownY = " + downPy);
                if (downPx > 0 && downPy > 0) {
                    smearPath.moveTo(downPx, downPy);
                }
                // Keeps a scrolling parent from taking over the gesture while the user smears.
                getParent().requestDisallowInterceptTouchEvent(true);
                touching = true;

                throw null;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                LogUtils.log("手指滑动 X 轴 moveX = " + touchX);
                LogUtils.log("手指滑动 Y 轴 moveY = " + touchY);
                float movePx = touchX / 0.0f;
                float movePy = touchY / 0.0f;
                LogUtils.logDetail("手指滑动 X 轴比例像素值 ratioMoveX = " + movePx);
                LogUtils.logDetail("手指滑动 Y 轴比例像素值 ratioMoveY = " + movePy);
                if (movePx > 0 && movePy > 0) {
                    smearPath.lineTo(movePx, movePy);
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                touching = true;

                throw null;
            case MotionEvent.ACTION_UP:
                if (resetRunnable == null) {
                    resetRunnable = new SmearRunnable(this, 0);
                }
                // Cancelling before posting means repeated lifts restart the 200 ms delay instead
                // of queuing several runs.
                handler.removeCallbacks(resetRunnable);
                handler.postDelayed(resetRunnable, 200L);
                // The SmearTask runs on the executor from ExecutorProvider, apart from the UI
                // thread that handles touch.
                ExecutorProvider.getInstance().getExecutor().submit(new SmearTask(this, true, 0));
                // Consuming the lift keeps it from reaching the base class handling.
                return true;
        }
        // Actions other than down, move and up, such as cancel, go to the base class handling.
        return super.onTouchEvent(event);
    }

    public interface ClipBitmapCallback {

    }
}
