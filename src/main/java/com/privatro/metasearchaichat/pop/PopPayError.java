/*
 * Shows a payment-error popup with three buttons that an outside touch or the back key cannot
 * dismiss, so the user has to pick one. The constructor inflates the layout, then onViewCreated
 * binds the buttons and sends their clicks to onClick. Close and cancel each notify the optional
 * ResultListener through their own callback and then dismiss the popup. The customer-service
 * button opens a WeChat customer-service chat and leaves the popup open.
 */
package com.privatro.metasearchaichat.pop;

import android.animation.Animator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;
import androidx.core.content.ContextCompat;

import anim.PopAnimationType;
import anim.PopAnimatorBuilder;
import app.app.AppInitializer;
import app.util.SecondaryActionRunnable;
import jobs.KfPrepareRunnable;

import com.privatro.baselib.entities.AuditWay;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import logging.Logger2;

import razerdp.basepopup.BasePopupWindow;

public class PopPayError extends BasePopupWindow implements View.OnClickListener {
    
    public TextView cancelView;
    public TextView customerServiceView;
    public ImageView closeView;
    /**
     * Optional receiver of the close and cancel choices; it is null-checked before each call, so
     * the popup works without one.
     */
    public ResultListener listener;
    
    public PopPayError(Activity context) {
        super(context);
        setContentView(onCreateContentView());
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }
    
    /**
     * The show and dismiss animators both come from buildReverse; only the animation type differs.
     */
    @Override
    public final Animator onCreateShowAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.setAnimationType(PopAnimationType.SHOW);
        return builder.buildReverse();
    }
    
    @Override
    public final Animator onCreateDismissAnimator() {
        PopAnimatorBuilder builder = new PopAnimatorBuilder();
        builder.setAnimationType(PopAnimationType.DISMISS);
        return builder.buildReverse();
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(2131559039);
    }
    
    @Override
    public final void onViewCreated(View popView) {
        cancelView = popView.findViewById(2131363936);
        customerServiceView = popView.findViewById(2131363937);
        closeView = popView.findViewById(2131362826);
        customerServiceView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }
    
    /**
     * Buttons are matched by identity against the fields set in onViewCreated, so a click on any
     * other view does nothing.
     */
    @Override
    public final void onClick(View v) {
        if (v == customerServiceView) {
            CustomerServiceHelper helper = CustomerServiceHelper.getInstance();
            // Without WeChat installed, only the helper's fallback runnable is posted on the main
            // executor and no request is sent.
            if (!AppUtils.isWxInstalled(helper.context)) {
                ContextCompat.getMainExecutor(helper.context).execute(new SecondaryActionRunnable(helper, 7));
            } else {
                ContextCompat.getMainExecutor(helper.context).execute(new KfPrepareRunnable(helper, 5));
                IWXAPI api = WXAPIFactory.createWXAPI(helper.context, "WX_APP_ID_PLACEHOLDER");
                // customer service chat needs a WeChat client that supports it
                if (api.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "CORP_ID_PLACEHOLDER";
                    req.url = "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER";
                    // The fixed kf URL is the default; a non-empty vipKfLink on the current user
                    // replaces it, and a null or empty link keeps the default.
                    if (!TextUtils.isEmpty(UserManage.getUserBean().vipKfLink)) {
                        req.url = UserManage.getUserBean().vipKfLink;
                    }
                    // When auditing applies, a task is posted on the helper's main handler 5000 ms
                    // after the log line, whether or not the chat opens.
                    if (UserManage.shouldAudit(AuditWay.Audit)) {
                        Logger2.log("tracer \u51c6\u5907\u53d1\u9001\u963f\u91cc\u544a\u8b66\u63d0\u9192\u6253\u5f00\u5ba2\u670d");
                        helper.mainHandler.postDelayed(new u0_2(helper, 2), 5000L);
                    }
                    UserManage.logDuantian(AppInitializer.getCurrentActivity(), "goWxKf");
                    // The request goes out only when the support level passes the check above;
                    // with an older client, the preparation runnable is the only effect.
                    api.sendReq(req);
                }
            }
        } else if (v == closeView) {
            if (listener != null) {
                listener.onClose();
            }
            dismiss();
        } else if (v == cancelView) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        }
    }
    
    /**
     * onCancel and onClose let the caller tell the two dismissing buttons apart; each fires before
     * dismiss runs.
     */
    public interface ResultListener {
        
        void onCancel();
        
        void onClose();
    }
}
