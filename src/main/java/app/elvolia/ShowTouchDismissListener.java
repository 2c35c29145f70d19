/*
 * Touch listener that closes the show activity on a swipe. ACTION_DOWN records the start point on
 * the activity. ACTION_UP finishes the activity when the finger moved more than 100 pixels on
 * either axis. Every event is consumed.
 */
package app.elvolia;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.lorvozo.libaippt.ui.ElvoLiaShowActivity;

public final class ShowTouchDismissListener implements View.OnTouchListener {
    public final ElvoLiaShowActivity activity;

    public ShowTouchDismissListener(ElvoLiaShowActivity elvoLiaShowActivity) {
        this.activity = elvoLiaShowActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.getClass();
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // The axes are checked separately. For example, down at (10,10) and up at (60,150)
                // is a 140 pixel move on y, so the activity is dismissed.
                if (Math.abs(x - this.activity.touchStartX) > 100.0f || Math.abs(y - this.activity.touchStartY) > 100.0f) {
                    Handler handler = this.activity.handler;
                    if (handler != null) {
                        // Pending handler work, such as the one-second visibility poll, is dropped
                        // first so that it does not run against a finished activity.
                        handler.removeCallbacksAndMessages(null);
                    }
                    this.activity.finish();
                }
                return true;
            }
        } else {
            this.activity.touchStartX = motionEvent.getX();
            this.activity.touchStartY = motionEvent.getY();
        }
        return true;
    }
}
