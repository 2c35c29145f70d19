/*
 * Popup with a check link and a close icon; either tap dismisses it, and only the check link is
 * forwarded to MakingRemindCallback, while no backdrop color is set so the base popup's default
 * stays.
 */
package com.lorvozo.libaippt.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvozo.libaippt.R;

import razerdp.basepopup.BasePopupWindow;

public class PopPPTMakingRemind extends BasePopupWindow implements View.OnClickListener {

    public TextView checkView;
    public ImageView closeView;

    public MakingRemindCallback callback;

    public PopPPTMakingRemind(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_ppt_making_remind);
    }

    @Override
    public final void onViewCreated(View contentView) {
        checkView = contentView.findViewById(R.id.tv_click_check);
        closeView = contentView.findViewById(R.id.img_pop_close);
        {
            checkView.setOnClickListener(this);
            closeView.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View v) {
        // Dismiss runs before the callback, so the callback sees the popup already closing; with
        // no callback set, the check link acts like close.
        dismiss();
        if (v == checkView) {
            if (callback != null) {
                callback.onCheckClick();
            }
        }
    }

    public interface MakingRemindCallback {
        void onCheckClick();
    }
}
