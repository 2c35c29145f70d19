/*
 * Popup with one checkbox whose state goes to the caller when the popup closes, not on each
 * toggle. Every way of closing, whether the back text or an outside tap, ends in onDismiss, so the
 * listener receives the final checked state on each close.
 */
package com.privatro.libimgvideo.pop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.privatro.libimgvideo.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 模式选择弹窗，关闭时回调勾选状态
 */
public class PopDSMode extends BasePopupWindow implements View.OnClickListener {

    public TextView backButton;
    public CheckBox dsCheckBox;

    public interface ModeChangeListener {
        void onModeChanged(boolean isChecked);
    }

    public ModeChangeListener listener;

    public PopDSMode(FragmentActivity context, ModeChangeListener listener) {
        super(context);
        setContentView(onCreateContentView());
        this.listener = listener;
        setOutSideDismiss(true);
        setOutSideTouchable(true);
    }


    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_ds_mode);
    }


    @Override
    public final void onClick(View view) {
        dismiss();
    }



    @Override
    public final void onDismiss() {
        // The base dismissal runs first. With a null listener the state is simply not reported.
        super.onDismiss();
        if (null != listener){
            listener.onModeChanged(dsCheckBox.isChecked());
        }
    }

    @Override
    public final void onViewCreated(View contentView) {
        backButton = contentView.findViewById(R.id.tv_back);
        dsCheckBox = contentView.findViewById(R.id.checkbox_ds);
        // Only the back text gets a click handler; the checkbox keeps its own toggle behaviour.
        backButton.setOnClickListener(this);
    }

}
