/*
 * Runs a subscription-offer popup that loads goods, places an order, starts payment and then polls
 * the user's account until membership shows up. Showing the popup records an event, shows loading,
 * reports funnel steps and asks the presenter for the goods list. onGoodResult stores the chosen
 * goods' price, group and agreement flag in fields that submitPay later sends with the order.
 * onAddOrderResult hands the order to PayManager with this popup as PayCallback, so onPaySuccess
 * fetches user info. onUserInfoResult then closes everything on VIP or schedules RetryRunnable
 * through the main-thread handler, and featureId picks which per-feature funnel steps are
 * reported.
 */
package com.privatro.metasearchaichat.pop;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.b1_2;
import com.privatro.baselib.utils.DebugLines;
import androidx.cardview.widget.CardView;

import image.ImagePathResolver;

import com.google.android.material.textfield.l_2;
import com.privatro.baselib.entities.GoodsEntity;
import com.privatro.baselib.entities.GoodsResultEntity;
import com.privatro.baselib.entities.UserInfoEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.presenters.AddOrderInitPresenter;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.baselib.widgets.LoadingPopView;
import com.privatro.metasearchaichat.ui.MainActivity;
import com.privatro.metasearchaichat.utils.PopPayHelper;
import com.privatro.metasearchaichat.widgets.AiBoxProtocol;

import tasks.FileDownloadToDirTask;

import anim.PopAnimationType;
import anim.PopAnimatorBuilder;
import app.aitool.model.AiFeatureTab;
import app.aitool.model.EnterSource;
import model.PayEvent;
import app.core.StringUtils;
import app.log.LogUtils;
import com.privatro.metasearchaichat.viewmodel.StringResponseCallback;
import app.pay.PayManager;
import app.app.AppInitializer;
import app.jobs.MultiTask;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Executors;

import razerdp.basepopup.BasePopupWindow;

