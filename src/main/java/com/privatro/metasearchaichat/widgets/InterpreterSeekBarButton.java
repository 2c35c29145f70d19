/*
 * A round 22dp image thumb for InterpreterSeekBar. It consumes every touch it receives, and the
 * parent bar moves it from its own dispatchTouchEvent.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.privatro.baselib.utils.DensityUtils;
import com.privatro.metasearchaichat.R;

import common.ContextHolder;

import debug.DebugLog;

public class InterpreterSeekBarButton extends AppCompatImageView {


    public InterpreterSeekBarButton(Context context) {
        this(context, null);
    }

    public InterpreterSeekBarButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterpreterSeekBarButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ContextHolder.checkNotNull(context);
        int size = DensityUtils.dpToPx(22);
        // Fixed FrameLayout params make the parent measure it as a 22dp square.
        setLayoutParams(new FrameLayout.LayoutParams(size, size));
        setImageResource(R.drawable.yyt_yuandian_3);
        // No measure pass has run yet, so the logged width is 0.
        DebugLog.log("img btn width - > ", getMeasuredWidth());

    }

    // 消费所有触摸事件
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true also keeps the rest of a gesture that starts on the thumb directed to it.
        return true;
    }
}
