/*
 * Stand-in for the PhotoView library (not served by the registry): an ImageView that pinch and
 * setScale zoom about a focus point, up to a maximum scale. Only the members that the app calls.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private final Attacher attacher = new Attacher();
    private final ScaleGestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                attacher.setScale(attacher.scale * d.getScaleFactor(), d.getFocusX(), d.getFocusY(), false);
                return true;
            }
        });
    }

    public Attacher getAttacher() {
        return attacher;
    }

    public void setMaximumScale(float maximumScale) {
        attacher.maximumScale = maximumScale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) attacher.setScale(1f, 0f, 0f, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }

    /** Holds the scale and applies it to the image matrix. */
    public final class Attacher {
        float scale = 1f;
        float maximumScale = 3f;
        private OnScaleChangedListener listener;

        public void setOnScaleChangeListener(OnScaleChangedListener listener) {
            this.listener = listener;
        }

        public float getScale() {
            return scale;
        }

        /** Scales the image about (focalX, focalY), between 1 and the maximum scale. */
        public void setScale(float newScale, float focalX, float focalY, boolean animate) {
            newScale = Math.max(1f, Math.min(newScale, maximumScale));
            float factor = newScale / scale;
            scale = newScale;
            Matrix matrix = new Matrix(getImageMatrix());
            if (newScale == 1f) matrix.reset();
            else matrix.postScale(factor, factor, focalX, focalY);
            setImageMatrix(matrix);
            if (listener != null && factor != 1f) listener.onScaleChange(factor, focalX, focalY);
        }
    }
}
