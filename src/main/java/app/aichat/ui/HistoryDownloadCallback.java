/*
 * Reacts to the result of a video download for the history playback screen. An empty result, or a
 * local file that fails the activity's checkLocalVideo, falls back to a PlayVideoTask run on the
 * UI thread. A local file that passes the check queues a PlayerRestartTask instead. Before acting,
 * each branch reports its own message, with the video item's id, to the aiHistory log.
 */
package app.aichat.ui;

import android.text.TextUtils;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity;

import app.app.AppInitializer;
import logging.Logger2;
import ui.aihistory.listeners.PlayVideoTask;
import ui.aihistory.listeners.PlayerRestartTask;

public final class HistoryDownloadCallback implements FileUtils.FileResultCallback {
    public final ImageSaver.HistoryPlayListener listener;

    public HistoryDownloadCallback(AiHistoryPlayActivity.VideoDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(String localImgUrl) {
        // A null listener drops the result with no log, report or playback.
        if (this.listener != null) {
            // The field is typed as ImageSaver's marker interface, so it is cast back to reach the
            // activity and its video item.
            AiHistoryPlayActivity.VideoDownloadListener playListener = (AiHistoryPlayActivity.VideoDownloadListener) this.listener;
            Logger2.e("dev localImgUrl=" + localImgUrl);
            if (TextUtils.isEmpty(localImgUrl)) {
                Logger2.e("dev 下载失败播放链接视频");
                UserManage.reportLog(AppInitializer.getCurrentActivity(), "aiHistory",
                        "&msg=download_fail_play_url&id=" + playListener.activity.videoItem.id);
                playListener.activity.runOnUiThread(new PlayVideoTask(playListener.activity));
            } else {
                Logger2.e("dev 下载成功播放本地视频");
                if (!playListener.activity.checkLocalVideo()) {
                    UserManage.reportLog(AppInitializer.getCurrentActivity(), "aiHistory",
                            "&msg=download_file_no_normal_play_url&id=" + playListener.activity.videoItem.id);
                    playListener.activity.runOnUiThread(new PlayVideoTask(playListener.activity));
                } else {
                    UserManage.reportLog(AppInitializer.getCurrentActivity(), "aiHistory",
                            "&msg=download_success&id=" + playListener.activity.videoItem.id);
                    // The restart is posted with a 300 ms delay on the activity's handler, where
                    // the fallback branches use runOnUiThread.
                    playListener.activity.mainHandler.postDelayed(new PlayerRestartTask(playListener.activity), 300L);
                }
            }

        }
    }
}
