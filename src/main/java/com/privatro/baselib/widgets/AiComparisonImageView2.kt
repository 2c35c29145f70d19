/*
 * Draws two off-screen ImageViews on its own canvas as a before/after comparison. The normal image
 * fills the view, the effect image shows only to the right of a vertical split line, and a bar
 * drawable is centred on that line. The line sits at splitRatio times the width. A touch near the
 * line takes the gesture from the parent, and dragging moves the line. Images reach the ImageViews
 * through helper tasks run on the UI thread or on a thread pool, and onLayout sizes the ImageViews
 * to this view.
 */
package com.privatro.baselib.widgets

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.app.AppInitializer
import app.helper.LoopAnimationTask
import app.helper.VideoStyleTask
import app.jobs.ActionTask
import com.privatro.baselib.R
import com.privatro.baselib.utils.ImageLoadTask
import com.privatro.baselib.utils.dp
import logging.logger
import java.util.concurrent.Executors

class AiComparisonImageView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Only the value 1 is checked in onDraw, where it shows the normal image alone; any other
     * value, MODE_NORMAL included, draws the split comparison.
     */
    private var compareMode = MODE_NORMAL

    companion object {
        const val MODE_NORMAL = 0
    }

    /**
     * These ImageViews are never children of this View; onLayout sizes them and onDraw paints them
     * directly.
     */
    private val imgEffectLazy = lazy {
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    private val imgNormalLazy = lazy {
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    private var barSize = 0
    private var barMarginBottom = 0
    /**
     * Half-width in pixels of the hit zone around the line, shared by dispatchTouchEvent and
     * onTouchEvent.
     */
    private var touchArea = 0f
    private var lastTouchX = 0f
    /**
     * Fraction of the width where the line sits; drags clamp it to 0..1, but setSplitRatio stores
     * any value as given.
     */
    private var splitRatio = 0f

    /**
     * BitmapLoadCallback sets these; onMeasure only logs them.
     */
    var bitmapWidth = 0
    var bitmapHeight = 0

    private var enabled = true

    private val barDrawableLazy = lazy { ContextCompat.getDrawable(context, R.mipmap.handover_mark) }

    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var pendingTask: LoopAnimationTask? = null

    private val lineHalfWidthLazy = lazy { 1.dp.toFloat() }
    private val dp44Lazy = lazy { 44.dp.toFloat() }
    private val dp54Lazy = lazy { 54.dp.toFloat() }
    private val dp55Lazy = lazy { 55.dp.toFloat() }
    private val dp74Lazy = lazy { 114.dp.toFloat() }

    private val dp44 by dp44Lazy
    private val dp54 by dp54Lazy
    private val dp55 by dp55Lazy
    private val dp74 by dp74Lazy

    private val imgEffectView by imgEffectLazy
    private val imgNormalView by imgNormalLazy

    private val lineHalfWidth by lineHalfWidthLazy
    /**
     * Truncated to an int, e.g. width 1080 and ratio 0.5 give 540.
     */
    private val lineValue: Int
        get() = (width * splitRatio).toInt()

    private val mDrawableBar by barDrawableLazy

    /**
     * Defaults are set first so the styled attributes below can override them.
     */
    init {
        barSize = dp55.toInt()
        barMarginBottom = dp44.toInt()
        touchArea = dp74
        splitRatio = 0.5f
        val h = this.height
        val w = this.width
        enabled = true
        context.obtainStyledAttributes(attrs, R.styleable.AiComparisonImageView).apply {
            barSize = getDimensionPixelSize(R.styleable.AiComparisonImageView_barSize, barSize)
            barMarginBottom = getDimensionPixelSize(
                R.styleable.AiComparisonImageView_barMarginBottom,
                barMarginBottom
            )
            // Recomputed from the final barSize, replacing the dp74 default, e.g. barSize 55dp
            // gives a zone reaching 63dp to each side of the line.
            touchArea = barSize + 8.dp.toFloat()
            recycle()
        }
    }

    //加载并且显示图片
    // The compare line's position as a fraction of the width; LoopAnimationTask animates it.
    fun setSplitRatio(ratio: Float) {
        splitRatio = ratio
        invalidate()
    }

    fun loadImage(imageView: ImageView, path: String) {
        logger("图片资源 = $path")
        val activity = AppInitializer.getCurrentActivity()
        // Both prefixes send URLs to a VideoStyleTask on the current activity's UI thread; any
        // other path goes to an ImageLoadTask submitted to a cached thread pool created for this
        // call.
        if (path.startsWith("https") || path.startsWith("http")) {
            activity.runOnUiThread(VideoStyleTask(this, path, imageView, 0))
        } else {
            Executors.newCachedThreadPool().submit(ImageLoadTask(path, this, imageView, 1))
        }
    }

    /**
     * Each resource id is paired with its target ImageView in an ActionTask run on the current
     * activity's UI thread.
     */
    fun setImages(imgNormal: Int, imgChange: Int) {
        imgNormalView.also {
            AppInitializer.getCurrentActivity().runOnUiThread(ActionTask(this, imgNormal, it, 2))
        }
        imgEffectView.also {
            AppInitializer.getCurrentActivity().runOnUiThread(ActionTask(this, imgChange, it, 2))
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (!enabled) return super.dispatchTouchEvent(event)
        if (event == null) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                // On a down near the line the parent is told not to intercept, so a scrolling
                // parent cannot steal the drag; elsewhere it may intercept again.
                val isInTouchRange = lastTouchX > lineValue - touchArea && lastTouchX < lineValue + touchArea
                return if (isInTouchRange) {
                    // 用户在滑动分割线, 父布局不要拦截触摸事件
                    parent.requestDisallowInterceptTouchEvent(true)
                    // Both branches still call super, so onTouchEvent receives the event.
                    super.dispatchTouchEvent(event)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                    super.dispatchTouchEvent(event)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!enabled) return super.onTouchEvent(event)
        if (event == null) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                lastTouchX = event.x
                val y = event.y
                val isInTouchRange =
                    (lastTouchX > lineValue - touchArea && lastTouchX < lineValue + touchArea)
                if (isInTouchRange) {
                    // Consuming the down is what makes the following MOVE events arrive here.
                    return true // 按在分割线附近时消费事件,以接收后续的滑动
                }
            }

            MotionEvent.ACTION_MOVE -> {
                currentX = event.x
                // 移动的距离
                val diff = currentX - lastTouchX
                // 因为移动分隔线以后,
                // 就会变更分割点
                val newLeft = lineValue + diff
                // Example: width 1000, line at 500, finger moves 30px right, so newLeft 530 and
                // ratio 0.53.
                splitRatio = newLeft / width
                if (splitRatio < 0) {
                    splitRatio = 0f
                } else if (splitRatio >= 1.0f) splitRatio = 1.0f
                // Storing the current x makes each move apply only the change since the previous
                // event.
                lastTouchX = currentX
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP -> {
                Math.abs(downX - currentX)
                return false
            }

            else -> {
                // Other actions, such as cancel, are consumed without moving the line.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)
        if (compareMode == 1) {
            imgNormalView.draw(canvas)
            return
        }
        //绘制正常的图
        imgNormalView.draw(canvas)
        // Each save/restore pair keeps the clip and the translation from leaking into later
        // drawing.
        canvas.save()
        // 要变动的图片
        val left: Int = lineValue
        val top = 0
        val right: Int = width
        val bottom = height // 左侧的位置  上侧的位置 右侧的位置  下侧的位置
        // The effect image is clipped to the region from the line to the right edge, so the normal
        // image stays visible on the left.
        canvas.clipRect(left, top, right, bottom)
        imgEffectView.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(lineValue - barSize / 2.0f, 0f)
        mDrawableBar?.setBounds(0, 0, barSize, height)
        mDrawableBar?.draw(canvas)
        canvas.restore()
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Each ImageView gets the same size as this view, so its scale type crops against the full
        // view area.
        imgEffectView.layout(left, top, right, bottom)
        imgNormalView.layout(left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The raw spec sizes are used whatever the mode, so wrap_content takes the size the parent
        // offers.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        logger("bitmap 位图宽度 = " + bitmapWidth)
        logger("bitmap 位图高度 = " + bitmapHeight)
        resources.displayMetrics.heightPixels
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    private var downX = 0f
    private var currentX = 0f


    // 监听器不会被保存,获取时始终为 null
    var onComparisonImageClickListener: OnComparisonImageClickListener?
        get() = null
        set(value) {
        }

    interface OnComparisonImageClickListener {
        fun onComparisonImageClick()
    }

    fun setEffectImage(imgChange: String) {
        loadImage(imgEffectView, imgChange)
    }

    fun setNormalImage(imgNormal: String) {
        loadImage(imgNormalView, imgNormal)
    }


    fun setCompareMode(mode: Int) {
        if (compareMode == mode) return
        compareMode = mode
        // postInvalidate lets this be called from a non-UI thread; unchanged modes skip the
        // redraw.
        postInvalidate()
    }

    fun setImageScaleType(imgScaleType: ImageView.ScaleType) {
        imgNormalView.scaleType = imgScaleType
        imgEffectView.scaleType = imgScaleType
    }
}
