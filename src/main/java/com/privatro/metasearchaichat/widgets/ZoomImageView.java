/*
 * Every touch feeds a pinch detector and a gesture detector, which change the shared scale,
 * translateX and translateY; each change ends in applyZoom, which clamps the shift and writes the
 * values to the view. A double tap sets resetting and posts a ZoomFrameCallback for this view, and
 * onFrameTick keeps posting one until the values settle.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.debug.ZoomFrameCallback;

/**
 * A picture that can be pinched to zoom (1x to 4x) and dragged while zoomed; a double tap goes back
 * to the whole picture, easing there frame by frame. Taps and long presses go to the OnTapListener.
 */
public class ZoomImageView extends AppCompatImageView {
    public static final int DEFAULT_STATE = 0;
    /**
     * Upper bound for a pinch; the lower bound is 1, so the picture never shrinks below the view.
     */
    public static final float MAX_SCALE = 4.0F;

    public interface OnTapListener {
        void onViewTap();

        void onViewLongPress();
    }

    public OnTapListener tapListener;
    public float scale = 1.0F;
    public float translateX;
    public float translateY;
    /**
     * Easing runs only while this is true; onFrameTick returns at once otherwise.
     */
    public boolean resetting;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: scale 3.5 times a factor of 1.5 gives 5.25, which is cut to 4.
                float next = Math.max(1.0F, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                scale = next;
                applyZoom();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onViewTap();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onViewLongPress();
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Set before posting, since onFrameTick ignores frames while it is false.
                resetting = true;
                Choreographer.getInstance().postFrameCallback(new ZoomFrameCallback(ZoomImageView.this));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1.0F) {
                    // The detector's distance is the old position minus the new one, so
                    // subtracting it moves the picture with the finger.
                    translateX -= distanceX;
                    translateY -= distanceY;
                    applyZoom();
                }
                return true;
            }
        });
    }

    public void setOnTapListener(OnTapListener listener) {
        this.tapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** One frame of easing back to the whole picture; asks for the next frame until there. */
    public void onFrameTick() {
        if (!resetting) {
            return;
        }
        // Each frame closes 30% of the gap: scale 4 becomes 3.1, then 2.47, while a shift of 100
        // becomes 70, then 49.
        scale += (1.0F - scale) * 0.3F;
        translateX *= 0.7F;
        translateY *= 0.7F;
        // Snapping to exactly 1 and 0 ends the easing instead of shrinking forever.
        if (Math.abs(scale - 1.0F) < 0.01F && Math.abs(translateX) < 1.0F && Math.abs(translateY) < 1.0F) {
            scale = 1.0F;
            translateX = 0.0F;
            translateY = 0.0F;
            resetting = false;
        } else {
            Choreographer.getInstance().postFrameCallback(new ZoomFrameCallback(this));
        }
        applyZoom();
    }

    /** Scales about the view's centre, then moves by the drag; the picture never leaves the view. */
    public void applyZoom() {
        // Example: a 1000-pixel view at scale 2 shows the picture 2000 wide around its centre, so
        // it may shift at most 500 either way.
        float maxX = getWidth() * (scale - 1.0F) / 2.0F;
        float maxY = getHeight() * (scale - 1.0F) / 2.0F;
        translateX = Math.max(-maxX, Math.min(maxX, translateX));
        translateY = Math.max(-maxY, Math.min(maxY, translateY));
        setScaleX(scale);
        setScaleY(scale);
        setTranslationX(translateX);
        setTranslationY(translateY);
    }
}
