package com.privatro.metasearchaichat.ui;

import com.privatro.baselib.utils.ToastUtils;

import app.aitool.model.ResultCode;

public final class AmendFramesResultRunnable implements Runnable {

    public final AmendFramesActivity activity;
    public final int code;
    public final String message;

    /**
     * Network errors show the network reminder for the failed path (the message); failures show
     * a fixed toast; any other code only hides the loading view.
     */
    @Override
    public final void run() {
        activity.hideLoading();
        if (code == ResultCode.NetworkError.code) {
            activity.showNetworkRemind(message);
        } else if (code == ResultCode.Failure.code) {
            ToastUtils.showActivityToast(activity, "当前系统错误，请稍后重试");
        }
    }

    public AmendFramesResultRunnable(AmendFramesActivity activity, int code, String message) {
        this.activity = activity;
        this.code = code;
        this.message = message;
    }
}
