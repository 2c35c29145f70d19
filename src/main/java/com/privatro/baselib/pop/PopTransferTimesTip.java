/*
 * Asks the user to confirm a transfer and, on confirmation, posts a replace request.
 * showPopupWindow fills the three texts from resultBean. Cancel and confirm both dismiss the
 * popup. Confirm does more only when the listener is non-null: it reads the activity and result
 * from the listener, posts an ActionTask to the UI thread, and sends a form to replace_user_vip
 * whose reply goes to ReplaceOrderCallback. Because onClick casts the listener, it must be a
 * TransferTimesCallback.
 */
package com.privatro.baselib.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.CheckOrderEntities;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.ui.TransferVipActivity;

import app.aigc.ReplaceOrderCallback;
import app.aigc.ReplaceOrderViewModel;
import app.app.AppInitializer;
import app.render3.ActionTask;
import app.ui.events.TransferTimesCallback;

import okhttp3.FormBody;

import razerdp.basepopup.BasePopupWindow;

public class PopTransferTimesTip extends BasePopupWindow implements View.OnClickListener {

    public TextView tvContent1;

    public TextView tvContent2;

    public TextView tvTotalNumber;


    public TextView tvCancel, tvSure;

    public final Context context;

    public TransferConfirmListener listener;


    /**
     * Optional; when it is null, showPopupWindow leaves the texts as the layout defines them.
     */
    public CheckOrderEntities.ResultBean resultBean;

    public PopTransferTimesTip(TransferVipActivity context) {
        super(context);
        this.context = context;
        setContentView(onCreateContentView());
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_transfer_times_tip_layout);
    }

    @Override
    public final void onClick(View v) {
        // Dismissing before the check means the cancel button needs no branch of its own.
        super.dismiss();

        if (v == tvSure) {
            // With no listener, the popup just closes and nothing is sent.
            if (listener != null) {
                // 确认后提交替换会员请求
                TransferTimesCallback handler = (TransferTimesCallback) listener;
                TransferVipActivity activity = handler.activity;
                CheckOrderEntities.ResultBean result = handler.result;
                // The loading task is posted before the request is queued, so it runs on the UI thread
                // while the call goes out in the background.
                activity.runOnUiThread(new ActionTask(activity, 2));
                ReplaceOrderViewModel repository = activity.viewModel;
                String tradeNo = activity.orderTradeNo;
                // uniqueId comes from the listener's result, not from the resultBean field used
                // for the texts.
                String uniqueId = result.getUniqueId();
                // Each request carries the encrypted common info and the app code, plus the
                // activity's order number as tradeNo.
                FormBody body = com.privatro.baselib.net.FormBodies.builder("acsparam",
                        com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application), "appCode", "YOUR_APP_CODE")
                        .add("tradeNo", tradeNo)
                        .add("uniqueId", uniqueId)
                        .build();
                // The response is handed to ReplaceOrderCallback, which holds the activity's
                // view model.
                DataService.postEnqueue("https://app.example".concat("/papp/replace_user_vip"), body,
                        new ReplaceOrderCallback(repository));
            }
        }

    }

    @Override
    public final void onViewCreated(View view) {
        // Outside taps do not close it, so inside this class only the two buttons dismiss it.
        setOutSideDismiss(false);
        tvContent1 = view.findViewById(R.id.tv_content1);
        tvContent2 = view.findViewById(R.id.tv_content2);
        tvTotalNumber = view.findViewById(R.id.tv_total_numer);

        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSure = view.findViewById(R.id.tv_sure);

        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public final void showPopupWindow() {
        // The views already exist here, because the constructor sets the content view, so the
        // texts can be filled right after showing.
        super.showPopupWindow();
        if (resultBean != null) {
            // 品牌英文名转为中文显示
            String brand = resultBean.getBrand();
            // Both spellings of HUAWEI map to the same name, and any brand not listed is shown
            // unchanged.
            if (!brand.equals("HUAWEI") && !brand.equals("huawei")) {
                if (brand.equals("Redmi")) {
                    brand = "红米";
                } else if (brand.equals("samsung")) {
                    brand = "三星";
                } else if (brand.equals("OnePlus")) {
                    brand = "一加";
                } else if (brand.equals("Xiaomi")) {
                    brand = "小米";
                } else if (brand.equals("HONOR")) {
                    brand = "荣耀";
                } else if (brand.equals("meizu")) {
                    brand = "魅族";
                } else if (brand.equals("nubia")) {
                    brand = "努比亚";
                }
            } else {
                brand = "华为";
            }
            tvContent1.setText(context.getString(R.string.string_transfert_to_phone, brand, resultBean.getPoints()));
            // Shows which transfer this is: with 3 allowed in total and 2 still left, 3 - 2 + 1
            // gives 2.
            tvContent2.setText((resultBean.getTotalCanReplaceNum() - resultBean.getCanReplaceNum() + 1) + "");
            tvTotalNumber.setText(context.getString(R.string.string_transfert_to_total_number, String.valueOf(resultBean.getTotalCanReplaceNum())));
        }
    }


    /**
     * Declares no methods; onClick casts the listener to TransferTimesCallback to read its
     * activity and result fields.
     */
    public interface TransferConfirmListener {
    }
}
