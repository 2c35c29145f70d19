/*
 * Shows a timed VIP offer popup whose prices come from bindGoods and whose order is placed through
 * the VipPayActivity stored in UserManage.sCallback. bindGoods writes the prices and starts the
 * shared CountDownHelper; each tick fills the four time fields, and the finish zeroes them and
 * dismisses the popup. The pay button passes a fast-click guard and the protocol check before
 * submitPay. Back and the back button both log an event, dismiss and let the activity finish.
 * dismiss stops the helper's timer through countDownHelper, which bindGoods sets, so bindGoods
 * runs before the popup is dismissed.
 */
package com.privatro.metasearchaichat.pop;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import click.ClickUtils;
import common.ContextHolder;
import model.PayEvent;
import callbacks.ATSCallback;

import com.privatro.baselib.entities.GoodsEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.presenters.AddOrderInitPresenter;
import com.privatro.baselib.utils.CountDownHelper;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.metasearchaichat.ui.VipPayActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPayTypeContainerV2;
import com.privatro.metasearchaichat.widgets.AiBoxProtocol;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.AlphaConfig;

public class PopPayVipCountDown extends BasePopupWindow implements View.OnClickListener,
        DialogUtils.ProtocolListener {
    
    public final Context context;
    public TextView backButton;
    public TextView payButton;
    public TextView priceText;
    public TextView originalPriceText;
    public TextView originalPriceLabel;
    public TextView savingText;
    public AiBoxPayTypeContainerV2 payTypeContainer;
    public TextView hoursText;
    public TextView minutesText;
    public TextView secondsText;
    public TextView millisText;
    /**
     * Shared singleton instance, assigned in bindGoods and read by dismiss.
     */
    public CountDownHelper countDownHelper;
    public AiBoxProtocol protocol;
    
    public PopPayVipCountDown(Context context) {
        super(context);
        setContentView(onCreateContentView());
        // The wrapped context supplies the formatted price strings in bindGoods.
        this.context = (Context) ContextHolder.wrap(context);
        FunnelReporter.getInstance();
        setBackgroundColor(context.getColor(2131100229));
    }
    
    /**
     * Show and dismiss use plain alpha fades built with the library's AnimationHelper.
     */
    @Override
    public final Animation onCreateShowAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withAlpha(AlphaConfig.IN);
        return builder.toShow();
    }
    
    @Override
    public final Animation onCreateDismissAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withAlpha(AlphaConfig.OUT);
        return builder.toDismiss();
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(2131559042);
    }
    
    @Override
    public final void onViewCreated(View popView) {
        backButton = popView.findViewById(2131364246);
        originalPriceText = popView.findViewById(2131364124);
        originalPriceLabel = popView.findViewById(2131364314);
        savingText = popView.findViewById(2131364158);
        payButton = popView.findViewById(2131364220);
        hoursText = popView.findViewById(2131363964);
        minutesText = popView.findViewById(2131363966);
        secondsText = popView.findViewById(2131363967);
        millisText = popView.findViewById(2131363965);
        priceText = popView.findViewById(2131363824);
        payTypeContainer = popView.findViewById(2131361912);
        protocol = popView.findViewById(2131361919);
        backButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }
    
    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        UserManage.save(PayEvent.POP_SHOW.eventId);
    }
    
    @Override
    public final void onClick(View v) {
        // Rapid repeat clicks are dropped before any branch, so the pay event is logged at most
        // once per accepted click.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (v == backButton) {
            this.onBackPressed();
        } else if (v == payButton) {
            UserManage.save(PayEvent.POP_CLICK_PAY.eventId);
            // A true result means agreement is pending; the prompt's answer comes back in
            // onResult, which submits only when the box is checked.
            if (protocol.checkProtocolAgreed(this)) {
                return;
            }
            submitPay();
        }
    }
    
    /**
     * With no activity callback registered, the library's default result is returned; otherwise
     * the activity finishes with a result and the back event is consumed.
     */
    @Override
    public final boolean onBackPressed() {
        UserManage.save(PayEvent.POP_BACK.eventId);
        dismiss();
        ATSCallback callback = UserManage.sCallback;
        if (callback == null) {
            return super.onBackPressed();
        } else {
            ((VipPayActivity) callback).finishWithResult();
            return true;
        }
    }
    
    public final void bindGoods(GoodsEntity goods) {
        float originalPrice = goods.oPrice;
        float price = goods.price;
        // Prices are truncated to whole numbers, and the saving is truncated after subtracting: a
        // price of 18.5 and an original of 98.0 show "18", "98" and a saving of 79, not 80.
        priceText.setText(String.valueOf((int) price));
        originalPriceText.setText(context.getString(
                2131951823,
                String.valueOf((int) originalPrice)));
        originalPriceLabel.setText(context.getString(
                2131951823,
                String.valueOf((int) originalPrice)));
        savingText.setText(context.getString(
                2131951833,
                String.valueOf((int) (originalPrice - price))));
        Activity activity = getContext();
        // Double-checked locking creates the helper once, with the popup's activity; later calls
        // reuse the same instance.
        if (CountDownHelper.instance == null) {
            synchronized (CountDownHelper.class) {
                if (CountDownHelper.instance == null) {
                    CountDownHelper.instance = new CountDownHelper(activity);
                }
            }
        }
        (this.countDownHelper = CountDownHelper.instance).startCountDown(new CountDownHelper.CountDownCallback() {
            @Override
            public final void onTick(String hours, String minutes,
                    String seconds, String millis) {
                hoursText.setText(hours);
                minutesText.setText(minutes);
                secondsText.setText(seconds);
                millisText.setText(millis);
            }
            
            // On finish the fields show 00:00:00.000 before the popup dismisses itself.
            @Override
            public final void onFinish() {
                hoursText.setText("00");
                minutesText.setText("00");
                secondsText.setText("00");
                millisText.setText("000");
                PopPayVipCountDown.this.dismiss();
            }
        });
    }
    
    /**
     * The timer is cancelled and its reference nulled, and the helper's context is cleared; a null
     * timer is skipped.
     */
    @Override
    public final void dismiss() {
        super.dismiss();
        CountDownHelper helper = this.countDownHelper;
        CountDownTimer timer = helper.countDownTimer;
        if (timer != null) {
            timer.cancel();
            helper.countDownTimer = null;
        }
        if (helper.context != null) {
            helper.context = null;
        }
        System.gc();
    }
    
    public final void submitPay() {
        // Without a registered activity callback, the click does nothing.
        ATSCallback callback = UserManage.sCallback;
        if (callback == null) {
            return;
        }
        String payType = payTypeContainer.getPayType();
        VipPayActivity activity = (VipPayActivity) callback;
        // The order uses the activity's forever goods and the selected payment type, not the goods
        // shown by bindGoods, and it is submitted with true as the last argument.
        GoodsEntity goods = activity.binding.goodsWidget.getForeverGoodsEntity();
        ((AddOrderInitPresenter) activity.getPresenter())
                .submitOrder(goods.goodsgroupId, goods.isAgreement, payType,
                String.valueOf(goods.price), true);
        // Direct pay reports funnelId1803 step 8, filtered to the ids the tracker has not yet
        // reported; otherwise step 2 of funnelId1804 is reported.
        if (VipPayActivity.isDirectPay) {
            ArrayList list = new ArrayList<>();
            list.add(new FunnelReporter.FunnelEventRef(FunnelReporter.funnelId1803, 8));
            FunnelReporter.reportFunnelEvent(
                    activity.payTracker.collectUnreportedEventIds(list));
        } else {
            activity.payTracker.reportFunnelStep(2, FunnelReporter.funnelId1804);
        }
    }
    
    /**
     * A checked box submits at once, and the checkbox mirrors the answer either way.
     */
    @Override
    public final void onResult(boolean isChecked) {
        if (isChecked) {
            submitPay();
        }
        protocol.setCbChecked(isChecked);
    }
}
