/*
 * Shows a popup from the pop_no_works_go_use_func layout with a close icon and an OK text, both
 * wired to onClick. Close only dismisses. OK dismisses, may open the AI feature page, and then
 * finishes the current activity. Show and dismiss animations come from a fresh PopAnimatorBuilder
 * each time, and the constructor's activity is handed to the base class but not kept.
 */
package com.privatro.libaitrailer.pop;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.aitool.model.AiFeatureTab;
import anim.PopAnimatorBuilder;
import anim.PopAnimationType;
import app.app.AppInitializer;

import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.libaitrailer.R;
import com.privatro.metasearchaichat.ui.DeepAiFuncActivity;

import razerdp.basepopup.BasePopupWindow;

public class PopNoWorksGoFunc extends BasePopupWindow implements View.OnClickListener {
    public ImageView closeButton;
    public TextView okText;

    public PopNoWorksGoFunc(Activity context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_no_works_go_use_func);
    }

    @Override
    public final void onViewCreated(View contentView) {
        okText = contentView.findViewById(R.id.tv_ok);
        closeButton = contentView.findViewById(R.id.img_pop_close);
    
        closeButton.setOnClickListener(this);
        okText.setOnClickListener(this);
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
        } else if (v == okText) {
            dismiss();
            // DeepAiFuncActivity opens on the AI_VIDEO tab only when the CustomerServiceHelper
            // singleton has a listener set.
            if(CustomerServiceHelper.getInstance().listener != null){
                DeepAiFuncActivity.launchPage(AiFeatureTab.AI_VIDEO.id);
            }
            // Runs in both cases and finishes whichever activity AppInitializer reports as
            // current; nothing here ties that to the constructor's activity.
            AppInitializer.getCurrentActivity().finish();
        }
    }
}
