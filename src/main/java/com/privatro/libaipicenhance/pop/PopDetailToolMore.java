/*
 * Popup menu with delete and report items, opened from a detail page's more button. The
 * constructor sets a transparent background and inflates the layout, and onViewCreated then binds
 * both items to onClick. The caller must set deleteCallback and reportHolder before the user taps
 * an item. Delete dismisses the menu and posts a DeleteConfirmTask with deleteCallback to the
 * current activity's UI thread. Report dismisses the menu and shows the PopIllegalReport held in
 * reportHolder, creating one there first if it is absent.
 */
package com.privatro.libaipicenhance.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.pop.PopDeleteRemind;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.libaipicenhance.R;

import razerdp.basepopup.BasePopupWindow;

import app.app.AppInitializer;
import app.render3.DeleteConfirmTask;

public class PopDetailToolMore extends BasePopupWindow implements View.OnClickListener {
    public TextView deleteView;
    public TextView reportView;
    public PopDeleteRemind.DeleteRemindCallback deleteCallback;
    public ReportHolder reportHolder;

    public PopDetailToolMore(Context context) {
        super(context);
        setBackgroundColor(context.getColor(com.privatro.baselib.R.color.color_trans_0));
        setContentView(onCreateContentView());
    }

    /**
     * Mutable box shared with the owning activity, so the menu and the activity reach the same
     * report popup.
     */
    public static final class ReportHolder {
        public PopIllegalReport report;
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_detail_tools_more);
    }

    @Override
    public final void onViewCreated(View contentView) {
        deleteView = contentView.findViewById(R.id.tv_tool_delete);
        reportView = contentView.findViewById(R.id.tv_tool_report);
        deleteView.setOnClickListener(this);
        reportView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view == deleteView) {
            dismiss();
            Activity activity = AppInitializer.getCurrentActivity();
            activity.runOnUiThread(new DeleteConfirmTask(activity, "是否删除选中的记录", deleteCallback, 2));
        } else if (view == reportView) {
            dismiss();
            if (reportHolder.report == null) {
                Activity activity = AppInitializer.getCurrentActivity();
                reportHolder.report = new PopIllegalReport(activity);
            }
            reportHolder.report.showPopupWindow();
        }
    }
}
