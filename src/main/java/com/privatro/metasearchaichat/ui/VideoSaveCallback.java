/*
 * Receives the result of saving a video. Code 1 runs VideoSavedToastRunnable on the top activity's
 * UI thread; any other code runs VideoSaveFailToastRunnable there and reports a saveFail log
 * carrying the code, the encoded msg and way=videoPlay.
 */
package com.privatro.metasearchaichat.ui;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.AppUtils;

import app.app.AppInitializer;

public final class VideoSaveCallback implements Contact.SaveVideoToLocationCallBack {
    @Override
    public final void onSaveResult(int code, String msg) {
        if (code == 1) {
            AppInitializer.getTopActivity().runOnUiThread(new VideoSavedToastRunnable());
        } else {
            AppInitializer.getTopActivity().runOnUiThread(new VideoSaveFailToastRunnable());
            // msg goes through AppUtils.encode before being appended to the &-separated log
            // string.
            UserManage.reportLog(AppInitializer.context, "saveFail",
                    com.privatro.baselib.utils.LogTexts.start("&code=", code, "&msg=").append(AppUtils.encode(msg))
                    .append("&way=videoPlay").toString());
        }
    }
}
