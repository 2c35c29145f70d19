/*
 * Handles the outcome of saving a video for AiVideoManageFragment. The loading view is hidden and
 * a toast is shown on the current activity's UI thread. On failure, the code and message are also
 * reported in a saveFail log.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.AppUtils;

import app.app.AppInitializer;

public final class SaveVideoCallback implements Contact.SaveVideoToLocationCallBack {
    public final AiVideoManageFragment fragment;

    public SaveVideoCallback(AiVideoManageFragment aiVideoManageFragment) {
        fragment = aiVideoManageFragment;
    }

    @Override
    public final void onSaveResult(int n, String msg) {
        // hideLoading runs on the calling thread, before the toast is handed to the UI thread.
        fragment.hideLoading();
        // Only 1 counts as success, and any other code is treated as a failure.
        if (n == 1) {
            AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.privatro.baselib.utils.SharedHelpers.showToast("视频已保存至相册", 0);
                }
            });
        } else {
            AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.privatro.baselib.utils.SharedHelpers.showToast("视频保存失败，请稍后重试", 0);
                }
            });
            // The failure code and the URL-encoded message are joined into the saveFail report
            // text.
            UserManage.reportLog(AppInitializer.application, "saveFail",
                    com.privatro.baselib.utils.LogTexts.start("&code=", n, "&msg=").append(AppUtils.urlEncode(msg))
                    .toString());
        }
    }
}
