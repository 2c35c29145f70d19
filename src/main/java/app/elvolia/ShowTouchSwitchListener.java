/*
 * Touch listener that either advances the show screen or toggles its tip bar. The down point is
 * stored on the activity. On release, a move of more than 100 pixels on either axis goes to the
 * next step. A shorter tap slides the top tip layout out if it is visible, or in if it is not. All
 * events are consumed.
 */
package app.elvolia;

import android.view.MotionEvent;
import android.view.View;

import com.lorvozo.libaippt.ui.ElvoLiaShowActivity;

public final class ShowTouchSwitchListener implements View.OnTouchListener {
    public final ElvoLiaShowActivity activity;

    public ShowTouchSwitchListener(ElvoLiaShowActivity elvoLiaShowActivity) {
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
                // For example, down at (50,50) and up at (200,60) is a 150 pixel move on x, so the
                // screen advances. Up at (80,70) instead counts as a tap.
                if (Math.abs(x - this.activity.touchEndX) > 100.0f || Math.abs(y - this.activity.touchEndY) > 100.0f) {
                    this.activity.goToNextStep();
                    return true;
                } else if (this.activity.tipVisible) {
                    this.activity.slideTipOut(this.activity.binding.rlWebTopLayout);
                    return true;
                } else {
                    this.activity.slideTipIn(this.activity.binding.rlWebTopLayout);
                    return true;
                }
            }
        } else {
            this.activity.touchEndX = motionEvent.getX();
            this.activity.touchEndY = motionEvent.getY();
        }
        return true;
    }
}
