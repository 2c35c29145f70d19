/*
 * Shows a popup reminding the user about the making step, with a confirm button and a close icon.
 * Either tap dismisses it. Only confirm then calls the ConfirmListener, if one has been assigned.
 */
package com.privatro.libpicdance.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.libpicdance.R;

import razerdp.basepopup.BasePopupWindow;

public class PopZaltaRelMakingRemind extends BasePopupWindow implements View.OnClickListener {

    public TextView confirmButton;
    public ImageView closeImage;
    public ConfirmListener listener;

    public PopZaltaRelMakingRemind(BaseBindActivity context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_pic_dance_making_remind);
    }

    @Override
    public final void onViewCreated(View view) {
        confirmButton = view.findViewById(R.id.tv_click_check);
        closeImage = view.findViewById(R.id.img_pop_close);
        confirmButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Dismissal comes first for both buttons, so the popup is already closing when onConfirm
        // runs.
        dismiss();
        if (view == confirmButton) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
