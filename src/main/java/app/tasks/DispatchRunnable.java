/*
 * Runs one of several unrelated callback and UI actions chosen by taskId, casting target and
 * payload to the types that branch expects. Branches cover finishing a capture request, renaming
 * in a view model, a task-start message, filling and animating the VIP payment page, and starting
 * a guide fade-in. Any other id renders an ordered list. The creator must pair each id with
 * matching objects, or the casts throw ClassCastException.
 */
package app.tasks;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import androidx.activity.k_2;
import androidx.core.util.Preconditions;

import app.core.ResultFilter;
import app.aitool.model.AiFeatureTab;
import app.camera2.CaptureOutput;
import app.dialogue.GoodsSelectListener;
import app.guide.VideoGuideActivity;
import app.threading.ThreadChecks;
import app.util.DispatchTask;

import com.privatro.baselib.entities.GoodsEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.TimeFormatUtils;
import com.privatro.libaimusic.viewmodel.RenameCallback;
import com.privatro.metasearchaichat.adapters.GoodsAdapter;
import com.privatro.metasearchaichat.pop.PopCountLimitRemind;
import com.privatro.metasearchaichat.ui.QuataVikAnswerActivity;
import com.privatro.metasearchaichat.ui.StartTaskCallback;
import com.privatro.metasearchaichat.ui.VipPayActivity;
import com.privatro.metasearchaichat.ui.VipPayRotateListener;
import com.privatro.metasearchaichat.ui.VipPayFadeOutListener;
import com.privatro.metasearchaichat.widgets.AiBoxGoodsWidgetV2TestB;
import com.privatro.metasearchaichat.widgets.AiBoxPayTypeContainerV2;
import com.vladsch.flexmark.ast.OrderedList;
import com.vladsch.flexmark.html.renderer.CoreNodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRendererContext;

import java.lang.ref.WeakReference;
import java.util.List;

