/*
 * A reminder popup that fades in and out and sends the user to the next step. The close icon just
 * dismisses it. The go-to-function text opens PopNoWorksGoFunc, and the OK text opens
 * PopUploadMaterial with the same UploadListener. Each choice dismisses this popup before building
 * the next one on the current activity.
 */
package com.privatro.libaitrailer.pop;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.libaitrailer.R;


import app.app.AppInitializer;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.AlphaConfig;

public class PopUploadRemind extends BasePopupWindow implements View.OnClickListener {
    public TextView okText;
    /**
     * This popup never calls the listener; it is held only to pass on to the PopUploadMaterial
     * opened from OK.
     */
    public PopUploadMaterial.UploadListener uploadListener;
    public TextView goFuncText;
    public ImageView imgPopClose;

    public PopUploadRemind(Context context, PopUploadMaterial.UploadListener uploadListener) {
        super(context);
        this.uploadListener = uploadListener;
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_upload_remind);
    }

    @Override
    public final Animator onCreateShowAnimator() {
        AnimationHelper.AnimatorBuilder create = AnimationHelper.asAnimator();
        create.withAlpha(AlphaConfig.IN);
        return create.toShow();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        AnimationHelper.AnimatorBuilder create = AnimationHelper.asAnimator();
        create.withAlpha(AlphaConfig.OUT);
        return create.toDismiss();
    }

    @Override
    public final void onClick(View view) {
        if (view == imgPopClose) {
            dismiss();
        } else if (view == goFuncText) {
            dismiss();
            // The next popup uses the current activity as its context, not this popup's context.
            new PopNoWorksGoFunc(AppInitializer.getCurrentActivity()).showPopupWindow();
        } else if (view == okText) {
            dismiss();
            new PopUploadMaterial(AppInitializer.getCurrentActivity(), uploadListener).showPopupWindow();
        }
    }

    @Override
    public final void onViewCreated(View view) {
        // onClick compares the clicked view against these fields, so they must be bound here
        // before any tap can be handled.
        goFuncText = view.findViewById(R.id.tv_go_use_func);
        okText = view.findViewById(R.id.tv_ok);
        imgPopClose = view.findViewById(R.id.img_pop_close);
        goFuncText.setOnClickListener(this);
        okText.setOnClickListener(this);
        imgPopClose.setOnClickListener(this);
    }
}
