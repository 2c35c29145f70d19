/*
 * Forwards a video download's local path to the waiting VideoSaveCallback and logs whether the
 * download succeeded, keyed by the task's remote video URL.
 */
package app.imgvideo;

import android.text.TextUtils;

import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.AppUtils;

import app.app.AppInitializer;

public final class VideoDownloadResultCallback implements FileUtils.FileResultCallback {
    public final VideoScheduler.VideoSaveCallback callback;
    public final PelleTorHistoryEntity.ListDTO dto;

    public VideoDownloadResultCallback(PelleTorHistoryEntity.ListDTO listDTO, VideoScheduler.VideoSaveCallback localVideoSaveCallback) {
        this.callback = localVideoSaveCallback;
        this.dto = listDTO;
    }

    @Override
    public final void onResult(String localPath) {
        // The callback runs first and also receives an empty or null path, so it has to handle a
        // failed download itself.
        this.callback.onLocalImageReady(localPath);
        if (TextUtils.isEmpty(localPath)) {
            // The URL is encoded so its own & and = characters do not split the log's parameters.
            UserManage.reportLog(AppInitializer.getCurrentActivity(), "downloadVideoFail", "&url=" + AppUtils.urlEncode(this.dto.video));
            return;
        }
        UserManage.reportLog(AppInitializer.getCurrentActivity(), "downloadVideoSuccess", "&url=" + AppUtils.urlEncode(this.dto.video));
    }
}
