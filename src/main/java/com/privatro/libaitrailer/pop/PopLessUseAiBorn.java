/*
 * Shows a small popup from the pop_less_use_ai_born layout with a close icon and a text button,
 * each wired to onClick in onViewCreated. Both clicks dismiss it; the text button then passes the
 * current input text of the MelteFenMakeActivity held by the listener to that activity's
 * showTipsPopup. Show and dismiss animations each come from a new PopAnimatorBuilder configured
 * with SHOW or DISMISS.
 */
package com.privatro.libaitrailer.pop;

import meltefen.LessUseAiBornListener;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anim.PopAnimatorBuilder;
import anim.PopAnimationType;

import com.privatro.libaitrailer.MelteFenMakeActivity;
import com.privatro.libaitrailer.R;

import razerdp.basepopup.BasePopupWindow;

public class PopLessUseAiBorn extends BasePopupWindow implements View.OnClickListener {
    public ImageView closeButton;
    public TextView useAiBornText;
    /**
     * Must be a LessUseAiBornListener when the text is tapped, because onClick casts it to read
     * its activity field; the interface itself declares nothing.
     */
    public UseAiBornListener listener;

    public interface UseAiBornListener {
    }

    public PopLessUseAiBorn(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_less_use_ai_born);
    }

    @Override
    public final void onViewCreated(View contentView) {
        useAiBornText = contentView.findViewById(R.id.tv_use_ai_born);
        closeButton = contentView.findViewById(R.id.img_pop_close);

        closeButton.setOnClickListener(this);
        useAiBornText.setOnClickListener(this);
    }

    @Override
    public final Animator onCreateShowAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.withConfig(PopAnimationType.SHOW);
        return builder.buildShow();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.withConfig(PopAnimationType.DISMISS);
        return builder.buildDismiss();
    }

    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == useAiBornText) {
            dismiss();
            // With no listener the text button only closes the popup, since dismiss has already
            // run.
            if(listener == null){
                return;
            }
            MelteFenMakeActivity activity = ((LessUseAiBornListener) listener).activity;
            activity.showTipsPopup(activity.getInputText());
        }
    }
}
