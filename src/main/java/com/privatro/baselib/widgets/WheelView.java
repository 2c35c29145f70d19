/*
 * Draws a vertical picker of text items and moves the selection as the user drags. Items come from
 * setData, or from the WheelDataSource given to setOnWheelChangedListener while that list is
 * empty. onDraw paints up to five rows centred on currentPosition, shifted by the live dragOffset.
 * onTouchEvent adds each finger movement to dragOffset, turns every full row height of it into a
 * one-step selection change, and clears the leftover on release.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import wheel.WheelDataSource;

/**
 * A vertical wheel of text items: the selected item sits in the middle row, two neighbours show
 * above and below, and a vertical drag moves the selection one row per row height.
 */
public class WheelView extends View {

    /**
     * Rows drawn and measured: the middle one plus two on each side, since VISIBLE_ROWS / 2 is 2
     * in integer division.
     */
    private static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private int currentPosition;
    private WheelDataSource dataSource;
    private float lastY;
    /**
     * Pixels dragged since the last whole-row step; it stays under one row height except at either
     * end of the list, and is cleared on release.
     */
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WheelView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        // The selection goes back to the first item whenever the list is replaced.
        currentPosition = 0;
        invalidate();
    }

    /** Selects the item equal to value; an unknown value leaves the selection as it is. */
    public void setDefaultValue(Object value) {
        int index = items().indexOf(value);
        if (index >= 0) {
            currentPosition = index;
            invalidate();
        }
    }

    public void setOnWheelChangedListener(WheelDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public Object getCurrentItem() {
        List<?> items = items();
        return items.isEmpty() ? null : items.get(currentPosition);
    }

    private List<?> items() {
        // The data source is used only while setData has given no items; a non-empty list always
        // wins.
        if (data.isEmpty() && dataSource != null && dataSource.getItems() != null) {
            return dataSource.getItems();
        }
        return data;
    }

    private float rowHeight() {
        // Row height is twice the text size: at 18sp on a density-2 screen the text is 36px, so a
        // row is 72px and the preferred height is 360px.
        return paint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the five-row height unless the parent's spec fixes or caps it.
        int height = resolveSize((int) (rowHeight() * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<?> items = items();
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        for (int offset = -VISIBLE_ROWS / 2; offset <= VISIBLE_ROWS / 2; offset++) {
            int index = currentPosition + offset;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs
            // vertically on the row's centre line.
            float baseline = centerY + offset * row + dragOffset - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(String.valueOf(items.get(index)), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                // With 72px rows, dragging down 150px makes dragOffset 150; the first loop steps
                // back two items and leaves 6px, so the rows are drawn 6px lower.
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                int size = items().size();
                // Each full row dragged moves the selection by one, within the list.
                while (dragOffset >= row && currentPosition > 0) {
                    currentPosition--;
                    dragOffset -= row;
                }
                while (dragOffset <= -row && currentPosition < size - 1) {
                    currentPosition++;
                    dragOffset += row;
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the leftover fraction snaps the selected row back to the centre.
                dragOffset = 0;
                invalidate();
                return true;
            default:
                // Any other action gets View's default handling.
                return super.onTouchEvent(event);
        }
    }
}
