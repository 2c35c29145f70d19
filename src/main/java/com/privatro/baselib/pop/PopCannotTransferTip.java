/*
 * Warns on the VIP transfer screen that VIP and points can be moved only a limited number of
 * times, showing the limit and which attempt this is. Callers set orderResult before calling
 * showPopupWindow, which shows the popup and then fills both texts. The only button dismisses, and
 * outside taps are ignored.
 */
package com.privatro.baselib.pop;

import android.view.View;
import android.widget.TextView;

import app.core.StringUtils;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.CheckOrderEntities;
import com.privatro.baselib.ui.TransferVipActivity;

import razerdp.basepopup.BasePopupWindow;

public class PopCannotTransferTip extends BasePopupWindow implements View.OnClickListener  {


    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_cannot_transfer_tip_layout);
    }

    public TextView totalTimesView;
    public TextView contentView;

    @Override
    public final void onViewCreated(View contentView) {

        setOutSideDismiss(false);
        this.totalTimesView = contentView.findViewById(R.id.tv_total_times);
        // Assigned through this because the parameter shadows the field of the same name.
        this.contentView = contentView.findViewById(R.id.tv_content2);
        contentView.findViewById(R.id.tv_sure).setOnClickListener(this);


    }


    public PopCannotTransferTip(TransferVipActivity activity) {
        super(activity);
        setContentView(onCreateContentView());
    }

    @Override
    public final void onClick(View v) {

        dismiss();


    }

    public CheckOrderEntities.ResultBean orderResult;


    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();

        if (orderResult != null) {
            totalTimesView.setText(StringUtils.newBuilder("VIP及点数转移仅支持")
                    .append(orderResult.getTotalCanReplaceNum()).append("次,当前第").toString());

            // The attempt number is one-based: a limit of 3 with 2 still allowed gives 3 - 2 + 1 =
            // 2, the second transfer. A null orderResult leaves both texts as laid out.
            contentView.setText((orderResult.getTotalCanReplaceNum() - orderResult.getCanReplaceNum() + 1) + "");
        }


    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }



}
