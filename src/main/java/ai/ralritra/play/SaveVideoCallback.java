/*
 * Receives the result of saving a video to the device. The loading indicator is closed first, then
 * a success or failure toast is run on the current activity's UI thread. A failure is also
 * reported to the log with its code and message.
 */
package ai.ralritra.play;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.libaipicsing.ui.CalnoVikPlayActivity;

import app.app.AppInitializer;

public final class SaveVideoCallback implements Contact.SaveVideoToLocationCallBack {
    public final CalnoVikPlayActivity activity;

    public SaveVideoCallback(CalnoVikPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveResult(int code, String msg) {
        activity.hideLoading();//关闭loading动画

        if (code == 1) {
            AppInitializer.getCurrentActivity().runOnUiThread(new SaveSuccessTask());
        } else {
            AppInitializer.getCurrentActivity().runOnUiThread(new SaveFailTask());
            // The message is URL-encoded because it is appended as a query-style parameter. Code
            // 3, for example, produces "&code=3&msg=" followed by the encoded text.
            UserManage.reportLog(AppInitializer.application, "saveFail", "&code=" + code + "&msg=" + AppUtils.urlEncode(msg));
        }
    }

    public static final class SaveSuccessTask implements Runnable {
        @Override
        public void run() {
            com.privatro.baselib.utils.SharedHelpers.showToast("视频已保存至相册", 0);
        }
    }

    public static final class SaveFailTask implements Runnable {
        @Override
        public void run() {
            com.privatro.baselib.utils.SharedHelpers.showToast("视频保存失败，请稍后重试", 0);
        }
    }
}
