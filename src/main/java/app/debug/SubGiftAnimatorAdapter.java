/*
 * Animator listener for the sub-gift animation widget; once the animation ends, it schedules a
 * follow-up action on the widget's handler after an 800 ms delay.
 */
package app.debug;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.render3.DeferredAction2;

import com.privatro.metasearchaichat.widgets.AiBoxSubGiftAnimWidget;

public final class
SubGiftAnimatorAdapter
extends AnimatorListenerAdapter {
    public final AiBoxSubGiftAnimWidget giftWidget;
    public SubGiftAnimatorAdapter(AiBoxSubGiftAnimWidget widget) {
        this.giftWidget = widget;
    }
    @Override
    public final void onAnimationEnd(Animator animation) {
        AiBoxSubGiftAnimWidget giftWidget = this.giftWidget;
        int index = 13;
        // The action is built from the widget and an index argument and runs later on the
        // handler's thread, not inside this callback.
        giftWidget.handler.postDelayed(new DeferredAction2(giftWidget, index), 800);
    }
}
