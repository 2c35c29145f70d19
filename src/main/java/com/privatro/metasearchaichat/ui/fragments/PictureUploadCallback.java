/*
 * Receives the outcome of uploading one local picture for PicChatFragment2.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.util.Log;

import com.privatro.baselib.entities.ChatPicEntity;

import app.download.SuccessCallback;
import app.app.AppInitializer;

public final class PictureUploadCallback implements SuccessCallback {
    public final String picPath;
    public final PicChatFragment2 fragment;

    public PictureUploadCallback(PicChatFragment2 fragment, String picPath) {
        this.fragment = fragment;
        this.picPath = picPath;
    }

    @Override
    public final void onSuccess(final String url) {
        Log.e("createPicture", "上传 OSS 成功：" + url);
        // On success, the url is written, on the fragment's handler, into every adapter item that
        // is not the upload-door entry and whose picPath matches this upload; then submitPictures
        // runs.
        this.fragment.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                for (ChatPicEntity entity : (java.util.List<ChatPicEntity>) fragment.picAdapter.data) {
                    if (!entity.isUploadDoor && entity.picPath.equals(picPath)) {
                        entity.picUrl = url;
                    }
                }
                fragment.submitPictures();
            }
        });
    }

    @Override
    public final void onFailure() {
        Log.e("createPicture", "上传 OSS 失败：");
        // On failure, UploadFailedRunnable shows a toast on the current activity's UI thread, and
        // no picture entity is changed.
        AppInitializer.getCurrentActivity().runOnUiThread(new UploadFailedRunnable());
    }
}
