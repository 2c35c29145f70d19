/*
 * Tells the user on the VIP transfer screen that an order could not be found, showing the tries
 * used and the tries left. Callers set orderResult before calling showPopupWindow, which shows the
 * popup and then writes the counts. The only button dismisses, and outside taps do nothing.
 */
package com.privatro.baselib.pop;

import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.CheckOrderEntities;
import com.privatro.baselib.ui.TransferVipActivity;

import razerdp.basepopup.BasePopupWindow;

public class PopCannotFindOrderTip extends BasePopupWindow implements View.OnClickListener  {


    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_cannot_find_order_tip_layout);
    }

    public TextView contentView;
    public TextView allTimesView;

    @Override
    public final void onViewCreated(View contentView) {

        setOutSideDismiss(false);
        // The parameter shadows the contentView field, so the field is assigned through this.
        this.contentView = contentView.findViewById(R.id.tv_content2);
        this.allTimesView = contentView.findViewById(R.id.tv_all_times);
        contentView.findViewById(R.id.tv_sure).setOnClickListener(this);


    }


    public PopCannotFindOrderTip(TransferVipActivity activity) {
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
            // Used tries are the total minus the remaining ones: totalNum 5 and canTryNum 2 show 3
            // here and 2 below. A null orderResult leaves both texts unchanged.
            contentView.setText(orderResult.getTotalNum() - orderResult.getCanTryNum() + "");
            allTimesView.setText(orderResult.getCanTryNum() + "");
        }


    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }



}
