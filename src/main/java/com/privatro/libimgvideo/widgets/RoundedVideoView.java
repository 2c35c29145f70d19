/*
 * VideoView that clips its drawing to a rounded rectangle with a separate radius per corner. The
 * constructor reads the radii from the RoundedVideoView styleable attributes. onDraw rebuilds the
 * clip path from the current size and those radii on every draw, then lets the superclass paint.
 */
package com.privatro.libimgvideo.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.privatro.libimgvideo.R;

import common.ContextHolder;

public class RoundedVideoView extends VideoView {

    public Path clipPath;
    public RectF bounds;
    public int cornerRadius;


    public float topRightRadius;
    public float topLeftRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    public RoundedVideoView(Context context) {
        this(context, null);
    }

    public RoundedVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context theme = (Context) ContextHolder.unwrap(context);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedVideoView);
        // allCornerRadius seeds all four corners, and each per-corner attribute then overrides its
        // own corner, falling back to the seeded value. For example, allCornerRadius 16 px with
        // topLeftRadius 4 px gives 4 at top left and 16 at the other three.
        cornerRadius = a.getDimensionPixelSize(R.styleable.RoundedVideoView_allCornerRadius, cornerRadius);
        if (cornerRadius > 0) {
            topLeftRadius = cornerRadius;
            topRightRadius = cornerRadius;
            bottomLeftRadius = cornerRadius;
            bottomRightRadius = cornerRadius;
        }
        topLeftRadius = a.getDimensionPixelSize(R.styleable.RoundedVideoView_topLeftRadius, (int) topLeftRadius);
        topRightRadius = a.getDimensionPixelSize(R.styleable.RoundedVideoView_topRightRadius, (int) topRightRadius);
        bottomLeftRadius = a.getDimensionPixelSize(R.styleable.RoundedVideoView_bottomLeftRadius, (int) bottomLeftRadius);
        bottomRightRadius = a.getDimensionPixelSize(R.styleable.RoundedVideoView_bottomRightRadius, (int) bottomRightRadius);
        // TypedArray became AutoCloseable in API 31, where close() is used, while older releases
        // release it with recycle().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            a.close();
        } else {
            a.recycle();
        }

        // The path and rectangle are created once and reused by every onDraw.
        clipPath = new Path();
        bounds = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();

        bounds.set(0, 0, width, height);
        // addRoundRect expects eight values, an x and y radius per corner, running clockwise from
        // top left to top right, bottom right and bottom left. Each corner here gets equal x and y
        // radii.
        float[] radii = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);

        // Clipping before super.onDraw limits what the VideoView paints in onDraw to the rounded
        // shape. Changes to the public radius fields show only after the view redraws.
        canvas.clipPath(clipPath);

        super.onDraw(canvas);
    }
}
