/*
 * Shows a small more-tools popup with delete and report actions for a set of task IDs that the
 * caller places in taskIds, together with viewModel, before showing it. Delete opens a
 * confirmation popup with this class as its callback. onConfirm then sets the view model's loading
 * state and posts the IDs to the delete-task endpoint, with a ResponseCallback bound to that view
 * model. Report opens a new report popup aimed at the same IDs.
 */
package com.privatro.libaiperson.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.net.FormBodies;
import com.privatro.baselib.R;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopDeleteRemind;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.baselib.utils.AttributionHelper;

import app.net.ResponseCallback;
import app.net.ResultViewModel;

import razerdp.basepopup.BasePopupWindow;

public class PopZaltaRelToolMore extends BasePopupWindow implements View.OnClickListener, PopDeleteRemind.DeleteRemindCallback {
    public TextView deleteButton;
    public PopDeleteRemind deleteRemindPop;
    public PopIllegalReport illegalReportPop;
    public TextView reportButton;
    /**
     * Passed unchanged as the taskIds form field, as the report target and as the reported text.
     */
    public String taskIds;
    public ResultViewModel viewModel;

    public PopZaltaRelToolMore(Context context) {
        super(context);
        setBackgroundColor(context.getColor(R.color.color_trans_0));
        setContentView(onCreateContentView());
    }

    @Override // com.privatro.baselib.pop.PopDeleteRemind.DeleteRemindCallback
    public final void onConfirm() {
        ResultViewModel resultViewModel = this.viewModel;
        // Without a view model nothing is sent, and confirming has no effect.
        if (resultViewModel != null) {
            String ids = this.taskIds;
            // Mark as loading, then ask the server to delete the tasks
            resultViewModel.loadingState.setValue(Boolean.TRUE);
            DataService.postEnqueue("https://api.example/papp/delhumantask",
                    FormBodies.builder("param", AttributionHelper.getEncryptedParams(), "appCode", "YOUR_APP_CODE").add("taskIds", ids).build(),
                    new ResponseCallback(resultViewModel));
        }
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_detail_more_tools);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // dismiss() runs for every click before the chosen action opens its own popup.
        dismiss();
        if (view == this.deleteButton) {
            // The confirmation popup is created on the first delete click and reused on later
            // ones, with this popup kept as its listener.
            if (this.deleteRemindPop == null) {
                PopDeleteRemind popDeleteRemind = new PopDeleteRemind(getContext());
                this.deleteRemindPop = popDeleteRemind;
                popDeleteRemind.listener = this;
            }
            this.deleteRemindPop.showPopupWindow();
        } else if (view == this.reportButton) {
            // Unlike the delete popup, a new report popup is built on every click and replaces the
            // previous reference.
            PopIllegalReport popIllegalReport = new PopIllegalReport(getContext());
            this.illegalReportPop = popIllegalReport;
            popIllegalReport.setReportTarget(14, this.taskIds);
            PopIllegalReport popIllegalReport2 = this.illegalReportPop;
            popIllegalReport2.reportedText = this.taskIds;
            popIllegalReport2.showPopupWindow();
        }
    }

    @Override // razerdp.basepopup.BasePopupWindow
    public final void onViewCreated(View view) {
        this.deleteButton = (TextView) view.findViewById(R.id.tv_tool_delete);
        this.reportButton = (TextView) view.findViewById(R.id.tv_tool_report);
        this.deleteButton.setOnClickListener(this);
        this.reportButton.setOnClickListener(this);
    }
}
