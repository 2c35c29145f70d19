/*
 * Shows a small menu with a delete entry and a report entry for one history item, closing itself
 * as soon as either is tapped. Delete opens a confirmation popup that is created once and reused;
 * when the user confirms there, onConfirm passes the request on to the host's listener. Report
 * builds a new report popup on every tap and points it at the entity's pageTabId and taskId, so
 * entity must be set before the menu is shown.
 */
package com.privatro.libaihistory.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.aihistory.AiHistoryItemEntity;
import com.privatro.baselib.pop.PopDeleteRemind;
import com.privatro.baselib.pop.PopIllegalReport;

import razerdp.basepopup.BasePopupWindow;

/**
 * 历史记录详情中的工具More弹窗
 */
public class PopAiHistoryVideoToolMore extends BasePopupWindow implements View.OnClickListener, PopDeleteRemind.DeleteRemindCallback {
    /**
     * Implemented by the host; it is called only after the user confirms in the delete reminder,
     * not on the first tap.
     */
    public interface OnDeleteRequestedListener {
        void onDeleteRequested();
    }

    public OnDeleteRequestedListener listener;
    public TextView tvDelete;
    public TextView tvReport;
    public PopDeleteRemind deleteRemindPop;
    public PopIllegalReport illegalReportPop;
    /**
     * Read only by the report branch; a null entity there fails when pageTabId is read.
     */
    public AiHistoryItemEntity entity;

    public PopAiHistoryVideoToolMore(Context context) {
        super(context);
        int colorRes = context.getColor(R.color.color_trans_0);
        setBackgroundColor(colorRes);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_detail_more_tools);
    }

    @Override
    public void onViewCreated(View contentView) {
        tvDelete = contentView.findViewById(R.id.tv_tool_delete);
        tvReport = contentView.findViewById(R.id.tv_tool_report);
        tvDelete.setOnClickListener(this);
        tvReport.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The menu closes before the follow-up popup opens, so the two are never on screen
        // together.
        dismiss();
        if (v == tvDelete) {
            // The reminder is built on the first delete tap and kept for later ones; this menu is
            // its callback, which routes its confirmation to onConfirm.
            if (deleteRemindPop == null) {
                deleteRemindPop = new PopDeleteRemind(getContext());
                deleteRemindPop.listener = this;
            }
            deleteRemindPop.showPopupWindow();
        } else if (v == tvReport) {
            // Kept in a field so the host activity can give the picked image to this same instance
            // in onActivityResult.
            illegalReportPop = new PopIllegalReport(getContext());
            illegalReportPop.setReportTarget(entity.pageTabId, entity.taskId);
            illegalReportPop.reportedText = entity.taskId;
            illegalReportPop.showPopupWindow();
        }
    }

    /**
     * Runs on confirmation in the delete reminder; with no listener set, confirming does nothing.
     */
    @Override
    public void onConfirm() {
        if (listener != null) {
            listener.onDeleteRequested();
        }
    }
}
