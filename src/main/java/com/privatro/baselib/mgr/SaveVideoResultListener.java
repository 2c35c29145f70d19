/*
 * Shows a short toast on the activity's UI thread when a video save finishes. On failure it also
 * reports a log entry with the result code and message.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;
import android.widget.Toast;

import app.app.AppInitializer;

import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.AppUtils;

public final class SaveVideoResultListener implements Contact.SaveVideoToLocationCallBack {
    public final Activity activity;

    public SaveVideoResultListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSaveResult(int code, String msg) {
        // Code 1 is the only success value. The method returns early here, so nothing is reported.
        if (code == 1) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "视频已保存至相册", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "视频保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
        // The extra text is a query fragment. For example, code 3 gives "&code=3&msg=" followed by
        // the URL-encoded message.
        UserManage.reportLog(AppInitializer.application, "saveFail",
                '&' + "code" + '=' + code + '&' + "msg" + '=' + AppUtils.urlEncode(msg));
    }
}
