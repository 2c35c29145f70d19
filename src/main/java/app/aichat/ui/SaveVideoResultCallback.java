/*
 * Handles the outcome of saving a video to the gallery. It always hides the ImageSaver loading
 * popup first, then posts a success toast on code 1 or a retry-later failure toast on any other
 * code. Failures are also reported under saveFail with the code and the URL-encoded message.
 */
package app.aichat.ui;

import android.app.Activity;
import android.widget.Toast;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.AppUtils;

import app.app.AppInitializer;

public final class SaveVideoResultCallback implements Contact.SaveVideoToLocationCallBack {
    public final ImageSaver imageSaver;
    public final Activity activity;

    public SaveVideoResultCallback(ImageSaver imageSaver, Activity activity) {
        this.imageSaver = imageSaver;
        this.activity = activity;
    }

    @Override
    public final void onSaveResult(int code, String message) {
        this.imageSaver.hideLoading();
        // Only 1 counts as success; for example, 0 or -1 takes the failure path.
        if(code == 1) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(SaveVideoResultCallback.this.activity, "视频已保存至相册", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(SaveVideoResultCallback.this.activity, "视频保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
            // The report uses AppInitializer.appContext rather than the stored activity.
            UserManage.reportLog(AppInitializer.appContext, "saveFail", "&code=" + code + "&msg=" + AppUtils.urlEncode(message));
        }

    }
}
