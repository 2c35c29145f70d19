/*
 * Small menu popup offering delete and report for the generation tasks named in taskIds. Every tap
 * closes the menu first. Delete opens a confirmation popup whose confirm comes back to onConfirm,
 * which posts the ids for deletion through taskViewModel. Report opens a report popup aimed at the
 * same ids.
 */
package com.privatro.libaipicsing.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.R;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopDeleteRemind;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.baselib.utils.AttributionHelper;

import razerdp.basepopup.BasePopupWindow;

import net.selnedor.ChatCallback;
import net.selnedor.ChatViewModel;

public class PopRalriTraToolMore extends BasePopupWindow implements View.OnClickListener, PopDeleteRemind.DeleteRemindCallback {
    public TextView deleteText;
    public TextView reportText;
    public PopDeleteRemind deleteRemindPop;
    public PopIllegalReport illegalReportPop;
    public String taskIds;
    public ChatViewModel taskViewModel;

    public PopRalriTraToolMore(Context context) {
        super(context);
        // The background uses the transparent colour resource instead of the popup library's
        // default.
        setBackgroundColor(context.getColor(R.color.color_trans_0));
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_detail_more_tools);
    }

    @Override
    public final void onViewCreated(View view) {
        this.deleteText = (TextView) view.findViewById(R.id.tv_tool_delete);
        this.reportText = (TextView) view.findViewById(R.id.tv_tool_report);
        this.deleteText.setOnClickListener(this);
        this.reportText.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        dismiss();
        if (view == this.deleteText) {
            // The delete confirmation is created once and reused, with this popup as its listener
            // so that confirming reaches onConfirm.
            if (this.deleteRemindPop == null) {
                this.deleteRemindPop = new PopDeleteRemind(getContext());
                this.deleteRemindPop.listener = this;
            }
            this.deleteRemindPop.showPopupWindow();
        } else if (view == this.reportText) {
            // The report popup is rebuilt on every tap, with target type 14 and taskIds also used
            // as the reported text.
            this.illegalReportPop = new PopIllegalReport(getContext());
            String str = this.taskIds;
            this.illegalReportPop.setReportTarget(14, str);
            this.illegalReportPop.reportedText = str;
            this.illegalReportPop.showPopupWindow();
        }
    }

    @Override
    public final void onConfirm() {
        ChatViewModel viewModel = this.taskViewModel;
        // Without a taskViewModel, confirming does nothing. With one, loading is switched on
        // before the request, and ChatCallback receives the response with the same view model.
        if (viewModel != null) {
            String ids = this.taskIds;
            viewModel.loadingLiveData.setValue(Boolean.TRUE);
            // The POST form carries the common attribution param, appCode and taskIds.
            DataService.postEnqueue("https://api.service.example/papp/delsingtask",
                    com.privatro.baselib.net.FormBodies.builder("param", AttributionHelper.getCommonParam(), "appCode", "YOUR_APP_CODE")
                            .add("taskIds", ids).build(), new ChatCallback(viewModel));
        }
    }
}
