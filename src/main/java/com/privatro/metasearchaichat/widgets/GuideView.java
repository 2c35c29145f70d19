package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Guide overlay laid over a page: it is shown by adding it to container and hidden by removing it
 * from there; isShowing tells which.
 */
public class GuideView extends FrameLayout {
    public ViewGroup container;
    public boolean isShowing;

    public GuideView(Context context) {
        super(context);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
