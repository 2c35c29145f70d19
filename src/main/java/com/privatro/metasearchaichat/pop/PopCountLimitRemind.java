/*
 * A short notice shown over VipPayActivity. It scales in and out from its centre and closes itself
 * two seconds after each show.
 */
package com.privatro.metasearchaichat.pop;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.VipPayActivity;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class PopCountLimitRemind extends BasePopupWindow {

    public static final int defaultCount = 0;

    /**
     * The handler is bound to the main looper, so the delayed dismiss runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public PopCountLimitRemind(VipPayActivity activity) {
        super(activity);
        setContentView(onCreateContentView());
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_count_limit_remind);
    }

    @Override
    public Animator onCreateShowAnimator() {
        AnimationHelper.AnimatorBuilder builder = AnimationHelper.asAnimator();
        builder.withScale(ScaleConfig.CENTER);
        return builder.toShow();
    }

    @Override
    public Animator onCreateDismissAnimator() {
        AnimationHelper.AnimatorBuilder builder = AnimationHelper.asAnimator();
        builder.withScale(ScaleConfig.CENTER);
        return builder.toDismiss();
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Each call to showPopupWindow queues its own dismiss 2000 ms later through the shared
        // handler.
        handler.postDelayed(()->dismiss(), 2000);
    }
}
