/*
 * Shows an original image and a processed image split by a vertical line the user can drag
 * sideways: the original is on the left and the processed image on the right. The two images live
 * in ImageViews that are never attached to a layout; this view sizes them in onLayout and draws
 * them into its own canvas in onDraw. The shared state is lineFraction, the line's share of the
 * width, which setLineFraction and drags update and lineValue turns into pixels. Images arrive
 * through loadImage or setImageResources, or through ImageLoadTarget, which stores the bitmap and
 * redraws this view.
 */
package com.privatro.baselib.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.app.AppInitializer
import logging.Logger2
import app.helper.BitmapDecodeTask
import app.helper.ImageLoadTask
import app.util.ComputedValue
import com.privatro.baselib.R
import com.privatro.baselib.utils.DensityUtils
import com.privatro.libaipicenhance.ui.AiPicEnhancePicDetailActivity
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.concurrent.Executors
import kotlin.math.abs

/**
 * 图片对比控件
 */
class AiComparisonImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * onDraw treats only mode 1 specially, so this value and the default of 0 both draw the full
     * comparison.
     */
    companion object {
        //带滑动条模式
        const val MODE_SLIDER = 0

    }

    //处理图片对比页的点击事件
    interface OnComparisonImageClickListener

    var requestBuilder: RequestBuilder<Bitmap>? = null

    /**
     * Used only as a drawing helper, so its scale type must match imgNormalView for the two halves
     * to line up.
     */
    private val imgEffectView by lazy {
        ImageView(context).apply {
            this.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    private val imgNormalView by lazy {
        ImageView(context).apply {
            this.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    /**
     * Either drawable may be null, which is why onDraw draws them with safe calls.
     */
    private val mDrawableBar by lazy { ContextCompat.getDrawable(context, R.mipmap.compare_img) }
    private val mDrawableLine by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.solid_img_contrast_line
        )
    }
    /**
     * The visible line is twice this, 2dp, centred on lineValue.
     */
    private val lineHalfWidth by lazy { DensityUtils.dpToPx(1f).toFloat() }
    private val dp44 by lazy { DensityUtils.dpToPx(44f).toFloat() }
    private val dp54 by lazy { DensityUtils.dpToPx(54f).toFloat() }
    private val dp55 by lazy { DensityUtils.dpToPx(55f).toFloat() }
    private val dp74 by lazy { DensityUtils.dpToPx(114f).toFloat() }

    private var compareMode = 0           // 对比模式，为 1 时只绘制原图
    /**
     * touchX is the base for each move delta, downX is where the press began, and moveX is the
     * latest x, which is compared with downX on lift to detect a tap.
     */
    var touchX: Float = 0f
    var downX: Float = 0f
    var moveX:Float = 0f
    private var barSize = 0
    private var barMarginBottom = 0
    private var lineTouchSlop = 0f
    private var lineFraction = 0f
    /**
     * Written by ImageLoadTarget; onMeasure only logs these.
     */
    var bitmapWidth = 0
    var bitmapHeight = 0

    /**
     * When false, both touch overrides defer entirely to View's default handling.
     */
    private var touchEnabled = false

    private val mainHandler: Handler

    /** Runs the comparison once by itself; the picture enhance page posts and removes it. */
    @JvmField
    var autoRunTask: Runnable? = null

    /**
     * Public so the page can post or remove autoRunTask; the main looper keeps those runs on the
     * UI thread.
     */
    @JvmField
    val autoRunHandler: Handler = Handler(Looper.getMainLooper())

    /** Moves the dividing line to that share of the width (0 to 1) and redraws. */
    fun setLineFraction(fraction: Float) {
        // A value of 1.3 becomes 1, and -0.2 becomes 0.
        lineFraction = fraction.coerceIn(0f, 1f)
        invalidate()
    }

    init {
        mainHandler = Handler(Looper.getMainLooper())
        //默认值
        barSize = dp55.toInt()
        barMarginBottom = dp44.toInt()
        lineTouchSlop = dp74
        lineFraction = .5f
        val targetWidth:Int = width
        val targetHeight:Int = height
        touchEnabled = true

        // XML can override the 55dp bar size and the 44dp bottom margin.
        val array = context.obtainStyledAttributes(attrs, R.styleable.AiComparisonImageView)

        with(array) {
            barSize = getDimensionPixelSize(
                R.styleable.AiComparisonImageView_barSize,
                barSize
            )
            barMarginBottom = getDimensionPixelSize(
                R.styleable.AiComparisonImageView_barMarginBottom,
                barMarginBottom
            )
            val slopPadding = DensityUtils.dpToPx(8f).toFloat()
            // The grab zone reaches this far on each side of the line; for example, the default
            // 55dp bar gives 63dp each side.
            lineTouchSlop = barSize + slopPadding
        }

        // Called only after every attribute has been read, as TypedArray values cannot be used
        // once recycled.
        array.recycle()

    }

    // http(s) 地址交给主线程的加载任务，其它路径在线程池中处理
    fun loadImage(view: ImageView, path: String) {
        Logger2.debug("图片资源 = $path")
        val currentActivity = AppInitializer.currentActivity
        // The "http" prefix test also matches https. Other paths go to BitmapDecodeTask, and each
        // call creates its own cached thread pool.
        if (path.startsWith("https") || path.startsWith("http")) {
            currentActivity.runOnUiThread(ImageLoadTask(view,this,path))
        } else {
            val executorService = Executors.newCachedThreadPool()
            executorService.submit(BitmapDecodeTask(path,this,view,0))
        }
    }

    /**
     * Each id goes to ComputedValue together with this view, its target ImageView and the flag 1,
     * and both run on the current activity's UI thread, normal image first.
     */
    fun setImageResources(@DrawableRes imgNormal: Integer, @DrawableRes imgChange: Integer) {
        val imgNormalView = imgNormalView
        AppInitializer.currentActivity.runOnUiThread(ComputedValue(this, imgNormal, imgNormalView, 1))
        val imgEffectView = imgEffectView
        AppInitializer.currentActivity.runOnUiThread(ComputedValue(this, imgChange, imgEffectView, 1))
    }

    // 设置图片Url资源
    fun setImageUrls(imgNormal: String, imgChange: String) {
        //普通图片
        loadImage(imgNormalView, imgNormal)
        //特效图片
        loadImage(imgEffectView, imgChange)
    }

    /**
     * 分割线所在的横坐标
     */
    private val lineValue: Int
        get() = (width * lineFraction).toInt()

    /**
     * On a press this decides only whether the parent may intercept. For example, with width 1080,
     * fraction 0.5 and a slop of 189px, presses between 351 and 729 keep the drag away from a
     * scrolling parent.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (!touchEnabled) return super.dispatchTouchEvent(event)
        if (null == event) return false
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchX = event.x
                val lineValueTemp = lineValue
                if (touchX > lineValueTemp - lineTouchSlop && touchX < lineValueTemp + lineTouchSlop){
                    //如果按住在线上 请求父view不要拦截
                    parent.requestDisallowInterceptTouchEvent(true)
                    return super.dispatchTouchEvent(event)
                }else{
                    parent.requestDisallowInterceptTouchEvent(false)
                    return super.dispatchTouchEvent(event)
                }
            }
            else -> {}
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * The layer order matters because each layer covers the one before: first the full original,
     * then the effect image from the line to the right edge, then the line, then the bar.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (compareMode == 1) {
            imgNormalView.draw(canvas)
            return
        }
        //绘制normal部分
        imgNormalView.draw(canvas)
        //绘制change部分
        canvas.save()
        canvas.clipRect(lineValue, 0, width, height)
        imgEffectView.draw(canvas)
        canvas.restore()
        //绘制line
        canvas.save()
        // The line drawable is given the whole view as bounds, but only this 2dp strip around the
        // line shows.
        canvas.clipRect(lineValue - lineHalfWidth, 0f, lineValue + lineHalfWidth, height.toFloat())
        mDrawableLine?.setBounds(0, 0, width, height)
        mDrawableLine?.draw(canvas)
        canvas.restore()
        //绘制bar
        canvas.save()
        // This centres the bar on the line and lifts its bottom edge barMarginBottom above the
        // view's bottom; for example, height 1920, margin 132 and bar 165 put its top at 1623.
        canvas.translate(
            (lineValue - barSize / 2f),
            (height - barMarginBottom).toFloat() - barSize
        )
        mDrawableBar?.setBounds(0, 0, barSize, barSize)
        mDrawableBar?.draw(canvas)
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        //保证两个imageView的大小是一样的
        imgEffectView.layout(left, top, right, bottom)
        imgNormalView.layout(left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val defaultWidth = MeasureSpec.getSize(widthMeasureSpec)
        val defaultheight = MeasureSpec.getSize(heightMeasureSpec)
        Logger2.debug("bitmap 位图宽度 = $bitmapWidth")
        Logger2.debug("bitmap 位图高度 = $bitmapHeight")

        val height = resources.displayMetrics.heightPixels

        // The view takes whatever size the parent's specs offer, whatever the bitmap size is.
        setMeasuredDimension(defaultWidth, defaultheight)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!touchEnabled) return super.onTouchEvent(event)
        if (null == event) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                touchX = event.x
                moveX = event.x
                event.y

                val lineValueTemp = lineValue
                // Returning true only inside the grab zone makes this view receive the MOVE and UP
                // events that follow; presses elsewhere fall to View's default handling.
                if (touchX > lineValueTemp - lineTouchSlop && touchX < lineValueTemp + lineTouchSlop) {
                    return true
                }
                return super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                moveX = event.x
                val disX = moveX - touchX
                // The new position is the current line pixel plus the drag delta over the width;
                // for example, width 1000, fraction 0.5 and a move of +50 give 550/1000 = 0.55.
                // lineValue is truncated to an int first.
                lineFraction = (lineValue + disX) / width
                if (lineFraction < 0) {
                    lineFraction = 0f
                } else if (lineFraction >= 1) {
                    lineFraction = 1f
                }
                // Moving the base to the latest x makes each delta incremental rather than
                // measured from the press.
                touchX = moveX
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP -> {
                // 如果抬起时，移动距离不超过2，则代表为点击
                if (abs(downX - moveX) <= 2) {
                    onComparisonImageClickListener?.let {
                        (it as AiPicEnhancePicDetailActivity).togglePanel()
                    }
                }
            }
            else -> return true
        }
        return false
    }

    /**
     * 设置当前的对比模式
     * @param mode 对比模式
     */
    fun setCompareMode(mode: Int) {
        // Setting the same mode again skips the redraw.
        if (compareMode == mode) {
            return
        }
        compareMode = mode
        // 显存数据改变，可以重绘当前View
        postInvalidate()
    }

    /**
     * 设置加工后效果的图片
     *
     * @param imgChange 效果图的路径
     */
    fun setEffectImage(imgChange: String) {
        //特效图片
        loadImage(imgEffectView, imgChange)
    }

    /**
     * @param imgScaleType 两张图片的图片样式
     */
    fun setImageScaleType(imgScaleType: ImageView.ScaleType) {
        // Keeping both views on one scale type keeps the two crops aligned.
        imgNormalView.scaleType = imgScaleType
        imgEffectView.scaleType = imgScaleType
    }

    /**
     * 设置原图的路径
     * @param imgNormal 原图路径
     */
    fun setNormalImage(imgNormal: String) {
        //普通图片
        loadImage(imgNormalView, imgNormal)
    }

    /**
     * The tap branch in onTouchEvent requires this to be an AiPicEnhancePicDetailActivity.
     */
    var onComparisonImageClickListener: OnComparisonImageClickListener? = null

    /**
     * Glide target for one of the two helper ImageViews. Because that ImageView has no parent,
     * setting the bitmap cannot redraw anything, so this target asks the comparison view to lay
     * out and redraw itself.
     */
    class ImageLoadTarget(private val view: AiComparisonImageView, private val imageView: ImageView) :
        CustomTarget<Bitmap>() {
        /**
         * Left empty, so a cleared load keeps the bitmap already set on the ImageView.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val bitmap = resource
            view.bitmapWidth = bitmap.width
            view.bitmapHeight = bitmap.height
            imageView.setImageBitmap(bitmap)
            view.requestLayout()
            view.postInvalidate()
        }
    }
}
