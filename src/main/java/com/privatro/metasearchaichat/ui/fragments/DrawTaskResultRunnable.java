package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;
import android.widget.Toast;

import com.privatro.baselib.entities.AiDrawTaskBean;

import app.aitool.model.ResultCode;

/**
 * The answer to a drawing request, on the main thread: an accepted task is polled until its
 * picture is done; a lost network shows the reminder (whose retry sends again); any other failure
 * tells the user and redraws the list.
 */
public final class DrawTaskResultRunnable implements Runnable {
    public final AiDrawingFragment fragment;
    public final int code;
    public final AiDrawTaskBean taskBean;
    public final String msg;

    public DrawTaskResultRunnable(AiDrawingFragment fragment, int code, AiDrawTaskBean taskBean, String msg) {
        this.fragment = fragment;
        this.code = code;
        this.taskBean = taskBean;
        this.msg = msg;
    }

    @Override
    public final void run() {
        fragment.hideLoading();
        if (code == ResultCode.Success.code) {
            fragment.presenter6.pollPictureState(taskBean);
        } else if (code == ResultCode.NetworkError.code) {
            fragment.showNetworkRemind();
        } else {
            Toast.makeText(fragment.fragmentActivity, TextUtils.isEmpty(msg) ? "生成失败，请稍后重试" : msg, Toast.LENGTH_SHORT).show();
            fragment.historyAdapter.notifyDataSetChangedOnMain();
            fragment.notifyListChanged();
        }
    }
}
