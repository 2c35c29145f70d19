/*
 * Records where a finished video was downloaded: the local path is stored in the user's
 * pelleTorResourcePath map under the remote video URL, and the user data is saved at once so later
 * lookups find the file.
 */
package app.imgvideo;

import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileUtils;

public final class VideoDownloadCallback implements FileUtils.FileResultCallback {
    public final PelleTorHistoryEntity.ListDTO dto;

    public VideoDownloadCallback(PelleTorHistoryEntity.ListDTO listDTO) {
        this.dto = listDTO;
    }

    @Override
    public final void onResult(String localPath) {
        UserManage.getUserBean().pelleTorResourcePath.put(this.dto.video, localPath);
        UserManage.saveUserBean();
    }
}
