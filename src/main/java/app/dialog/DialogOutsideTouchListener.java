/*
 * Decides whether a touch falls inside the dialog's content rectangle, shifted by the frame's left
 * and top. Touches inside are left unhandled. For touches outside, a copy of the event is adjusted
 * and handed to Dialog.onTouchEvent after the view's performClick.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int top;
    public final int left;
    public final int touchSlop;

    public DialogOutsideTouchListener(Dialog dialog, Rect imageFrame) {
        this.dialog = dialog;
        this.left = imageFrame.left;
        this.top = imageFrame.top;
        // Read once and scaled for the display of the dialog's context.
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        View viewContent = view.findViewById(android.R.id.content);
        // For example, left 20, top 100 and 300x200 content at (0,0) give the rectangle 20..320 by
        // 100..300.
        RectF rectF = new RectF(
                left + viewContent.getLeft(),
                top + viewContent.getTop(),
                left + viewContent.getLeft() + viewContent.getWidth(),
                top + viewContent.getTop() + viewContent.getHeight()
        );

        if (rectF.contains(event.getX(), event.getY())) {
            // Returning false lets the view handle inside touches as usual.
            return false;
        } else {
            // A copy is changed so the caller's event stays untouched.
            MotionEvent outsideEvent = MotionEvent.obtain(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // Below API 28 this replaces any ACTION_OUTSIDE set above.
                outsideEvent.setAction(MotionEvent.ACTION_DOWN);
                // For example, a slop of 16 moves the point to (-17, -17), one pixel past the slop
                // outside the window edge.
                outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
            }
            view.performClick();
            return dialog.onTouchEvent(outsideEvent);
        }
    }

}