public class PopPaySubscribeVip extends BasePopupWindow
        implements Contact.AddOrderDataView, Contact.GoodsListDataView, PayManager.PayCallback,
        Contact.UserInfoDataView, View.OnClickListener, DialogUtils.ProtocolListener {
    
    public static final int ZERO = 0;
    public final FunnelReporter funnelReporter;
    public final Context context;
    public LoadingPopView loadingView;
    public CardView cardView;
    public ImageView closeButton;
    public TextView titleText;
    public TextView priceText;
    public TextView originalPriceText;
    public TextView payButton;
    public TextView countDownText;
    /**
     * Last goods visited by the loop in onGoodResult; it stays set across later goods results.
     */
    public GoodsEntity selectedGoods;
    /**
     * These order fields stay zero until onGoodResult copies them from the selected goods, so a
     * submit before goods arrive sends group 0 and price "0.0".
     */
    public int goodsGroupId;
    public float price;
    public float originalPrice;
    /**
     * Created on the first membership miss and reused afterwards, so removeCallbacks can cancel
     * the pending poll.
     */
    public RetryRunnable retryRunnable;
    /**
     * Counts consecutive user-info results that came back without VIP; it is reset to zero when
     * the code is 0 or after the fourth miss.
     */
    public int correctCount;
    public int isAgreement;
    public final AddOrderInitPresenter presenter;
    /**
     * Feature tab id, set by the caller before showing; the three funnel blocks read it.
     */
    public int featureId;
    /**
     * Bound to the main looper, so retries and the config refresh run on the UI thread.
     */
    public final Handler handler;
    public AiBoxProtocol protocol;
    
    public PopPaySubscribeVip(Context context) {
        super(context);
        setContentView(onCreateContentView());
        this.context = context;
        setBackgroundColor(context.getColor(2131100230));
        // Outside touches never dismiss the popup; closing goes through the close button, which
        // calls onBackPressed.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        this.funnelReporter = FunnelReporter.getInstance();
        this.presenter = new AddOrderInitPresenter(this);
        this.handler = new Handler(Looper.getMainLooper());
    }
    
    @Override
    public final Animator onCreateShowAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.setAnimationType(PopAnimationType.SHOW);
        return builder.build();
    }
    
    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.setAnimationType(PopAnimationType.DISMISS);
        return builder.buildReverse();
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(2131559040);
    }
    
    @Override
    public final void onViewCreated(View popView) {
        cardView = popView.findViewById(2131362120);
        closeButton = popView.findViewById(2131362826);
        titleText = popView.findViewById(2131364409);
        priceText = popView.findViewById(2131364120);
        originalPriceText = popView.findViewById(2131364218);
        payButton = popView.findViewById(2131364362);
        protocol = popView.findViewById(2131361919);
        countDownText = popView.findViewById(2131364361);
        
        Context activity = AppInitializer.getCurrentActivity();
        new SpannableString("");
        // highlight the "15" inside the price text
        TextView priceView = this.priceText;
        String text = priceView.getText().toString();
        SpannableString ss = new SpannableString(text);
        String highlight = String.valueOf(15);
        int color = activity.getColor(2131100109);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        int indexOf = text.indexOf(highlight);
        if (indexOf != -1) {
            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at the span's start
            // takes the colour and text at its end does not.
            ss.setSpan(span, indexOf, highlight.length() + indexOf, 17);
        }
        priceView.setText(ss);
        // Pulses the pay button through scales 1.0, 0.9 and 1.0 over 2000 ms, with a linear
        // interpolator and a repeat count of -1.
        ViewAnimationBuilder animationBuilder = new ViewAnimationBuilder();
        animationBuilder.init(activity);
        animationBuilder.target = payButton;
        animationBuilder.repeatCount = -1;
        animationBuilder.animateScale(2000, 1.0F, 0.9F, 1.0F);
        animationBuilder.interpolator = new LinearInterpolator();
        animationBuilder.startAnimator(0);
        payButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Huawei users never see the countdown text.
        if (UserManage.isHuawei()) {
            countDownText.setVisibility(View.GONE);
        }
    }
    
    /**
     * The order matters: the popup is shown first, then loading appears, and fetchGoodsList
     * answers in onGoodResult, the only place that hides the loading view.
     */
    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        UserManage.save(PayEvent.SUB_POP_SHOW.eventId);
        showLoading();
        // Step 3 of the subscribe funnel marks the popup as shown; submitPay reports step 4 and
        // onPaySuccess reports step 5.
        if (UserManage.needReportFunnel()) {
            funnelReporter.reportFunnelStep(3, FunnelReporter.subscribeFunnelId);
        }
        // funnel step of the feature that opened this popup
        int tab = featureId;
        // Video-exchange tabs, mosaic, enhance and blessing report no feature step, nor do users
        // whose frontTag is a source tag; for example, AI_DRAWING reports step 10 here, 11 on the
        // pay click and 12 on pay success.
        if (tab != AiFeatureTab.AI_FULL_VIDEO_EXCHANGE.id && tab != AiFeatureTab.AI_FACE_VIDEO_EXCHANGE.id
                && tab != AiFeatureTab.AI_BACK_VIDEO_EXCHANGE.id) {
            if (tab == AiFeatureTab.AI_MUSCLE.id) {
                funnelReporter.reportFunnelStep(13, FunnelReporter.muscleFunnelId);
            } else if (tab == AiFeatureTab.AI_PPT_FILE.id) {
                funnelReporter.reportFunnelStep(9, FunnelReporter.pptFileFunnelId);
            } else if (tab == AiFeatureTab.AI_PIC_DANCE.id) {
                funnelReporter.reportFunnelStep(8, FunnelReporter.zaltaRelFunnelId);
            } else if (tab == AiFeatureTab.AI_IMG_VIDEO.id) {
                funnelReporter.reportFunnelStep(9, FunnelReporter.imgVideoFunnelId);
            } else if (tab == AiFeatureTab.AI_PERSON.id) {
                funnelReporter.reportFunnelStep(12, FunnelReporter.personFunnelId);
            } else if (tab != AiFeatureTab.AI_PIC_MOSAIC.id && tab != AiFeatureTab.AI_PIC_ENHANCE.id) {
                if (tab == AiFeatureTab.AI_PIC_SING.id) {
                    funnelReporter.reportFunnelStep(8, FunnelReporter.ralriTraFunnelId);
                } else if (tab != AiFeatureTab.AI_BLESSING.id
                        && !EnterSource.isSourceTag(UserManage.getUserBean().frontTag)) {
                    int current = featureId;
                    if (current == AiFeatureTab.AI_CHAT.id) {
                        funnelReporter.reportFunnelStep(8, FunnelReporter.chatFunnelId);
                    } else if (current == AiFeatureTab.AI_DRAWING.id) {
                        funnelReporter.reportFunnelStep(10, FunnelReporter.drawingFunnelId);
                    } else if (current == AiFeatureTab.AI_VIDEO.id) {
                        funnelReporter.reportFunnelStep(10, FunnelReporter.videoFunnelId);
                    }
                }
            }
        }
        presenter.fetchGoodsList(this);
    }
    
    /**
     * The flag is cleared before the task is posted, so one dismiss queues one
     * ConfigRefreshRunnable 300 ms later.
     */
    @Override
    public final void onDismiss() {
        super.onDismiss();
        if (UserManage.flagDisabled) {
            UserManage.flagDisabled = false;
            handler.postDelayed(new ConfigRefreshRunnable(), 300L);
        }
    }
    
    @Override
    public final void onClick(View v) {
        if (v == payButton) {
            // A true result means the protocol is not yet agreed and a prompt is pending; its
            // answer comes back through onResult, which submits only if the box was checked.
            if (protocol.checkProtocolAgreed(this)) {
                return;
            }
            submitPay();
        }
        else if (v == closeButton) {
            // The close button reuses the back path, so the back event is saved before the popup
            // dismisses.
            onBackPressed();
        }
    }
    
    /**
     * Reached from a pay click after agreement, or from onResult. It records the click and reports
     * funnel steps one higher than at show time, then submits the order.
     */
    public final void submitPay() {
        UserManage.save(PayEvent.SUB_POP_CLICK_PAY.eventId);
        if (UserManage.needReportFunnel()) {
            funnelReporter.reportFunnelStep(4, FunnelReporter.subscribeFunnelId);
        }
        int tab = featureId;
        if (tab != AiFeatureTab.AI_FULL_VIDEO_EXCHANGE.id && tab != AiFeatureTab.AI_FACE_VIDEO_EXCHANGE.id
                && tab != AiFeatureTab.AI_BACK_VIDEO_EXCHANGE.id) {
            if (tab == AiFeatureTab.AI_MUSCLE.id) {
                funnelReporter.reportFunnelStep(14, FunnelReporter.muscleFunnelId);
            } else if (tab == AiFeatureTab.AI_PPT_FILE.id) {
                funnelReporter.reportFunnelStep(10, FunnelReporter.pptFileFunnelId);
            } else if (tab == AiFeatureTab.AI_PIC_DANCE.id) {
                funnelReporter.reportFunnelStep(9, FunnelReporter.zaltaRelFunnelId);
            } else if (tab == AiFeatureTab.AI_IMG_VIDEO.id) {
                funnelReporter.reportFunnelStep(10, FunnelReporter.imgVideoFunnelId);
            } else if (tab == AiFeatureTab.AI_PERSON.id) {
                funnelReporter.reportFunnelStep(13, FunnelReporter.personFunnelId);
            } else if (tab != AiFeatureTab.AI_PIC_MOSAIC.id && tab != AiFeatureTab.AI_PIC_ENHANCE.id) {
                if (tab == AiFeatureTab.AI_PIC_SING.id) {
                    funnelReporter.reportFunnelStep(9, FunnelReporter.ralriTraFunnelId);
                } else if (tab != AiFeatureTab.AI_BLESSING.id
                        && !EnterSource.isSourceTag(UserManage.getUserBean().frontTag)) {
                    int current = featureId;
                    if (current == AiFeatureTab.AI_CHAT.id) {
                        funnelReporter.reportFunnelStep(9, FunnelReporter.chatFunnelId);
                    } else if (current == AiFeatureTab.AI_DRAWING.id) {
                        funnelReporter.reportFunnelStep(11, FunnelReporter.drawingFunnelId);
                    } else if (current == AiFeatureTab.AI_VIDEO.id) {
                        funnelReporter.reportFunnelStep(11, FunnelReporter.videoFunnelId);
                    }
                }
            }
        }
        // The payment type is always "ali" and the price is String.valueOf of a float, so a price
        // of 15 is sent as "15.0"; the order answer arrives in onAddOrderResult.
        presenter.submitOrder(goodsGroupId, isAgreement, "ali", String.valueOf(price), false);
    }
    
    /**
     * Invoked through PayManager's result handler; payState does not change the path, and the user
     * info fetch confirms membership.
     */
    @Override
    public final void onPaySuccess(boolean payState) {
        UserManage.save(PayEvent.SUB_POP_PAY_SUCCESS.eventId);
        if (UserManage.needReportFunnel()) {
            funnelReporter.reportFunnelStep(5, FunnelReporter.subscribeFunnelId);
        }
        int tab = featureId;
        if (tab != AiFeatureTab.AI_FULL_VIDEO_EXCHANGE.id && tab != AiFeatureTab.AI_FACE_VIDEO_EXCHANGE.id
                && tab != AiFeatureTab.AI_BACK_VIDEO_EXCHANGE.id) {
            if (tab == AiFeatureTab.AI_MUSCLE.id) {
                funnelReporter.reportFunnelStep(15, FunnelReporter.muscleFunnelId);
            } else if (tab == AiFeatureTab.AI_PPT_FILE.id) {
                funnelReporter.reportFunnelStep(11, FunnelReporter.pptFileFunnelId);
            } else if (tab == AiFeatureTab.AI_PIC_DANCE.id) {
                funnelReporter.reportFunnelStep(10, FunnelReporter.zaltaRelFunnelId);
            } else if (tab == AiFeatureTab.AI_IMG_VIDEO.id) {
                funnelReporter.reportFunnelStep(11, FunnelReporter.imgVideoFunnelId);
            } else if (tab == AiFeatureTab.AI_PERSON.id) {
                funnelReporter.reportFunnelStep(14, FunnelReporter.personFunnelId);
            } else if (tab != AiFeatureTab.AI_PIC_MOSAIC.id && tab != AiFeatureTab.AI_PIC_ENHANCE.id) {
                if (tab == AiFeatureTab.AI_PIC_SING.id) {
                    funnelReporter.reportFunnelStep(10, FunnelReporter.ralriTraFunnelId);
                } else if (tab != AiFeatureTab.AI_BLESSING.id
                        && !EnterSource.isSourceTag(UserManage.getUserBean().frontTag)) {
                    int current = featureId;
                    if (current == AiFeatureTab.AI_CHAT.id) {
                        funnelReporter.reportFunnelStep(10, FunnelReporter.chatFunnelId);
                    } else if (current == AiFeatureTab.AI_DRAWING.id) {
                        funnelReporter.reportFunnelStep(12, FunnelReporter.drawingFunnelId);
                    } else if (current == AiFeatureTab.AI_VIDEO.id) {
                        funnelReporter.reportFunnelStep(12, FunnelReporter.videoFunnelId);
                    }
                }
            }
        }
        presenter.fetchUserInfo(this);
    }
    
    /**
     * Always returns true, so the back event counts as handled after logging and dismissing.
     */
    @Override
    public final boolean onBackPressed() {
        UserManage.save(PayEvent.SUB_POP_CLICK_BACK.eventId);
        dismiss();
        return true;
    }
    
    /**
     * Answer from the protocol prompt: a checked box submits at once, and the checkbox mirrors the
     * answer either way.
     */
    @Override
    public final void onResult(boolean isChecked) {
        if (isChecked) {
            submitPay();
        }
        protocol.setCbChecked(isChecked);
    }
    
    /**
     * One poll of user info; its result returns through onUserInfoResult, which decides whether to
     * post the poll again.
     */
    public static final class RetryRunnable implements Runnable {
        public final PopPaySubscribeVip popup;
        
        public RetryRunnable(PopPaySubscribeVip popup) {
            this.popup = (PopPaySubscribeVip) new WeakReference<>(popup).get();
            Handler handler = this.popup.handler;
        }
        
        @Override
        public final void run() {
            PopPaySubscribeVip target = this.popup;
            target.presenter.fetchUserInfo(target);
        }
    }
    
    /**
     * Presenters get the current foreground activity, not the popup's own context.
     */
    @Override
    public final Context getViewContext() {
        return AppInitializer.getCurrentActivity();
    }
    
    /**
     * Both loading methods post their work with runOnUiThread on the current activity, so
     * presenter callbacks can call them from any thread.
     */
    @Override
    public final void showLoading() {
        Activity activity = AppInitializer.getCurrentActivity();
        activity.runOnUiThread(new FileDownloadToDirTask(6, this, activity));
    }
    
    @Override
    public final void hideLoading() {
        Activity activity = AppInitializer.getCurrentActivity();
        activity.runOnUiThread(new l_2(this, 8));
    }
    
    @Override
    public final void onGoodResult(GoodsResultEntity goodsResultEntity, String err, int code) {
        // Goods are used only when code is nonzero, the result is non-null and the list has
        // entries; otherwise the loading view stays up and the fields keep their old values.
        if (code != 0 && goodsResultEntity != null) {
            if (!goodsResultEntity.list.isEmpty()) {
                hideLoading();
                List<GoodsEntity> goodsList = goodsResultEntity.list;
                // pick the first agreement (subscription) goods, else the last one
                int index = 0;
                for (int len = goodsList.size(); index < len; ++index) {
                    this.selectedGoods = goodsList.get(index);
                    if (selectedGoods.isAgreement == 1) {
                        break;
                    }
                }
                // With a non-empty list the loop always leaves selectedGoods set: for goods with
                // isAgreement 0, 1, 0 it stops on the second, and for 0, 0 it keeps the second.
                GoodsEntity goods = this.selectedGoods;
                if (goods != null) {
                    price = goods.price;
                    isAgreement = goods.isAgreement;
                    goodsGroupId = goods.goodsgroupId;
                    originalPrice = goods.oPrice;
                    Activity activity = AppInitializer.getCurrentActivity();
                    activity.runOnUiThread(new ImagePathResolver(4, this, activity));
                }
            }
        }
    }
    
    /**
     * 下单结果回调，成功后发起支付
     */
    @Override
    public final void onAddOrderResult(String orderNo, String orderInfo, boolean isSuccess, int errCode) {
        Activity ctx = AppInitializer.getCurrentActivity();
        // A zero errCode ends here with no payment; any other value goes on to pay with the order
        // number.
        if (errCode == 0) {
            return;
        }
        PayManager manager = PayManager.getInstance();
        // The handler is stored on the PayManager singleton with this popup as callback, which is
        // how onPaySuccess is reached; the payment task runs on a newly created cached thread
        // pool.
        PayManager.PayResultHandler payHandler = new PayManager.PayResultHandler(ctx, isSuccess, this);
        manager.resultHandler = payHandler;
        payHandler.registered = false;
        Executors.newCachedThreadPool().execute(new MultiTask(manager, ctx, orderNo, 2));
    }
    
    @Override
    public final void onUserInfoResult(UserInfoEntity loginUserEntity, String err, int code, int from) {
        LogUtils.log("tracer onUserInfoResult 付费页面用户信息接口回调 code = " + code);
        PopPayHelper helper = PopPayHelper.getInstance(context);
        // A zero code is handled as a failed lookup: the counter resets and the error popup is
        // shown with this popup's dismiss listener and a pay-error callback.
        if (code == 0) {
            correctCount = 0;
            helper.showErrorPopup(new VipDismissListener(this),
                    new PayErrorCallback(this, helper));
            return;
        }
        String username = UserManage.getUserCode("correctPay");
        // Only isVip == 1 counts as membership; any other value starts or continues polling.
        int isVip = loginUserEntity.isVip == 1 ? 1 : 0;
        Activity dialogCallback = PayManager.activity;
        // The stored PayManager activity is cast to MainActivity for the daily sign-in, which
        // happens before the VIP check.
        if (dialogCallback != null) {
            ((MainActivity) dialogCallback).doDailySignIn();
        }
        if (isVip != 0) {
            UserManage.reportLogWithParams("correct_sub_pay_succeed", username, StringUtils.newBuilder("&correctCount=").append(correctCount).toString());
            helper.dismissCorrectPopup();
            dismiss();
            Activity activity = AppInitializer.getCurrentActivity();
            activity.runOnUiThread(new b1_2(activity, 7));
        } else {
            // membership not refreshed yet: poll the user info again, up to three more times
            if (retryRunnable == null) {
                retryRunnable = new RetryRunnable(this);
            }
            // Removing any pending poll first keeps at most one RetryRunnable queued.
            handler.removeCallbacks(retryRunnable);
            correctCount++;
            helper.showCorrectPopup();
            UserManage.reportLogWithParams("correct_sub_pay", username, "&correctCount=" + correctCount);
            DebugLines.appendAndLog(new StringBuilder().append("用户会员信息未更新 检索次数 = "), correctCount);
            // Trace: the first miss (count 1) polls at once, misses 2 and 3 poll after 3000 ms,
            // and the fourth miss reports failure, resets the count to 0 and shows the error popup
            // instead of polling.
            int retryCount = correctCount;
            if (retryCount == 1) {
                handler.post(retryRunnable);
            } else if (retryCount < 4) {
                handler.postDelayed(retryRunnable, 3000L);
            } else {
                UserManage.reportLogWithParams("correct_sub_pay_failed", username, StringUtils.newBuilder("&correctCount=").append(correctCount).toString());
                correctCount = 0;
                helper.showErrorPopup(new VipDismissListener(this),
                        new PayErrorCallback(this, helper));
            }
        }
    }
}
