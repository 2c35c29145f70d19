package com.privatro.baselib.widgets.tagcloud;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.tagcloud.TagCloudModel;
import orbit.OrbitLayout;
import planet.Planet;
import planet.PlanetAdapter;

/**
 * A slowly turning ball of item views (the guide's "loading the engine" planets). setAdapter makes
 * one view per item, spreads them evenly over a sphere, and turns the sphere a little every frame
 * while the view is shown; nearer items are drawn bigger and on top (OrbitLayout does the 3D
 * math, each PlanetView its own depth scale).
 */
public class TagCloudView extends ViewGroup {

    /** Degrees the sphere turns per frame about each axis. */
    private static final float STEP_X = 0.08f;
    private static final float STEP_Y = 0.25f;

    /** Share of the smaller half side that the sphere's radius takes. */
    public float radiusPercent = 0.9f;
    public int centerX;
    public int centerY;
    public float radius;
    public float angleX = STEP_X;
    public float angleY = STEP_Y;
    public float[] frontColor = TagCloudModel.DEFAULT_FRONT_COLOR;
    public float[] backColor = TagCloudModel.DEFAULT_BACK_COLOR;
    /** The tag model of the older tag cloud layout (TagCloudLayout); kept for it. */
    public final TagCloudModel model = new TagCloudModel();

    public final OrbitLayout orbit = new OrbitLayout();
    public PlanetAdapter adapter;
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            orbit.rotationX = angleX;
            orbit.rotationY = angleY;
            orbit.updateRotation();
            refreshTags();
            postOnAnimation(this);
        }
    };

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
    }

    /** Makes the item views and spreads them over the sphere. */
    public void setAdapter(PlanetAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.release();
        }
        this.adapter = adapter;
        removeAllViews();
        orbit.planets.clear();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        List<Planet> planets = new ArrayList<>();
        float r = orbit.perspective;
        for (int i = 0; i < count; i++) {
            View view = adapter.createItemView(getContext(), i);
            Planet planet = new Planet(i, view);
            // Even spread over the sphere (golden spiral), radius = the orbit's perspective.
            double phi = Math.acos(-1.0 + (2.0 * i + 1.0) / count);
            double theta = Math.sqrt(count * Math.PI) * phi;
            planet.x = (float) (r * Math.cos(theta) * Math.sin(phi));
            planet.y = (float) (r * Math.sin(theta) * Math.sin(phi));
            planet.z = (float) (r * Math.cos(phi));
            planets.add(planet);
            addView(view);
        }
        orbit.planets.addAll(planets);
        orbit.rangeStart = 0;
        orbit.rangeEnd = Math.max(0, count - 1);
        for (Planet planet : planets) {
            orbit.applyColor(planet);
        }
        // A zero turn only projects the planets.
        orbit.setRotation(0f, 0f);
        orbit.transformPlanets();
        requestLayout();
    }

    /** Places each item view where its planet is now, nearest on top. */
    public void refreshTags() {
        int count = orbit.planets.size();
        for (int i = 0; i < count; i++) {
            Planet planet = orbit.planets.get(i);
            View view = planet.view;
            if (view == null) {
                continue;
            }
            float px = centerX + planet.projectedX / orbit.perspective * radius;
            float py = centerY + planet.projectedY / orbit.perspective * radius;
            // The depth scale runs from about 0.67 (back) to 2 (front); it is kept within 0.5-1.2.
            float size = Math.max(0.5f, Math.min(1.2f, planet.scale * 0.7f));
            view.setTranslationX(px - view.getLeft() - view.getWidth() / 2f);
            view.setTranslationY(py - view.getTop() - view.getHeight() / 2f);
            view.setScaleX(size);
            view.setScaleY(size);
            // The planets are sorted far to near, so the nearest end up drawn last.
            view.setZ(i);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Without a set height the ball is as tall as it is wide.
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(width, height) : width;
        }
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        centerX = (r - l) / 2;
        centerY = (b - t) / 2;
        radius = Math.min(centerX * radiusPercent, centerY * radiusPercent);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int left = centerX - w / 2;
            int top = centerY - h / 2;
            child.layout(left, top, left + w, top + h);
        }
        refreshTags();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        turning = true;
        postOnAnimation(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        turning = false;
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
