/*
 * Reacts to the outcome of saving media to the device. It hides the loading popup if one exists
 * and shows a success or failure toast, worded for video or image according to videoMode. On
 * failure it also sends a saveFail report. Code 1 means success; every other code is treated as
 * failure.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;
import android.widget.Toast;

import app.app.AppInitializer;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.AppUtils;

public final class SaveResultCallback implements Contact.SaveVideoToLocationCallBack {
    public final LoadingManager loadingHolder;
    public final Activity activity;
    public final boolean videoMode;

    public SaveResultCallback(LoadingManager loadingManager, Activity activity, boolean videoMode) {
        this.loadingHolder = loadingManager;
        this.activity = activity;
        this.videoMode = videoMode;
    }

    @Override
    public final void onSaveResult(int code, String msg) {
        LoadingManager loadingManager = this.loadingHolder;
        // The hide is posted to the current foreground activity, which may differ from the stored
        // activity used for the toasts.
        if (loadingManager.loadingView != null) {
            AppInitializer.getCurrentActivity().runOnUiThread(new tasks.LoadingHideTask(loadingManager, 2));
        }
        if (code == 1) {
            // Toasts go through runOnUiThread so they are created on the main thread, whichever
            // thread delivers the save result.
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    SaveResultCallback saveResultCallback = SaveResultCallback.this;
                    if (saveResultCallback.videoMode) {
                        Toast.makeText(saveResultCallback.activity, "视频保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(saveResultCallback.activity, "图片保存成功", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return;
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                SaveResultCallback saveResultCallback = SaveResultCallback.this;
                if (saveResultCallback.videoMode) {
                    Toast.makeText(saveResultCallback.activity, "视频保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(saveResultCallback.activity, "图片保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
        // Only failures are reported, with the code and the URL-encoded message, using the
        // application context rather than an activity.
        UserManage.reportLog(AppInitializer.application, "saveFail", com.privatro.baselib.utils.LogTexts.start("&code=", code, "&msg=").append(AppUtils.urlEncode(msg)).toString());
    }
}
