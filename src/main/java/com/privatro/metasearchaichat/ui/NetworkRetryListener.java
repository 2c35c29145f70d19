/*
 * Retry handler for the answer screen's network popup, built with the failed request type plus its
 * text and payloadJ. onRetry sets networkRemindShown and then resends the matching request: chat
 * generation, task report or text risk check. Closing the popup finishes the activity.
 */
package com.privatro.metasearchaichat.ui;

import android.text.TextUtils;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.PopNetworkRemind;
import com.privatro.baselib.presenters.AliOssWarnCheckPresenter;

public final class NetworkRetryListener implements PopNetworkRemind.OnNetworkRemindListener {

    public final QuataVikAnswerActivity activity;
    public final enums.RequestType type;
    public final String text;
    public final Object payloadJ;

    public NetworkRetryListener(QuataVikAnswerActivity activity, enums.RequestType type, String text, Object payloadJ) {
        this.activity = activity;
        this.type = type;
        this.text = text;
        this.payloadJ = payloadJ;
    }

    @Override
    public final void onRetry() {
        logging.Logger2.e("dbg onNetworkRetry");

        // This method sets networkRemindShown but never resets it. Once it is true, later retries
        // only log.
        if (!activity.networkRemindShown) {
            //重试
            activity.networkRemindShown = true;//网络重试状态锁
            //重新请求对话
            if (type.id == enums.RequestType.BaiduChat.id) {
                // The input is emptied, printing disabled and originalScript restarted, so the new
                // answer does not append to the old one.
                activity.showLoading();
                activity.scriptInput.setText("");
                activity.setPrintingEnabled(false);
                activity.originalScript = new StringBuilder();
                UserManage.getIncantation(2);
                com.privatro.baselib.mgr.AiBornFunctionManage.getInstance().requestBornFunction(2, text, false, activity);
            }
            //脚本 重试上报任务id
            if (type.id == enums.RequestType.ReportTask.id) {
                activity.getPresenter();
                // payloadJ must be non-null. Its string goes first and text second.
                BasePresenter.reportTaskData(activity, payloadJ.toString(), text.toString());
            }

            //重新进行文本风险检测
            if (type.id == enums.RequestType.RiskCheck.id) {
                // An empty or null text becomes "无". payloadJ must be a StatusReporter or the cast
                // throws.
                String content = TextUtils.isEmpty(text) ? "无" : text;
                app.download.StatusReporter reporter = (app.download.StatusReporter) payloadJ;
                AliOssWarnCheckPresenter.auditTextV3(model.ContentType.AiCustomScript.id
                        , reporter, content);
            }
        } else {
            logging.Logger2.e("dbg onNetworkRetry_正在重试中");
        }

    }

    @Override
    public final void onClose() {
        activity.finish();
    }
}
