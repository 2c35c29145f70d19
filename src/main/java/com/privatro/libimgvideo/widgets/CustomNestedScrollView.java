/*
 * NestedScrollView that declines to intercept touches while it sits at its top or bottom edge,
 * leaving those gestures to its children. Between the edges it intercepts as usual.
 */
package com.privatro.libimgvideo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class CustomNestedScrollView extends NestedScrollView {

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The bottom test compares scrollY with the child's measured height minus this view's
        // height. For example, a 1500 px child in a 1000 px view counts as at the bottom from
        // scrollY 500. A child no taller than the view gives zero or less, so any offset counts as
        // bottom.
        boolean isAtTop = getScrollY() == 0;

        boolean isAtBottom = false;
        View child = getChildAt(0);
        if (child != null && getScrollY() >= (child.getMeasuredHeight() - getHeight())) {
            isAtBottom = true;
        }

        // Returning false lets the event carry on to the child, so a scrolling child gets the drag
        // whenever this view is at an edge.
        if (isAtTop || isAtBottom) {

            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // At either edge too, touches that reach this view scroll it, so it can leave the edge.
        return super.onTouchEvent(ev);
    }
}
