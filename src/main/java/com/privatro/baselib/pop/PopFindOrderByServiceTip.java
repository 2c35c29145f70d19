/*
 * Tells the user to find an order through customer service and shows the order's total count.
 * Outside taps do not close it. When the confirm button is tapped, it closes and, if a listener is
 * set, schedules two actions on the listener's activity UI thread with a customer-service link
 * fetch between them.
 */
package com.privatro.baselib.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.render3.ActionTask;
import app.render3.DeferredAction2;
import app.ui.events.FindOrderCallback;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.CheckOrderEntities;
import com.privatro.baselib.ui.TransferVipActivity;
import com.privatro.baselib.utils.CustomerServiceHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * 查找订单（联系客服）提示弹窗
 */
public class PopFindOrderByServiceTip extends BasePopupWindow implements View.OnClickListener {

    public TextView contentView;

    /**
     * When it is set before showing, its total count replaces the text of the content view; when
     * it is null, the layout text stays.
     */
    public CheckOrderEntities.ResultBean orderResult;

    public TextView sureView;

    public OrderTipListener tipListener;

    public PopFindOrderByServiceTip(TransferVipActivity context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_find_order_by_service_tip_layout);
    }

    @Override
    public void onViewCreated(View contentView) {
        // Outside taps are ignored, so only the confirm button closes this tip.
        setOutSideDismiss(false);
        this.contentView = contentView.findViewById(R.id.tv_content2);
        sureView = contentView.findViewById(R.id.tv_sure);

        sureView.setOnClickListener(this);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        if (orderResult != null) {
            // Adding the count to an empty string passes it to setText as text.
            contentView.setText("" + orderResult.getTotalNum());
        }
    }

    @Override
    public void onClick(View v) {
        // The popup closes first; any tap other than confirm only closes it.
        super.dismiss();
        if (v == sureView) {
            if (tipListener != null) {
                // The listener must be a FindOrderCallback, because its activity is used to run
                // both posted actions. Any other OrderTipListener implementation fails this cast.
                FindOrderCallback callback = (FindOrderCallback) tipListener;
                Activity activity = callback.activity;
                // Posts an ActionTask with argument 2 to the activity's UI thread, fetches the
                // customer-service link, and then posts a DeferredAction2 with argument 2, in that
                // order.
                activity.runOnUiThread(new ActionTask(activity, 2));
                CustomerServiceHelper.getInstance().fetchKfLink();
                Activity currentActivity = callback.activity;
                currentActivity.runOnUiThread(new DeferredAction2(currentActivity, 2));
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Declares no methods; it serves only as the field type, and the click handler casts it to
     * reach the callback's activity.
     */
    public interface OrderTipListener {
    }
}
