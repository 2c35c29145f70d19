/*
 * Adapts a file download to a HistoryUtil file-check callback. On success it reports the
 * downloaded local path; on error it falls back to the entity's picUrl. The callback hears back in
 * both cases, unless it is null.
 */
package com.privatro.metasearchaichat.manage;

import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.utils.FileUtils;

import calnovik.task.HistoryUtil;

public final class PicDownloadCallback implements FileUtils.DownloadCallback {

    public final HistoryUtil.FileCheckCallback callback;
    public final AiPicDbDataEntity entity;

    public PicDownloadCallback(AiPicDbDataEntity entity,
                               HistoryUtil.FileCheckCallback callback) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void onDownloadSuccess(String downloadPath) {
        if (null != callback)
            callback.onFileReady(downloadPath);
    }

    @Override
    public void onDownloadError(String url, FileDownParam param) {
        if (null != callback)
            callback.onFileReady(entity.picUrl);
    }
}
