package com.privatro.baselib.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import wheel.WheelDataSource;

/**
 * A vertical wheel of text items: the selected one in the middle, its neighbours above and below,
 * a drag turns it. Without data of its own it shows the items of its data source.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private WheelDataSource dataSource;
    private int currentPosition;
    private float dragStartY;
    private int dragStartPosition;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnWheelChangedListener(WheelDataSource dataSource) {
        this.dataSource = dataSource;
        invalidate();
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        currentPosition = 0;
        invalidate();
    }

    private List<?> items() {
        return data.isEmpty() && dataSource != null ? dataSource.getItems() : data;
    }

    /** Selects the item equal to value, if there is one. */
    public void setDefaultValue(Object value) {
        int index = items().indexOf(value);
        if (index >= 0) {
            currentPosition = index;
            invalidate();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public Object getCurrentItem() {
        List<?> items = items();
        return items.isEmpty() ? null : items.get(currentPosition);
    }

    private float itemHeight() {
        return Math.max(1, getHeight()) / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<?> items = items();
        float h = itemHeight();
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            int index = currentPosition + i;
            if (index < 0 || index >= items.size()) continue;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            float y = getHeight() / 2f + i * h - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(items.get(index)), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragStartY = event.getY();
            dragStartPosition = currentPosition;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int moved = Math.round((dragStartY - event.getY()) / itemHeight());
            int size = items().size();
            currentPosition = Math.max(0, Math.min(size - 1, dragStartPosition + moved));
            invalidate();
        }
        return true;
    }
}
