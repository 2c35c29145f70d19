/*
 * Horizontal scroll view whose fling velocity is scaled down before flinging, so a swipe barely
 * coasts.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 几乎没有惯性滑动的横向滚动控件
 */
public class AiBoxNoFlingHorScrollView extends HorizontalScrollView {


    public AiBoxNoFlingHorScrollView(Context context) {
        this(context, null);
    }

    public AiBoxNoFlingHorScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxNoFlingHorScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Integer division: a 5000 px/s swipe flings at 5 px/s, and anything slower than 1000 px/s
     * becomes 0.
     */
    @Override
    public final void fling(int velocityX) {
        super.fling(velocityX / 1000);
    }
}
