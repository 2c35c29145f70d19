/*
 * Draws each item as a colored circle set on a ring around the view's center and spins the ring.
 * onDraw paints the items and advances offset, and it calls invalidate on every frame, so drawing
 * keeps going. onSizeChanged sets the radius and base speed. onTouchEvent drags the ring and
 * stores the release velocity, which onDraw turns into a Scroller fling for inertia.
 */
package com.privatro.metasearchaichat.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.Scroller
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class SoulCircleView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  data class CircleItem(val avatar: Any, val name: String, val color: Int)

  private val items = mutableListOf<CircleItem>()
  /**
   * Degrees between neighboring items; at 120 a fourth item lands on the first.
   */
  private var angleStep = 120f
  private var radius = 500f
  /**
   * Ring rotation in degrees, changed by auto spin, drag and fling, and never wrapped to 0..360.
   */
  private var offset = 0f
  private var speed = 1f
  private var velocity = 0f
  private var maxSpeed = 30f

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
    textSize = 32f
    color = Color.WHITE
  }

  private val velocityTracker = VelocityTracker.obtain()
  private var lastTouchX = 0f
  private var autoSpin = true
  private val scroller = Scroller(context)


  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    canvas.drawColor(Color.parseColor("#333333"))
    canvas.translate(width / 2f, height / 2f)

    for ((i, item) in items.withIndex()) {
      // With offset 0 and step 120, item 1 sits at 120 degrees, so x = -0.5r and y ≈ 0.87r; y
      // grows downward, so angles run clockwise.
      val angle = offset + i * angleStep
      canvas.save()
      val rad = Math.toRadians(angle.toDouble())
      val x = radius * cos(rad).toFloat()
      val y = radius * sin(rad).toFloat()
      paint.color = item.color
      canvas.drawCircle(x, y, 80f, paint)
      canvas.restore()
    }

    if (autoSpin) {
      offset += speed
      // speed is set only in onSizeChanged; this caps it at 30 degrees per frame.
      if (speed > maxSpeed) {
        speed = maxSpeed
      }
    }
    invalidate()

    //惯性逻辑
    if (!scroller.isFinished) {
      scroller.computeScrollOffset()
      // The Scroller velocity is scaled by 0.01 into degrees per frame, so 2000 px/s adds 20
      // degrees.
      offset += scroller.currVelocity * 0.01f
      invalidate()
    } else if (abs(velocity) > 100f) {
      scroller.fling(
        0, 0, velocity.toInt(), 0, Int.MIN_VALUE, Int.MAX_VALUE, Int.MIN_VALUE, Int.MAX_VALUE
      )
      velocity = 0f
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // A 1000x600 view gives radius 240 and speed 0.48, which is raised to the minimum of 1.
    radius = min(width, height) * 0.4f
    speed = radius / 500f
    if (speed < 1f) speed = 1f
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    val x = event.x
    velocityTracker.addMovement(event)
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        lastTouchX = x
        // A touch stops any fling and pauses auto spin until release.
        scroller.forceFinished(true)
        autoSpin = false
      }
      MotionEvent.ACTION_MOVE -> {
        // Dragging 100 px right turns the ring 30 degrees.
        offset += (x - lastTouchX) * 0.3f
        lastTouchX = x
        invalidate()
      }
      MotionEvent.ACTION_UP -> {
        // Units of 1000 give pixels per second, the scale that the 100 px/s fling threshold uses.
        velocityTracker.computeCurrentVelocity(1000)
        velocity = velocityTracker.xVelocity
        autoSpin = true
        //追踪器在后续手势中继续使用，这里只清空
        velocityTracker.clear()
      }
    }
    return true
  }

}
