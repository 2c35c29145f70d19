/*
 * Extends the platform VideoView without changing its behaviour: touches go to the superclass, and
 * the drag listener setter and interface have no body or members.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AiBoxDragVideoView extends VideoView {

    public AiBoxDragVideoView(@NonNull Context context) {
        this(context, null);
    }

    public AiBoxDragVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxDragVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every case just breaks, so down, move, up and all other events are passed to
     * VideoView.onTouchEvent and its result returned.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onTouchEvent(event);

    }


    public void setOnVideoDragFastListener(VideoDragFastListener l) {
    }

    public interface VideoDragFastListener {

    }
}
