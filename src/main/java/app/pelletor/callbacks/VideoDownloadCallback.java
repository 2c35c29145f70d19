/*
 * Decides how the play activity plays a video once its download reports a local path. An empty
 * path, or one starting with http, means no local file exists, so the remote URL is probed
 * instead. A local file is played only when it is larger than UserManage.videoMinSize; otherwise
 * its size is reported and the remote URL is used.
 */
package app.pelletor.callbacks;

import android.text.TextUtils;

import app.app.AppInitializer;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libimgvideo.ui.PelleTorPlayActivity;

import app.imgvideo.VideoScheduler;
import logging.Logger2;

public final class VideoDownloadCallback implements VideoScheduler.VideoSaveCallback {
    public final PelleTorPlayActivity activity;
    public final String videoUrl;

    public VideoDownloadCallback(PelleTorPlayActivity activity, String videoUrl) {
        this.activity = activity;
        this.videoUrl = videoUrl;
    }

    @Override
    public final void onLocalImageReady(String localImgUrl) {
        Logger2.debug("wdc localImgUrl=" + localImgUrl);

        // A path beginning with http counts as a failed download, just like an empty one.
        if (TextUtils.isEmpty(localImgUrl) || localImgUrl.startsWith("http")) {
            Logger2.debug("wdc 下载失败播放链接视频");
            VideoFrameManager.getInstance().probeVideoUrl(videoUrl, activity);
        } else {
            Logger2.debug("wdc 下载成功播放本地视频");

            // A file no larger than the minimum is reported with its length under the videoPlay
            // tag, and videoPath is set to the remote URL before probing it.
            if (!FileUtils.isFileLargerThan(UserManage.videoMinSize, localImgUrl)) {
                activity.videoPath = videoUrl;

                UserManage.reportLog(
                        AppInitializer.getCurrentActivity(),
                        "videoPlay",
                        "&msg=file_no_valid&length=" + FileUtils.getFileLength(localImgUrl)
                );
                VideoFrameManager.getInstance().probeVideoUrl(videoUrl, activity);
                return;
            }

            activity.videoPath = localImgUrl;
            // Playback goes through LocalVideoPlayTask on the UI thread, since the VideoView is
            // touched there.
            activity.runOnUiThread(new LocalVideoPlayTask(activity, localImgUrl));
        }
    }
}
