package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.Toast;

import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.DownloadManager;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileOpener;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.manage.VideoManage;
import com.privatro.metasearchaichat.ui.fragments.AiVideoManageFragment;
import com.privatro.metasearchaichat.ui.fragments.VideoDownloadCallback2;

import app.app.AppInitializer;
import app.core.StringUtils;

/**
 * Handles sharing a video from the history list. Outside selection mode, and only when a guide
 * listener is set, it makes sure a local task entity exists for the video. If VideoManage reports
 * the local copy complete, it opens that file with a video MIME type. Otherwise it shows a
 * progress toast, reports a shareVideo log and downloads the video URL into the app's video
 * directory, where VideoDownloadCallback2 handles the result.
 */
public final class VideoShareClickListener implements View.OnClickListener {
    public final VideoHistoryAdapter adapter;
    public final VideoDetailEntity entity;

    public VideoShareClickListener(VideoHistoryAdapter videoHistoryAdapter, VideoDetailEntity videoDetailEntity) {
        this.adapter = videoHistoryAdapter;
        this.entity = videoDetailEntity;
    }

    @Override
    public final void onClick(View view) {
        VideoHistoryAdapter.GuideListener guideListener;
        VideoHistoryAdapter videoHistoryAdapter = this.adapter;
        VideoDetailEntity videoDetailEntity = this.entity;
        if (videoHistoryAdapter.selectionMode || (guideListener = videoHistoryAdapter.guideListener) == null) {
            return;
        }
        AiVideoManageFragment.ItemCallbackHolder itemCallbackHolder = (AiVideoManageFragment.ItemCallbackHolder) guideListener;
        itemCallbackHolder.fragment.getClass();
        // The insert must come before the lookup below, because that task entity's path and id are
        // read without a null check.
        if (UserManage.getTaskEntity(videoDetailEntity.taskId) == null) {
            VideoManage.insertTaskFromDetail(videoDetailEntity);
        }
        AiVideoManageFragment aiVideoManageFragment = itemCallbackHolder.fragment;
        aiVideoManageFragment.getClass();
        TaskEntity findTaskEntity = UserManage.getTaskEntity(videoDetailEntity.taskId);
        // Completeness is judged from the taskId and the video's duration. A file that does not
        // pass leads to a new download instead of being opened.
        if (VideoManage.isLocalVideoComplete(videoDetailEntity.taskId, videoDetailEntity.getDuration())) {
            FileOpener.open(AppInitializer.getCurrentActivity(), findTaskEntity.videoPath, "video/*");
            return;
        }
        Toast.makeText(AppInitializer.getCurrentActivity(), AppInitializer.getCurrentActivity().getString(R.string.tip_handling), Toast.LENGTH_SHORT).show();
        // The log parameters mark isLoadVideo=0 and append the task id.
        UserManage.reportLog(AppInitializer.getCurrentActivity(), "shareVideo", StringUtils.newBuilder("&isLoadVideo=0&taskId=").append(videoDetailEntity.taskId).toString());
        // The file name joins the task id and the current time in milliseconds, so repeated shares
        // write distinct files. For example, task id 7 at time 1000 gives video_7_1000.mp4 in the
        // video directory.
        DownloadManager.getInstance().downloadToFile(videoDetailEntity.videoUrl, FileUtils.getAiboxFilesDir(AppInitializer.application, "video") + "/video_" + findTaskEntity.id + "_" + System.currentTimeMillis() + ".mp4", new VideoDownloadCallback2(aiVideoManageFragment, videoDetailEntity));
    }
}
