/*
 * A VideoView that clips its drawing to the outline from a RoundedCornerOutlineProvider. All three
 * constructors repeat the same two calls after the superclass constructor, so a view inflated from
 * XML gets the same rounded clipping as one built in code.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import app.helper.RoundedCornerOutlineProvider;

public class RoundedCornerVideoView extends VideoView {
    public RoundedCornerVideoView(Context context) {
        super(context);
        setOutlineProvider(new RoundedCornerOutlineProvider(this));
        setClipToOutline(true);
    }

    public RoundedCornerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new RoundedCornerOutlineProvider(this));
        setClipToOutline(true);
    }

    public RoundedCornerVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOutlineProvider(new RoundedCornerOutlineProvider(this));
        setClipToOutline(true);
    }
}
