/*
 * Receives the outcome of saving a video to local storage for the play activity. It always hides
 * the loading indicator first. On code 1 it shows a saved toast; on any other code it shows a
 * failure toast and reports a saveFail log carrying the code and the message. Both toast tasks are
 * stateless singletons that run on the current activity's UI thread.
 */
package app.dallavo;

import android.widget.Toast;

import app.app.AppInitializer;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.libaiperson.ui.DallaVoPlayActivity;

public final class SaveVideoCallback implements Contact.SaveVideoToLocationCallBack {
    public final DallaVoPlayActivity activity;

    public SaveVideoCallback(DallaVoPlayActivity activity) {
        this.activity = activity;
    }

    @Override // com.privatro.baselib.net.Contact.SaveVideoToLocationCallBack
    public final void onSaveResult(int code, String message) {
        this.activity.hideLoading();
        if (code == 1) {
            // Toasts go through runOnUiThread of whichever activity is current, not of the play
            // activity this callback holds.
            AppInitializer.getCurrentActivity().runOnUiThread(SavedToastTask.INSTANCE);
            return;
        }
        AppInitializer.getCurrentActivity().runOnUiThread(SaveFailedToastTask.INSTANCE);
        // The message is URL-encoded so it stays a single value after the &msg= key in the log
        // text.
        UserManage.reportLog(AppInitializer.application, "saveFail",
                com.privatro.baselib.utils.LogTexts.start("&code=", code, "&msg=").append(AppUtils.urlEncode(message)).toString());
    }

    public static final class SavedToastTask implements Runnable {
        /**
         * A single shared instance is enough because run() reads no state.
         */
        public static final SavedToastTask INSTANCE = new SavedToastTask();

        @Override // java.lang.Runnable
        public final void run() {
            com.privatro.baselib.utils.SharedHelpers.showToast("视频已保存至相册", Toast.LENGTH_SHORT);
        }
    }

    public static final class SaveFailedToastTask implements Runnable {
        public static final SaveFailedToastTask INSTANCE = new SaveFailedToastTask();

        @Override // java.lang.Runnable
        public final void run() {
            com.privatro.baselib.utils.SharedHelpers.showToast("视频保存失败，请稍后重试", Toast.LENGTH_SHORT);
        }
    }
}
