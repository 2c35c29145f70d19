/*
 * HorizontalScrollView subclass that keeps the three standard view constructors, so it can be
 * built in code or inflated from XML with or without a default style attribute. Its scroll
 * callback defers to the superclass.
 */
package com.privatro.libimgvideo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

    }

    public void setOnScrollListener(OnScrollChangedListener listener) {

    }

    public interface OnScrollChangedListener {
        void onScrollChanged();
    }
}
