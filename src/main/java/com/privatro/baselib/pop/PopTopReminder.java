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
        u(context.getColor(R.color.color_trans_0));
        v(false);
        w(false);
    }

    @Override
    public final View k() {
        // The popup's content view is built from this layout; tvMessage is looked up inside it in
        // r().
        return c(R.layout.pop_layout_top_reminder);
    }

    @Override
    public final void onClick(View v) {
        // Every click on this popup, from any view, goes to e().
        e();
    }

    @Override
    public final void r(View view) {
        tvMessage = view.findViewById(R.id.tv_dialog_msg);
    }


}
