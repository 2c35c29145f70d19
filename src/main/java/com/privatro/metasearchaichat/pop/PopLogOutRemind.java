/*
 * A confirmation dialog that fades in and out and also closes on an outside touch. The confirm and
 * cancel buttons both only dismiss it; this class runs no other action.
 */
package com.privatro.metasearchaichat.pop;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.AlphaConfig;

/**
 * Describe: 注销退出
 */
public class PopLogOutRemind extends BasePopupWindow implements View.OnClickListener {

    public TextView confirmText;
    public TextView cancelText;
    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_log_out_remind);
    }

    /**
     * This uses view Animations built with AnimationBuilder, with alpha IN on show and OUT on
     * dismiss.
     */
    @Override
    public Animation onCreateShowAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withAlpha(AlphaConfig.IN);
        return builder.toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withAlpha(AlphaConfig.OUT);
        return builder.toDismiss();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        confirmText = contentView.findViewById(R.id.text_confirm_log_out);
        cancelText = contentView.findViewById(R.id.text_cancel);
        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        // Outside-touch dismissal is enabled only after the content view and its buttons exist.
        setOutSideDismiss(true);
    }

    /**
     * Both buttons route here and only dismiss, so this class does not report which one was
     * pressed.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    protected PopLogOutRemind() {
        super((android.content.Context) null);
    }
}
