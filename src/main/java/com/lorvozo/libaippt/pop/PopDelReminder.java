/*
 * Shows a confirm-or-cancel popup over a backdrop color from color_trans_black_70 and reports only
 * the confirm tap through DelReminderCallback. The constructor sets the backdrop and inflates the
 * layout; the two buttons get this class as their click listener in onViewCreated.
 */
package com.lorvozo.libaippt.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorvozo.libaippt.R;

import razerdp.basepopup.BasePopupWindow;

/**
 *  PPT删除提醒弹窗
 */
public class PopDelReminder extends BasePopupWindow implements View.OnClickListener {

    public TextView cancelView;
    public TextView confirmView;

    /**
     * Set by the owner before showing; PopPowerPointToolMore replaces it on every delete tap.
     */
    public DelReminderCallback callback;

    public PopDelReminder(Activity context) {
        super(context);
        setBackgroundColor(context.getColor(R.color.color_trans_black_70));
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_ppt_del_reminder);
    }

    @Override
    public final void onViewCreated(View contentView) {
        cancelView = (TextView) contentView.findViewById(R.id.tv_remind_cancel);
        confirmView = (TextView) contentView.findViewById(R.id.tv_remind_correct);
        final TextView msg = (TextView) contentView.findViewById(R.id.tv_remind_msg);
        {
            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View v) {
        // Both buttons dismiss first, then only confirmView calls back; with a null callback,
        // confirm behaves like cancel.
        dismiss();
        if (v == confirmView) {
            if (callback != null) {
                callback.onDelReminderClick();
            }
        }
    }

    public interface DelReminderCallback {
        void onDelReminderClick();
    }
}
