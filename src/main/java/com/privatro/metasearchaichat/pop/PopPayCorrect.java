/*
 * A blocking confirmation shown over an activity, drawn on the menuBg background, with alpha
 * Animators for showing and dismissing. Outside touches and the back key cannot close it, so it
 * closes only when code calls dismiss.
 */
package com.privatro.metasearchaichat.pop;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.AlphaConfig;

/**
 * Describe: 支付正确确认弹窗
 */
public class PopPayCorrect extends BasePopupWindow{

    public PopPayCorrect(Activity activity) {
        super(activity);
        setContentView(onCreateContentView());
        // Outside touch and back-press dismissal are both disabled, so the dialog cannot be closed
        // by the user here.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setBackgroundColor(activity.getColor(R.color.menuBg));
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_pay_correct);
    }

    @Override
    public Animator onCreateShowAnimator() {
        AnimationHelper.AnimatorBuilder builder = AnimationHelper.asAnimator();
        builder.withAlpha(AlphaConfig.IN);
        return builder.toShow();
    }

    @Override
    public Animator onCreateDismissAnimator() {
        AnimationHelper.AnimatorBuilder builder = AnimationHelper.asAnimator();
        builder.withAlpha(AlphaConfig.OUT);
        return builder.toDismiss();
    }

    /**
     * The layout has no interactive views to wire, so nothing is looked up.
     */
    @Override
    public void onViewCreated(@NonNull View contentView) {

    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
