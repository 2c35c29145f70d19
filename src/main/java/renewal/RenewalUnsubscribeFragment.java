/*
 * Drives the auto-renewal management screen: it inflates and binds the layout, requests the user's
 * subscription data through a subscribe presenter, and reacts to the presenter's callbacks for
 * subscription data, goods, renewal and unsubscribe results. Those handlers store state in the
 * subscribed, canRefund, renewed and subscribeSet fields and post runnables to the UI thread to
 * redraw the screen. The one click handler reads that state to choose between an unsubscribe
 * confirmation, a refund or upgrade popup, or a customer service link fetch.
 */
package renewal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.BaseBindFragment;
import app.app.AppInitializer;
import app.aitool.model.ResultCode;
import app.callbacks.ActionRunnable;
import app.util.RunOnUiRunnable;

import billing.SubscribeDataCallback;
import billing.SubscribePresenter;

import chatperson.TaskRunnable;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiBoxSubscribeSetEntity;
import com.privatro.baselib.entities.GoodsEntity;
import com.privatro.baselib.entities.GoodsResultEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopReminder;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.DialogueActionClickListener;
import com.privatro.metasearchaichat.pop.PopAlreadyForeverVip;
import com.privatro.metasearchaichat.pop.PopFreeUpdateVip;
import com.privatro.metasearchaichat.ui.RenewalUnsubscribeActivityV2;

import views.ViewFinder;

import app.camera2.DelayedShowTask2;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

import screen.ExecutorProvider;

/**
 * Implements both presenter view contracts so the SubscribePresenter created below can report
 * subscription, goods, renewal and unsubscribe results to this fragment.
 */
public class RenewalUnsubscribeFragment extends BaseBindFragment implements Contact.SubscribeDataView, Contact.GoodsListDataView {
    public static final int defaultIndex = 0;

    /**
     * View holder built in createView; every other method reads views through it, so it is null
     * until the layout has been inflated.
     */
    public ExecutorProvider binding;

    /**
     * Subscription data from the last data-bearing subscribe result; the refund popup reads it and
     * onGoodResult writes into it, so it is null until that result arrives.
     */
    public AiBoxSubscribeSetEntity subscribeSet;

    /**
     * True only when the server's subscribeState is 1; cleared again after an unsubscribe result
     * with a non-zero code.
     */
    public boolean subscribed;

    /**
     * True only when the server's canRefund flag is 1; the click handler checks it only when
     * subscribed is false.
     */
    public boolean canRefund;

    public String unusedText;

    /**
     * Set by markRenewed; the click handler uses it only when the user is neither subscribed nor
     * refundable.
     */
    public boolean renewed;

    /**
     * Host activity captured in initData; used as the popup owner and finished by the reminder
     * dismiss listener.
     */
    public RenewalUnsubscribeActivityV2 unsubscribeActivity;

    @Override
    @NotNull
    public final BasePresenter createPresenter() {
        // The presenter must stay a SubscribePresenter, because initViews and
        // UnsubscribeClickListener cast getPresenter() to that type.
        return new SubscribePresenter(this);
    }

