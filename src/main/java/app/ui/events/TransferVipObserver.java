/*
 * Handles one of two string responses, chosen by type. Type 0 handles an order check on the VIP
 * transfer screen: it parses the response, clears the order input, and opens one of four popups
 * depending on the code, status and remaining tries or transfers. Any other type hands the raw
 * string to the fragment's report handler. Each popup is created on first need, kept on the
 * activity and reused, and its order result is refreshed before every show.
 */
package app.ui.events;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.render3.DeferredAction2;

import com.privatro.baselib.entities.CheckOrderEntities;
import com.privatro.baselib.pop.PopCannotFindOrderTip;
import com.privatro.baselib.pop.PopCannotTransferTip;
import com.privatro.baselib.pop.PopFindOrderByServiceTip;
import com.privatro.baselib.pop.PopTransferTimesTip;
import com.privatro.baselib.ui.TransferVipActivity;
import com.lorvozo.libaippt.ui.fragment.AiPowerPointFragment;

public final class TransferVipObserver implements Observer {
    public final int type;
    public final Object target;

    public TransferVipObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object data) {
        switch (type) {
            case 0:
                TransferVipActivity activity = (TransferVipActivity) target;
                String rawResult = (String) data;
                // Posted before any check, so it also runs for empty and failed responses.
                activity.runOnUiThread(new DeferredAction2(activity, 2));
                // Empty or null response: clear the input and the stored trade number, prompt a
                // network check, and stop.
                if (TextUtils.isEmpty(rawResult)) { activity.binding.etOrderNumber.setText(""); activity.orderTradeNo = ""; Toast.makeText(activity, "请检查网络后重试！", Toast.LENGTH_SHORT).show(); return; }
                CheckOrderEntities orderEntities = (CheckOrderEntities) com.privatro.baselib.utils.EntityJson.fromJson(rawResult, CheckOrderEntities.class);
                // Code 1 means the query succeeded, and the status then decides the branch.
                if (orderEntities.getCode() == 1) {
                    CheckOrderEntities.ResultBean orderResult = orderEntities.getResult();
                    // The status 0 branch clears only the input text; orderTradeNo is kept.
                    if (orderResult.getStatus() == 0) {
                        activity.binding.etOrderNumber.setText("");
                        // With tries left the cannot-find popup is shown; with none, the
                        // find-order-by-service popup is shown.
                        if (orderResult.getCanTryNum() > 0) {
                            if (activity.cannotFindOrderPop == null) activity.cannotFindOrderPop = new PopCannotFindOrderTip(activity);
                            activity.cannotFindOrderPop.orderResult = orderResult;
                            activity.cannotFindOrderPop.showPopupWindow();
                        } else {
                            if (activity.findOrderByServicePop == null) {
                                activity.findOrderByServicePop = new PopFindOrderByServiceTip(activity);
                                // The listener is attached only when the popup is first built.
                                activity.findOrderByServicePop.tipListener = new FindOrderCallback(activity);
                            }
                            activity.findOrderByServicePop.orderResult = orderResult;
                            activity.findOrderByServicePop.showPopupWindow();
                        }
                    } else if (orderResult.getCanReplaceNum() > 0) {
                        if (activity.transferTimesPop == null) {
                            activity.transferTimesPop = new PopTransferTimesTip(activity);
                            // This listener captures the first orderResult; later calls update
                            // only resultBean.
                            activity.transferTimesPop.listener = new TransferTimesCallback(activity, orderResult);
                        }
                        activity.transferTimesPop.resultBean = orderResult;
                        activity.transferTimesPop.showPopupWindow();
                    } else {
                        if (activity.cannotTransferPop == null) activity.cannotTransferPop = new PopCannotTransferTip(activity);
                        activity.cannotTransferPop.orderResult = orderResult;
                        activity.cannotTransferPop.showPopupWindow();
                    }
                } else {
                    // Failure code: clear the input and trade number, then toast the server
                    // message, or a fallback when that message is empty.
                    activity.binding.etOrderNumber.setText("");
                    activity.orderTradeNo = "";
                    String msg = orderEntities.getMsg().toString();
                    Toast.makeText(activity, TextUtils.isEmpty(msg) ? "查询订单失败，请稍后重试！" : msg, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Every non-zero type forwards the raw response to the fragment.
                AiPowerPointFragment.handleReportResponse((AiPowerPointFragment) target, (String) data);
                break;
        }
    }
}
