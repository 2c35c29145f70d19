/*
 * Turns the result of saving a video to the album into user feedback: the loading popup is
 * handled, a success or failure toast is shown, and failures are reported with their code and
 * message.
 */
package app.imgvideo;

import android.app.Activity;
import android.widget.Toast;

import app.app.AppInitializer;
import app.callbacks.DispatchRunnable;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.AppUtils;

public final class VideoSaveToAlbumCallback implements Contact.SaveVideoToLocationCallBack {
    public final VideoLoadingHolder holder;
    public final Activity activity;

    public VideoSaveToAlbumCallback(VideoLoadingHolder videoLoadingHolder, Activity activity) {
        this.holder = videoLoadingHolder;
        this.activity = activity;
    }

    @Override
    public final void onSaveResult(int code, final String msg) {
        VideoLoadingHolder videoLoadingHolder = this.holder;
        // Nothing is posted when no popup was ever shown.
        if (videoLoadingHolder.loadingPopView != null) {
            AppInitializer.getCurrentActivity().runOnUiThread(new DispatchRunnable(videoLoadingHolder, 3));
        }
        // Only code 1 counts as success; any other value, such as 0, takes the failure path.
        if (code == 1) {
            // Toasts go through runOnUiThread so they appear on the main thread whichever thread
            // delivers the result.
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(VideoSaveToAlbumCallback.this.activity, "视频已保存至相册", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(VideoSaveToAlbumCallback.this.activity, "视频保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
        UserManage.reportLog(AppInitializer.application, "saveFail", "&code=" + code + "&msg=" + AppUtils.urlEncode(msg));
    }
}