    /**
     * Inflates the layout and checks each required view in turn through nested lookups; the holder
     * is built only when every lookup succeeds, otherwise an exception is thrown.
     */
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_renewal_upunsubscribe, container, false);
        // viewId is set to the next id before each lookup, so when one returns null the message
        // after the nesting names exactly that first missing view.
        int viewId = R.id.auto_renewal_info_layout;
        ConstraintLayout constraintLayout1 = (ConstraintLayout)ViewFinder.find(R.id.auto_renewal_info_layout, view);
        if (constraintLayout1 != null) {
            viewId = R.id.cl_normal;
            ConstraintLayout constraintLayout2 = (ConstraintLayout)ViewFinder.find(R.id.cl_normal, view);
            if (constraintLayout2 != null) {
                viewId = R.id.cl_vip;
                ConstraintLayout constraintLayout3 = (ConstraintLayout)ViewFinder.find(R.id.cl_vip, view);
                if (constraintLayout3 != null) {
                    viewId = R.id.image;
                    // The image, back and rule views are only checked for presence; they are not
                    // passed to the holder.
                    if ((ImageView)ViewFinder.find(R.id.image, view) != null) {
                        viewId = R.id.iv_loading;
                        ImageView imageView = (ImageView)ViewFinder.find(R.id.iv_loading, view);
                        if (imageView != null) {
                            viewId = R.id.ll_back;
                            if ((ImageView)ViewFinder.find(R.id.ll_back, view) != null) {
                                viewId = R.id.ll_vip_rule;
                                if ((LinearLayout)ViewFinder.find(R.id.ll_vip_rule, view) != null) {
                                    viewId = R.id.tv_auto_renewal_info1;
                                    TextView textView1 = (TextView)ViewFinder.find(R.id.tv_auto_renewal_info1, view);
                                    if (textView1 != null) {
                                        viewId = R.id.tv_auto_renewal_info2;
                                        TextView textView2 = (TextView)ViewFinder.find(R.id.tv_auto_renewal_info2, view);
                                        if (textView2 != null) {
                                            viewId = R.id.tv_auto_renewal_info3;
                                            TextView textView3 = (TextView)ViewFinder.find(R.id.tv_auto_renewal_info3, view);
                                            if (textView3 != null) {
                                                viewId = R.id.tv_auto_renewal_info4;
                                                TextView textView4 = (TextView)ViewFinder.find(R.id.tv_auto_renewal_info4, view);
                                                if (textView4 != null) {
                                                    viewId = R.id.tv_cancel_renewal;
                                                    TextView textView5 = (TextView)ViewFinder.find(R.id.tv_cancel_renewal, view);
                                                    if (textView5 != null) {
                                                        viewId = R.id.tv_cw_normal;
                                                        TextView textView6 = (TextView)ViewFinder.find(R.id.tv_cw_normal, view);
                                                        if (textView6 != null) {
                                                            viewId = R.id.tv_state;
                                                            TextView textView7 = (TextView)ViewFinder.find(R.id.tv_state, view);
                                                            if (textView7 != null) {
                                                                viewId = R.id.tv_vip_rule;
                                                                TextView textView8 = (TextView)ViewFinder.find(R.id.tv_vip_rule, view);
                                                                if (textView8 != null) {
                                                                    // The root is cast to ConstraintLayout, so the
                                                                    // layout's root element must be one.
                                                                    ConstraintLayout constraintLayout = (ConstraintLayout)view;
                                                                    this.binding = new ExecutorProvider(constraintLayout, constraintLayout1, constraintLayout2, constraintLayout3, imageView, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8);
                                                                    return constraintLayout;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Shows loading and starts the subscription data request; onSubscribeDataResult hides the
     * loading state again whichever branch it takes.
     */
    @Override
    public final void initViews() {
        showLoading();
        SubscribePresenter subscribePresenter = (SubscribePresenter)getPresenter();
        AppInitializer.getCurrentActivity();
        String str = AttributionHelper.getEncryptedParams();
        // The request sends the attribution parameters fetched above, and the callback is built
        // from the same presenter and its view.
        subscribePresenter.subscribeObservable(DataService.getInstanceSingleDebug().getSubscribeData("deepai", str), new SubscribeDataCallback(subscribePresenter, subscribePresenter.view24));
    }

    /**
     * Captures the host activity, wires the click handler and starts the spinning loading image.
     */
    @Override
    public final void initData() {
        // The host must be a RenewalUnsubscribeActivityV2 or this cast throws; get() is called at
        // once, so the field ends up holding an ordinary reference.
        this.unsubscribeActivity = (RenewalUnsubscribeActivityV2) new WeakReference<>(this.fragmentActivity).get();
        // Only the normal-state text is given this listener, and onClick compares against that
        // same view.
        this.binding.tvCwNormal.setOnClickListener(this);
        ImageView imageView = this.binding.ivLoading;
        // Endless rotation of the loading image
        ViewAnimationBuilder builder = new ViewAnimationBuilder();
        builder.init(this.fragmentActivity);
        builder.target = imageView;
        builder.repeatCount = -1;
        builder.interpolator = com.privatro.baselib.utils.SharedHelpers.addRotation(builder, 1000, new float[] { 0.0F, 360.0F });
        builder.startAnimator(0);
    }

    /**
     * Sets the flag before posting the UI runnable, so the posted code and later clicks already
     * see renewed as true. Called from onRenewalResult when code is 0 and from
     * SubscribeInfoUpdater when the user is neither subscribed nor refundable.
     */
    public final void markRenewed() {
        this.renewed = true;
        this.fragmentActivity.runOnUiThread(new RunOnUiRunnable(this, 14));
    }

    /**
     * Picks one action by state, checked in this order: subscribed shows the cancel confirmation,
     * else canRefund shows the refund or upgrade popup, else renewed fetches a customer service
     * link. With all three flags false a click does nothing.
     */
    @Override
    public final void onClick(View v) {
        // Clicks from any other view are ignored.
        if (v == this.binding.tvCwNormal)
            if (this.subscribed) {
                PopReminder popReminder = new PopReminder(this.fragmentActivity);
                popReminder.correctButton.setText("确定取消");
                popReminder.cancelButton.setText("我再想想");
                // The confirm button gets UnsubscribeClickListener, which dismisses this popup and
                // sends the unsubscribe request.
                popReminder.showTwoButtons("您确定要取消自动续费功能", new UnsubscribeClickListener(this, popReminder), new DialogueActionClickListener(1, this, popReminder));
                popReminder.showPopupWindow();
            } else if (this.canRefund) {
                // subscribeSet is assigned in the same onSubscribeDataResult branch that sets
                // canRefund, so it is loaded whenever this branch runs.
                PopFreeUpdateVip popFreeUpdateVip = new PopFreeUpdateVip(this.unsubscribeActivity);
                AiBoxSubscribeSetEntity entity = this.subscribeSet;
                // The popup's day count comes from subscribeWeek, not remainDay; it feeds the
                // title, picks the text below and is stored as the upgrade text's tag.
                popFreeUpdateVip.remainDays = entity.subscribeWeek;
                float partRefundAmount = entity.partRefundAmount;
                float currentSubscribeAmount = entity.currentSubscribeAmount;
                // The title is filled with the current amount, the day count and the full
                // subscription amount, in that order.
                popFreeUpdateVip.titleText.setText(popFreeUpdateVip.activity.getString(R.string.renewal_info_content4, new Object[] { String.valueOf(currentSubscribeAmount), Integer.valueOf(popFreeUpdateVip.remainDays), String.valueOf(entity.subscribeAmount) }));
                // Above one, the partial refund text with partRefundAmount and the above-one-week
                // log event are used; one or less, including zero or negative counts, uses the
                // full amount plus an extra line and the one-week event. For example a count of 3
                // takes the first branch and 1 the second.
                if (popFreeUpdateVip.remainDays > 1) {
                    popFreeUpdateVip.upgradeText.setText(popFreeUpdateVip.getContext().getString(R.string.renewal_info_content3, new Object[] { String.valueOf(partRefundAmount) }));
                    UserManage.reportLog(popFreeUpdateVip.activity, "pay_above_one_week_show", "");
                } else {
                    String upgradeInfo = popFreeUpdateVip.activity.getString(R.string.renewal_info_content2, new Object[] { String.valueOf(entity.subscribeAmount) }).concat("\n")
                            .concat(popFreeUpdateVip.activity.getString(R.string.renewal_info_8));
                    popFreeUpdateVip.upgradeText.setText(upgradeInfo);
                    UserManage.reportLog(popFreeUpdateVip.activity, "pay_one_week_show", "");
                }
                float foreverVipPrice = entity.foreverVipPrice;
                // A price of zero or below shows a fixed label; a positive price, such as one
                // copied in by onGoodResult, is formatted into the renewal text.
                if (foreverVipPrice <= 0.0F) {
                    popFreeUpdateVip.renewalText.setText("全退");
                } else {
                    popFreeUpdateVip.renewalText.setText(popFreeUpdateVip.getContext().getString(R.string.renewal_info_content5, new Object[] { String.valueOf(foreverVipPrice) }));
                }
                popFreeUpdateVip.upgradeText.setTag(Integer.valueOf(popFreeUpdateVip.remainDays));
                popFreeUpdateVip.listener = new FreeUpdateVipListener(this);
                popFreeUpdateVip.showPopupWindow();
            } else {
                // When renewed is false this last branch does nothing.
                if (this.renewed) {
                    CustomerServiceHelper.getInstance().fetchKfLink();
                    return;
                }
            }
    }

    /**
     * Scans the goods list only when code is non-zero and the result is present, and copies the
     * price of the first item with periodType 4 into subscribeSet.foreverVipPrice for the refund
     * popup. A zero code, a null result, an empty list or no type-4 item leaves the price
     * unchanged. subscribeSet must already be loaded, since the price is written into it.
     */
    @Override
    public final void onGoodResult(GoodsResultEntity resultEntity, String message, int code) {
        if (code != 0 && resultEntity != null) {
            if (resultEntity.list.isEmpty())
                return;
            for (int i = 0; i < resultEntity.list.size(); ++i) {
                GoodsEntity goodsEntity = resultEntity.list.get(i);
                // Returns at the first match, so any later type-4 item is ignored.
                if (goodsEntity.periodType == 4) {
                    this.subscribeSet.foreverVipPrice = goodsEntity.price;
                    return;
                }
            }
        }
    }

    /**
     * Hides loading, then splits on code: 0 logs the message as a short request error, toasts it
     * and marks renewed; any other code stores is_renewal as true in preferences and, unless the
     * call came from the subscribe flow, shows the forever VIP popup.
     */
    @Override
    public final void onRenewalResult(String message, int code, boolean isFromSubscribe) {
        hideLoading();
        if (code == 0) {
            UserManage.reportRequestErrorShort("renewal", message);
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.fragmentActivity, message, 0).show();
            markRenewed();
        } else {
            // apply() writes in the background, so the value is visible in memory at once but may
            // reach disk later.
            SpConfig.getPrefs().edit().putBoolean("is_renewal", true).apply();
            if (isFromSubscribe)
                return;
            (new PopAlreadyForeverVip(this.unsubscribeActivity)).showPopupWindow();
        }
    }

    /**
     * Code 0 and the network error code take the error path: a TaskRunnable with the code and
     * message is posted and a subscribe_data log is sent, leaving the stored state as it was. Any
     * other code is treated as data: the entity's flags set subscribed and canRefund, and an
     * updater is posted with the expiry, day count and amounts.
     */
    @Override
    public final void onSubscribeDataResult(int code, AiBoxSubscribeSetEntity setEntity, String msg) {
        hideLoading();
        if (code == 0 || code == ResultCode.NetworkError.code) {
            this.fragmentActivity.runOnUiThread(new TaskRunnable(this, code, msg));
            UserManage.reportLog(this.fragmentActivity, "subscribe_data", "&msg=" + msg);
        } else {
            // setEntity must be non-null here, since its fields are read right away.
            this.subscribeSet = setEntity;
            // Only a state of exactly 1 counts as subscribed; any other value, such as 0 or 2,
            // gives false.
            boolean isSub = (setEntity.subscribeState == 1);
            this.subscribed = isSub;
            boolean isCan = setEntity.canRefund == 1;
            this.canRefund = isCan;
            String expiresTime = setEntity.expiresTime;
            // The absolute value is shown, so a remainDay of -5 is displayed as 5.
            int abs = Math.abs(setEntity.remainDay);
            float subscribeAmount = setEntity.subscribeAmount;
            float canRefundAmount = setEntity.canRefundAmount;
            // The flags are assigned before posting, so SubscribeInfoUpdater.run reads the new
            // subscribed and canRefund values.
            this.fragmentActivity.runOnUiThread(new SubscribeInfoUpdater(this, expiresTime, abs, subscribeAmount, canRefundAmount));
        }
    }

    /**
     * Code 0 logs the message under unsignagreement and posts an ActionRunnable with it; any other
     * code clears subscribed and posts a DelayedShowTask2, so a later click no longer opens the
     * cancel confirmation.
     */
    @Override
    public final void onUnSubscribeResult(String msg, int code) {
        hideLoading();
        if (code == 0) {
            UserManage.reportRequestErrorShort("unsignagreement", msg);
            this.fragmentActivity.runOnUiThread(new ActionRunnable(5, this, msg));
        } else {
            // Cleared before posting so the posted task and any later click see the unsubscribed
            // state.
            this.subscribed = false;
            this.fragmentActivity.runOnUiThread(new DelayedShowTask2(this, 9));
        }
    }

    @Override
    public final void releaseResources() {}
}
