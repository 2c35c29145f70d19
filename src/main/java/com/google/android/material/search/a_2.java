package com.google.android.material.search;

import android.text.TextUtils;
import android.widget.Toast;

import app.aitool.model.ResultCode;

import com.privatro.baselib.net.Contact;
import com.privatro.metasearchaichat.ui.AmendFramesActivity;

/**
 * Answer of replacing a storyboard frame's picture with the one picked on the frame edit screen;
 * the answer comes on a network thread and is handled on the screen's main thread.
 */
public final class a_2 implements Contact.ReplaceStorybardImgCallBack {
    public final AmendFramesActivity activity;

    public a_2(AmendFramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReplaceStorybardImgResult(final int code, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                if (code == ResultCode.Success.code) {
                    // The frame now shows the picked picture: the edit is done.
                    activity.finish();
                } else if (code == ResultCode.NetworkError.code) {
                    activity.showNetworkRemind("/papp/ai_video/modify_storyboard_img");
                } else {
                    Toast.makeText(activity, TextUtils.isEmpty(msg) ? "替换失败，请稍后重试" : msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
