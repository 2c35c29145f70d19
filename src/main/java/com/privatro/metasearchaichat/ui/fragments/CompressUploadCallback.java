/*
 * Receives the result of an image compression and hands the picture to PicChatFragment2 on the
 * current activity's UI thread. uploadType 1 replaces the picture at position, and any other value
 * appends a new picture item. Both branches behave the same way whether the compressed path or the
 * original path is used.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.utils.FileUtils;

import app.app.AppInitializer;
import logging.Logger2;

public final class CompressUploadCallback implements FileUtils.FileResultCallback {
    public final PicChatFragment2 fragment;
    public final int uploadType;
    public final int position;
    public final String imagePath;

    public CompressUploadCallback(PicChatFragment2 picChatFragment2, int uploadType, int position, String imagePath) {
        this.fragment = picChatFragment2;
        this.uploadType = uploadType;
        this.position = position;
        this.imagePath = imagePath;
    }

    @Override
    public final void onResult(final String path) {
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty path means compression produced no file, so the original imagePath is
                // used instead and the picture is still set or added.
                if (!path.isEmpty()) {
                    Logger2.log("dev 压缩图片下载成功");
                    if (uploadType == 1) {
                        fragment.setPicPath(position, path);
                    } else {
                        fragment.addPictureItem(path);
                    }
                } else {
                    Logger2.log("dev 压缩图片下载失败,直接上传原图");
                    if (uploadType == 1) {
                        fragment.setPicPath(position, imagePath);
                    } else {
                        fragment.addPictureItem(imagePath);
                    }
                }
            }
        });
    }
}
