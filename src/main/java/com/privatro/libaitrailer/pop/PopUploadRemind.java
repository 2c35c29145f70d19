package com.privatro.libaitrailer.pop;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.libaitrailer.R;

import co.a_2;
import co.c_2;

import app.app.AppInitializer;

import razerdp.basepopup.BasePopupWindow;

/**
 * Reminder popup shown before uploading. It can route to PopNoWorksGoFunc, or go on to
 * PopUploadMaterial with the same upload listener.
 */
public class PopUploadRemind extends BasePopupWindow implements View.OnClickListener {
    public TextView okText;
    public PopUploadMaterial.UploadListener uploadListener;
    public TextView goFuncText;
    public ImageView imgPopClose;

    public PopUploadRemind(Context context, PopUploadMaterial.UploadListener uploadListener) {
        super(context);
        this.uploadListener = uploadListener;
    }

    @Override
    public final View k() {
        return c(R.layout.pop_upload_remind);
    }

    @Override
    public final Animator m() {
        c_2 create = new c_2();
        create.d(a_2.q);
        return create.k();
    }

    @Override
    public final Animator o() {
        c_2 create = new c_2();
        create.d(a_2.p);
        return create.l();
    }

    @Override
    public final void onClick(View view) {
        if (view == imgPopClose) {
            e();
        } else if (view == goFuncText) {
            e();
            // Each button closes this popup first, then shows the next popup on the current
            // activity.
            new PopNoWorksGoFunc(AppInitializer.getCurrentActivity()).x();
        } else if (view == okText) {
            e();
            // The upload listener is handed on so the album choice still reaches the original
            // caller.
            new PopUploadMaterial(AppInitializer.getCurrentActivity(), uploadListener).x();
        }
    }

    @Override
    public final void r(View view) {
        goFuncText = view.findViewById(R.id.tv_go_use_func);
        okText = view.findViewById(R.id.tv_ok);
        imgPopClose = view.findViewById(R.id.img_pop_close);
        goFuncText.setOnClickListener(this);
        okText.setOnClickListener(this);
        imgPopClose.setOnClickListener(this);
    }
}
