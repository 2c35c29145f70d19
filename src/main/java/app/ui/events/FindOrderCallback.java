/*
 * Holds the transfer screen; TransferVipObserver sets it as the find-order-by-service popup's
 * listener when it first creates that popup.
 */
package app.ui.events;

import com.privatro.baselib.pop.PopFindOrderByServiceTip;
import com.privatro.baselib.ui.TransferVipActivity;

public final class FindOrderCallback implements PopFindOrderByServiceTip.OrderTipListener {
    public final TransferVipActivity activity;

    public FindOrderCallback(TransferVipActivity activity) {
        this.activity = activity;
    }
}
