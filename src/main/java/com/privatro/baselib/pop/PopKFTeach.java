/*
 * Shows a guide popup that back press and outside taps can close. The confirm button closes it and
 * then runs the listener's onAction; the close icon only closes it. The dismiss override simply
 * forwards to the base class.
 */
package com.privatro.baselib.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.baselib.R;

import razerdp.basepopup.BasePopupWindow;

public class PopKFTeach extends BasePopupWindow implements View.OnClickListener {

    public ImageView closeView;
    public TextView confirmButton;
    public OnTeachActionListener listener;

    public PopKFTeach(Context context, OnTeachActionListener listener) {
        super(context);
        this.listener = listener;
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_kf_teach);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }
    @Override
    public final void onClick(View v) {
       if (v == confirmButton) {
           // The popup is already dismissed when onAction runs; with a null listener, confirm
           // behaves like close.
           super.dismiss();
           if (listener != null) {
               listener.onAction();
           }
       } else if (v == closeView) {
           super.dismiss();
       }
    }

    @Override
    public final void onViewCreated(View contentView) {
        closeView = contentView.findViewById(R.id.img_close);
        confirmButton = contentView.findViewById(R.id.tv_btn);
        confirmButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }


    public interface OnTeachActionListener {
        void onAction();
    }
}
