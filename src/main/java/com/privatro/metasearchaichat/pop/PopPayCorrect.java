package com.privatro.metasearchaichat.pop;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Describe: 支付正确确认弹窗
 */
public class PopPayCorrect extends BasePopupWindow{

    /**
     * Popup confirming a successful payment. It uses the menu background and the same animation
     * builders as the other popups.
     */
    public PopPayCorrect(Activity activity) {
        super(activity);
        v(false);
        w(false);
        setBackgroundColor(activity.getColor(R.color.menuBg));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_pay_correct);
    }

    @Override
    public Animator onCreateShowAnimator() {
        co.c_2 builder = new co.c_2();
        builder.d(co.a_2.q);
        return builder.k();
    }

    @Override
    public Animator onCreateDismissAnimator() {
        co.c_2 builder = new co.c_2();
        builder.d(co.a_2.p);
        return builder.l();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {

    }

    /**
     * Always returns true for this popup.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
