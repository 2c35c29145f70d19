/*
 * Shows a small "more" menu with delete and report entries for one task, identified by taskId.
 * Delete opens a confirmation popup that calls back into onConfirm, which posts the delete
 * request. Report opens a report popup aimed at the same task. taskId and viewModel must be set by
 * the caller before the user taps, or the request carries no task or is skipped.
 */
package com.privatro.libpicdance.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.R;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopDeleteRemind;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.libpicdance.viewmodel.DanceResultViewModel;
import com.privatro.libpicdance.viewmodel.ViewModelLoadCallback;

import razerdp.basepopup.BasePopupWindow;

public class PopZaltaRelToolMore extends BasePopupWindow implements View.OnClickListener, PopDeleteRemind.DeleteRemindCallback {


    public TextView deleteButton;
    public TextView reportButton;

    public PopDeleteRemind deletePop;
    public PopIllegalReport reportPop;

    public String taskId;

    public DanceResultViewModel viewModel;

    public PopZaltaRelToolMore(Context context) {
        super(context);
        // The background is set to a colour from baselib's R, not this module's, so no dim layer
        // is drawn behind the menu.
        setBackgroundColor(context.getColor(R.color.color_trans_0));
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_detail_more_tools);
    }

    @Override
    public final void onViewCreated(View view) {
        deleteButton = view.findViewById(R.id.tv_tool_delete);
        reportButton = view.findViewById(R.id.tv_tool_report);

        deleteButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        dismiss();
        if (view == deleteButton) {
            // The delete confirmation is built on first use and reused afterwards, with this popup
            // as its callback, so onConfirm below runs when the user confirms.
            if (deletePop == null) {
                deletePop = new PopDeleteRemind(getContext());
                deletePop.listener = this;
            }
            deletePop.showPopupWindow();
        } else if (view == reportButton) {
            // A new report popup is built on every tap, with target type 14 and the current taskId
            // as both target and reported text.
            reportPop = new PopIllegalReport(getContext());
            reportPop.setReportTarget(14, taskId);
            reportPop.reportedText = taskId;
            reportPop.showPopupWindow();
        }
    }

    @Override
    public final void onConfirm() {
        //请求删除
        if (viewModel != null) {
            // taskId is read at confirm time, so a change after the menu opened is what gets
            // deleted. A null viewModel skips the request entirely.
            String deleteTaskId = taskId;
            // Loading is set before the call. ViewModelLoadCallback receives the same view model
            // to handle the response.
            viewModel.loading.setValue(Boolean.TRUE);
            DataService.postEnqueue("https://app.example/papp/deldancetask",
                    com.privatro.baselib.net.FormBodies.builder("param", AttributionHelper.getParam(), "appCode", "YOUR_APP_CODE")
                    .add("taskIds", deleteTaskId).build(), new ViewModelLoadCallback(viewModel));
        }
    }
}
