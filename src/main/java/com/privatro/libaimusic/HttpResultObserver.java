/*
 * Casts each LiveData value to HttpArgResult and posts it to the activity's uiHandler inside a
 * ResultDispatchRunnable. The result is therefore handled later on the handler's thread, not
 * inside onChanged.
 */
package com.privatro.libaimusic;

import androidx.lifecycle.Observer;

import app.util.ResultDispatchRunnable;

import com.privatro.baselib.net.HttpArgResult;

/**
 * 将网络请求结果转到界面线程处理
 */
public final class HttpResultObserver implements Observer {
    // 活动变量
    public final BeltaRaScriptAnswerActivity activity;

    /**
     * 构造函数
     *
     * @param activity 活动变量，通常为AiMusicScriptAnswerActivity对象
     */
    public HttpResultObserver(BeltaRaScriptAnswerActivity activity) {
        this.activity = activity;
    }

    /**
     * 观察网络请求结果并投递到界面线程
     *
     * @param rs 结果，通常为HttpArgResult对象
     */
    @Override
    public final void onChanged(Object rs) {
        // 获取HttpArgResult对象
        HttpArgResult result = (HttpArgResult) rs;

        // 投递到界面线程处理
        activity.uiHandler.post(new ResultDispatchRunnable(6, this, result));
    }
}