public final class DispatchRunnable implements Runnable {
    /**
     * taskId selects the branch in run; target and payload carry no fixed type and are cast inside
     * each branch.
     */
    public final int taskId;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int taskId, Object target, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                final CaptureCallback captureCallback = (CaptureCallback) target;
                final CaptureOutput.Result result = (CaptureOutput.Result) payload;
                final CaptureRequestState requestState = (CaptureRequestState) captureCallback.pendingRequest;
                ThreadChecks.checkThread();
                // An aborted request drops the final result before the done check, so an abort
                // never trips the precondition.
                if (requestState.aborted) {
                    return;
                }
                // The image-captured step must already have completed the capture future;
                // otherwise checkState throws IllegalStateException with this message.
                Preconditions.checkState(requestState.captureFuture.isDone(), "onImageCaptured() must be called before onFinalResult()");
                requestState.markDone();
                final CaptureRequest request = requestState.request;
                // The result is handed to the request's own executor through DispatchTask id 2
                // instead of being delivered on this thread.
                request.getExecutor().execute(new DispatchTask(2, request, result));
                return;
            case 1:
                final RenameCallback renameCallback = (RenameCallback) target;
                final String newName = (String) payload;
                renameCallback.viewModel.nameState.update(newName);
                return;
            case 2:
                final StartTaskCallback startTaskCallback = (StartTaskCallback) target;
                final String msg = (String) payload;
                // A message containing the points-short label is treated as running out of points.
                // The limit handler and an error report run, and no toast is shown.
                if (!TextUtils.isEmpty(msg) && msg.contains(UserManage.pointsShortLabel)) {
                    final QuataVikAnswerActivity scriptActivity = startTaskCallback.scriptActivity;
                    final Context context = new WeakReference<>(scriptActivity).get();
                    FuncPermChecker.handleLimitReached(AiFeatureTab.AI_VIDEO.id);
                    UserManage.reportRequestError("pointsNotEnough", "点数不足", "&way=video");
                    return;
                }
                // Any other message is shown as a toast; 0 is Toast.LENGTH_SHORT.
                Toast.makeText(startTaskCallback.scriptActivity, msg, 0).show();
                return;
            case 3:
                final VipPayActivity payActivity = (VipPayActivity) target;
                final List goodsList = (List) payload;
                payActivity.payButton.setEnabled(true);
                payActivity.binding.goodsWidget.setOnGoodsSelectListener(payActivity);
                final AiBoxGoodsWidgetV2TestB goodsWidget = payActivity.binding.goodsWidget;
                // Each payment channel counts as open only when its flag equals exactly 1.
                final boolean wxPayOpen = payActivity.isOpenWxPay == 1;
                final boolean aliPayOpen = payActivity.isOpenAliPay == 1;
                final int defaultPayWay = payActivity.defaultPayWay;
                final AiBoxPayTypeContainerV2 payTypeContainer = goodsWidget.payTypeContainer;
                payTypeContainer.layoutPayOptions(defaultPayWay, wxPayOpen, aliPayOpen);
                final AiBoxGoodsWidgetV2TestB widget = payActivity.binding.goodsWidget;
                final boolean subscribe = payActivity.isSubscribe;
                // The first entry is preselected, so goodsList must be non-empty or get(0) throws.
                widget.selectedGoods = (GoodsEntity) goodsList.get(0);
                final boolean hadNewUser = UserManage.isHadNewUser();
                // Entries with isAgreement 1 go to lastGoods, and other entries with periodType 4
                // go to foreverGoods. A later match overwrites an earlier one, so the last of each
                // kind wins.
                for (final GoodsEntity goodsEntity : (List<GoodsEntity>) goodsList) {
                    final boolean isAgreement = goodsEntity.isAgreement == 1;
                    final boolean isForever = goodsEntity.periodType == 4;
                    if (isAgreement) {
                        widget.lastGoods = goodsEntity;
                    } else {
                        if (!isForever) {
                            continue;
                        }
                        widget.foreverGoods = goodsEntity;
                    }
                }
                widget.adapter = new GoodsAdapter(widget.context, subscribe);
                final GoodsEntity lastGoods = widget.lastGoods;
                // The agreement hint and the pay-type layout below are only changed when an
                // agreement entry was found.
                if (lastGoods != null) {
                    // When isHadNewUser is true, the hint shows price and original price with
                    // agreement type 1. Otherwise it shows only the price, with type 2.
                    if (hadNewUser) {
                        widget.adapter.agreementType = 1;
                        widget.agreementHintView.setText(widget.context.getString(2131951815, new Object[]{String.valueOf(lastGoods.price), String.valueOf(widget.lastGoods.oPrice)}));
                    } else {
                        widget.agreementHintView.setText(widget.context.getString(2131951793, new Object[]{String.valueOf(lastGoods.price)}));
                        widget.adapter.agreementType = 2;
                    }
                    // If the preselected entry is an agreement product, the pay-type picker is
                    // hidden (8 is View.GONE), the hint is shown (0 is View.VISIBLE), and the pay
                    // type is fixed to ali.
                    if (widget.selectedGoods.isAgreement == 1) {
                        widget.payTypeContainer.setVisibility(8);
                        widget.agreementHintView.setVisibility(0);
                        widget.payTypeContainer.setPayType("ali");
                    } else {
                        widget.agreementHintView.setVisibility(8);
                        widget.payTypeContainer.setVisibility(0);
                        final AiBoxPayTypeContainerV2 payTypeContainer2 = widget.payTypeContainer;
                        // Otherwise the pay type follows the checked box, with ali taking
                        // priority. If neither box is checked, payType keeps its earlier value.
                        if (payTypeContainer2.aliCheck.isChecked()) {
                            payTypeContainer2.payType = "ali";
                        } else if (payTypeContainer2.wechatCheck.isChecked()) {
                            payTypeContainer2.payType = "wechat";
                        }
                    }
                }
                // This listener was set to payActivity above, and the cast assumes it is still a
                // VipPayActivity.
                final GoodsSelectListener goodsSelectListener = widget.goodsSelectListener;
                if (goodsSelectListener != null) {
                    ((VipPayActivity) goodsSelectListener).bindSelectedGoods(widget.selectedGoods);
                }
                widget.adapter.setGoods(goodsList);
                widget.recyclerView.setAdapter(widget.adapter);
                ResultFilter.applyLinearLayout(0, widget.recyclerView);
                widget.adapter.checkedListener = widget;
                // The intro only plays on non-subscription pages. Users whose hadVipPageAnim is
                // set get just the confirm-button pulse.
                if (!payActivity.isSubscribe) {
                    if (UserManage.getUserBean().hadVipPageAnim) {
                        payActivity.pulseConfirmButton();
                    } else {
                        payActivity.binding.animMask.setVisibility(0);
                        payActivity.binding.animCard.setVisibility(0);
                        // The card grows from zero to full size while fading in. All three
                        // animators run together over 1200 ms.
                        final ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(payActivity.binding.animCard, "scaleX", new float[]{0.0f, 1.0f});
                        final ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(payActivity.binding.animCard, "scaleY", new float[]{0.0f, 1.0f});
                        final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(payActivity.binding.animCard, "alpha", new float[]{0.0f, 1.0f});
                        final AnimatorSet set = new AnimatorSet();
                        set.playTogether(scaleXAnim);
                        set.playTogether(scaleYAnim);
                        set.playTogether(alphaAnim);
                        set.setDuration(1200L);
                        set.addListener(new VipPayRotateListener(payActivity));
                        set.start();
                        // The delayed action runs 1400 ms after posting, 200 ms after the card
                        // animation's 1200 ms end.
                        payActivity.mainHandler.postDelayed(new k_2(payActivity, 13), 1400L);
                        final String currentFestival = TimeFormatUtils.getCurrentFestival();
                        payActivity.binding.festivalText.setText(payActivity.getString(2131951843, new Object[]{currentFestival}));
                        // Spins rotateView a full turn around its own centre (1 is
                        // Animation.RELATIVE_TO_SELF, 0.5 the midpoint) at constant speed. Repeat
                        // count 1 gives two 2000 ms turns, 4000 ms in all.
                        final Animation animation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
                        animation.setInterpolator(new LinearInterpolator());
                        animation.setDuration(2000L);
                        animation.setRepeatCount(1);
                        animation.setAnimationListener(new VipPayFadeOutListener(payActivity));
                        payActivity.binding.rotateView.startAnimation(animation);
                    }
                }
                // The count-limit popup needs a non-empty page title and a positive permission
                // value for pageFrom. It is created once and reused on later calls.
                if (!TextUtils.isEmpty(payActivity.payPageTitle) && UserManage.getFuncPermission(payActivity.pageFrom) > 0) {
                    if (payActivity.countLimitPop == null) {
                        payActivity.countLimitPop = new PopCountLimitRemind(payActivity);
                    }
                    payActivity.countLimitPop.showPopup();
                }
                return;
            case 4:
                final VideoGuideActivity.VideoCallback.FadeInStep task = (VideoGuideActivity.VideoCallback.FadeInStep) this.target;
                final AlphaAnimation alphaAnimation = (AlphaAnimation) this.payload;
                // The fade view is made visible (0 is View.VISIBLE) before the animation starts on
                // it.
                task.parent.activity.lastVideoSet.fadeView.setVisibility(0);
                task.parent.activity.lastVideoSet.fadeView.startAnimation(alphaAnimation);
                return;
            default:
                // Every taskId other than 0 to 4 lands here, so target and payload must be a
                // NodeRendererContext and an OrderedList.
                CoreNodeRenderer.i((NodeRendererContext) target, (OrderedList) payload);
                return;
        }
    }
}
