/*
 * A small menu popup with delete and report entries for the ids held in picIds. A tap dismisses
 * the menu first. Delete then asks for confirmation through a reused PopDeleteRemind, and report
 * opens a new PopIllegalReport for picIds. On confirmation onConfirm posts a batch delete of
 * picIds, switches the play screen's state view model to loading, and hands the response to
 * ResponseHandler.
 */
package com.privatro.libaipicmosaic.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.R;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopDeleteRemind;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.baselib.utils.AcsParamProvider;
import com.privatro.libaipicmosaic.ui.PelviNorPlayActivity;
import com.privatro.libaipicmosaic.vm.MosaicStateViewModel;
import com.privatro.libaipicmosaic.vm.ResponseHandler;

import razerdp.basepopup.BasePopupWindow;

public class PopPelviNorToolMore extends BasePopupWindow implements View.OnClickListener, PopDeleteRemind.ConfirmListener {

    public TextView  tvDelete;
    public TextView tvReport;
    public PopDeleteRemind deleteRemind;
    public PopIllegalReport illegalReport;

    /**
     * Set by the caller before the menu is used; sent as the ids form field on delete and as the
     * report target and text.
     */
    public String picIds;

    public PopPelviNorToolMore(Context context) {
        super(context);
        setContentView(onCreateContentView());
        setBackgroundColor(context.getColor(R.color.color_trans_0));
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_detail_more_tools);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the branches means a tap on any view this handler receives closes the
        // menu.
        dismiss();
        if (v == tvDelete) {
            // The confirm popup is built once, with this menu as its listener, and reused; the
            // report popup is built anew on each tap.
            if (deleteRemind == null) {
                deleteRemind = new PopDeleteRemind(getContext());
                deleteRemind.listener = this;
            }
            deleteRemind.showPopupWindow();
        } else if (v == tvReport) {
            illegalReport = new PopIllegalReport(getContext());
            illegalReport.setReportTarget(14, picIds);
            illegalReport.reportedText = picIds;
            illegalReport.showPopupWindow();
        }
    }

    @Override
    public void onViewCreated(View view) {
        tvDelete = view.findViewById(R.id.tv_tool_delete);
        tvReport = view.findViewById(R.id.tv_tool_report);
        tvDelete.setOnClickListener(this);
        tvReport.setOnClickListener(this);
    }

    @Override
    public void onConfirm() {
        // With no callback set, confirming does nothing. When set, the callback must be an
        // PelviNorPlayActivity or the cast throws.
        if (callback != null) {
            String ids = picIds;
            MosaicStateViewModel viewModel = ((PelviNorPlayActivity) callback).stateViewModel;
            // Loading is switched on before the request, and ResponseHandler gets the same view
            // model to handle the result.
            viewModel.loading.setValue(Boolean.TRUE);
            DataService.postEnqueue("https://api.backend.example/papp/part_redraw/batch_del",
                    com.privatro.baselib.net.FormBodies.builder("acsparam", AcsParamProvider.getAcsParam(), "appCode", "deepai")
                    .add("ids", ids).build(), new ResponseHandler(viewModel));
        }
    }

    public interface ToolMoreCallback {
    }

    public ToolMoreCallback callback;
}
