/*
 * Shows a top reminder popup on a transparent background, with a message the caller sets through
 * tvMessage. Outside taps and the Back key do not close it, so the caller must dismiss it.
 */
package com.privatro.baselib.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 顶部提醒弹窗
 */
public class PopTopReminder extends BasePopupWindow implements View.OnClickListener {

    public TextView tvMessage;

    public PopTopReminder(Context context) {
        super(context);
        setBackgroundColor(context.getColor(R.color.color_trans_0));
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_layout_top_reminder);
    }

    @Override
    public final void onClick(View v) {
        dismiss();
    }

    @Override
    public final void onViewCreated(View view) {
        // Filled from the inflated layout, so it stays null until the content view has been
        // created.
        tvMessage = view.findViewById(R.id.tv_dialog_msg);
    }


}
