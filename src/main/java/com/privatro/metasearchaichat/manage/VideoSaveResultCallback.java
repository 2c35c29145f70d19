/*
 * Turns a gallery-save result into a toast on the activity. Code 1 shows the saved message, and
 * any other code shows the failure message and logs a saveFail event with the code and the
 * message. Both toasts go through runOnUiThread, so they appear on the main thread whichever
 * thread calls onSaveResult.
 */
package com.privatro.metasearchaichat.manage;

import android.app.Activity;
import android.widget.Toast;

import app.app.AppInitializer;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.AppUtils;

public final class VideoSaveResultCallback implements Contact.SaveVideoToLocationCallBack {
    public final Activity activity;

    public VideoSaveResultCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveResult(int code, String msg) {
        if (code == 1) {
            // 保存到相册成功
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "视频已保存至相册", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // 保存到相册失败
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "视频保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });

            // msg is URL-encoded because it is appended into a string of &key=value pairs, where a
            // raw & or = would break the fields apart.
            UserManage.reportLog(AppInitializer.application, "saveFail", "&code=" + code + "&msg=" + AppUtils.urlEncode(msg) + "&way=videoPlay");
        }
    }
}
