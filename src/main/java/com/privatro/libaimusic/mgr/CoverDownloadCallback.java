/*
 * Handles the end of a cover download for one song. If the song's audioSize is known and larger
 * than the cover file, it starts the audio download. Otherwise it marks the stored row's cover as
 * loaded, saves the local path and tells loadCallback. Errors only reach loadCallback.
 */
package com.privatro.libaimusic.mgr;

import app.util.ActivityContextHelper;

import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FileUtils;

import java.io.File;

import org.greenrobot.greendao.AbstractDao;

public final class CoverDownloadCallback implements FileUtils.DownloadCallback {
    public final BeltaRaListEntity entity;
    public final MusicProgressManage.LoadCallback loadCallback;

    public CoverDownloadCallback(BeltaRaListEntity entity) {
        this.entity = entity;
        // The only constructor sets loadCallback to null, so downloadAudio below gets no callback
        // and both null checks skip their calls.
        loadCallback = null;
    }

    @Override
    public void onDownloadSuccess(String localCoverUrl) {
        // Both sizes are in megabytes. For example, a 512000-byte cover is about 0.49 MB and an
        // audioSize of "4194304" is 4 MB, which starts the audio download and leaves coverIsLoad
        // unset.
        float coverSize = new File(localCoverUrl).length() / 1024f / 1024f;
        int AudioSizeInt = AppUtils.toInt(entity.audioSize);
        float musicSize = AudioSizeInt / 1024f / 1024f;
        //音频大小有效且封面文件比它小时，下载音频
        if (musicSize > 0 && coverSize < musicSize) {
            MusicProgressManage.downloadAudio(entity, loadCallback);
        } else {
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getDatabase(ActivityFinisher.getInstance().application));
            }
            AbstractDao dao = DbMigrationHelper.daoSession.beltaRaListDao; //获取Dao
            // The row is re-read by music_id so the flag and path land on the stored row; when no
            // such row exists, nothing is saved.
            BeltaRaListEntity beltaRaListEntity = MusicProgressManage.queryDbByMusicId(entity.music_id);
            if (beltaRaListEntity != null) {
                beltaRaListEntity.coverIsLoad = true;//下载成功
                beltaRaListEntity.localCoverUrl = localCoverUrl;
                dao.update(beltaRaListEntity);
            }
            if (loadCallback != null) {
                loadCallback.onSuccess();
            }
        }
    }

    @Override
    public void onDownloadError(String errorMsg, FileDownParam params) {
        if (loadCallback != null) {
            loadCallback.onFailure2();
        }
    }

}
