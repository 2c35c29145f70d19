/*
 * Handles the end of an image download: on success it reads the file's length and opens the saved
 * file as an image in the current activity; on failure it only logs.
 */
package com.privatro.libaipicmosaic.pop;

import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.utils.FileOpener;
import com.privatro.baselib.utils.FileUtils;

import app.app.AppInitializer;

import logging.Logger2;

public final class DownloadCallback implements
        FileUtils.DownloadCallback {
    @Override
    public void onDownloadSuccess(String outPath) {
        Logger2.log("dev 下载成功");
        FileUtils.getFileLength(outPath);

        FileOpener.openFile(
                AppInitializer.getCurrentActivity(), outPath, "image/*");

    }

    @Override
    public void onDownloadError(String url, FileDownParam param) {
        Logger2.log("dev 下载失败");
    }


}
