/*
 * Tells the user a video is being generated. The close icon only dismisses it, while the check
 * button dismisses it and then opens the history for the AI video tab through the
 * CustomerServiceHelper singleton.
 */
package com.privatro.baselib.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.aitool.model.AiFeatureTab;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.CustomerServiceHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * 视频生成提醒弹窗
 */
public class PopVideoBornRemind extends BasePopupWindow implements View.OnClickListener {

    public TextView tvClickCheck;

    public ImageView imgClose;

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_video_born_remind);
    }

    @Override
    public final void onClick(View v) {
        dismiss();
        if (v == tvClickCheck) {
            CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_VIDEO.id);
        }
    }

    @Override
    public final void onViewCreated(View view) {
        tvClickCheck = view.findViewById(R.id.tv_click_check);
        imgClose = view.findViewById(R.id.img_pop_close);

        tvClickCheck.setOnClickListener(this);
        imgClose.setOnClickListener(this);
    }

    /**
     * Protected, so only this package or a subclass can create the popup; it passes a null context
     * to the superclass.
     */
    protected PopVideoBornRemind() {
        super((android.content.Context) null);
        setContentView(onCreateContentView());
    }
}
