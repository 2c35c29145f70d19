/*
 * Observer for marking tips as read. On success it sets hadReadTips on the current user bean and
 * saves the bean; on failure it only writes a debug log.
 */
package com.privatro.baselib.presenters;

import app.adapter.BaseObserver;
import logging.Logger2;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.HttpResult;

public final class MarkTipsReadCallback extends BaseObserver {
    public MarkTipsReadCallback() {
        super(null);
    }

    @Override
    public final void onFail(String message) {
        Logger2.debug("devmeng 设置阅读状态失败");
    }

    @Override
    public final void onSuccess(Object data) {
        HttpResult httpResult = (HttpResult) data;
        Logger2.debug("devmeng 已设置成已阅读状态");
        // The flag is changed on the bean in memory, and saveUserBean then stores it.
        UserManage.getUserBean().hadReadTips = true;
        UserManage.saveUserBean();
    }
}
