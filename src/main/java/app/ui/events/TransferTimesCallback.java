/*
 * Confirmation listener for the transfer-times popup. It keeps the order result it was created
 * with, and TransferVipObserver builds it only once, when the popup is first created.
 */
package app.ui.events;

import com.privatro.baselib.entities.CheckOrderEntities;
import com.privatro.baselib.pop.PopTransferTimesTip;
import com.privatro.baselib.ui.TransferVipActivity;

public final class TransferTimesCallback implements PopTransferTimesTip.TransferConfirmListener {
    public final TransferVipActivity activity;

    public final CheckOrderEntities.ResultBean result;

    public TransferTimesCallback(TransferVipActivity activity, CheckOrderEntities.ResultBean result) {
        this.activity = activity;
        this.result = result;
    }
}
