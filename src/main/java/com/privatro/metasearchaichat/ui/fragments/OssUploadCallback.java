/*
 * Handles the result of uploading one local picture. On failure it logs and shows the
 * upload-failed toast on the current activity's UI thread. On success it posts to the fragment's
 * handler, stores the returned URL on every picture entity that is not the upload door and whose
 * path equals this path, then submits the picture request.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.util.Log;

import app.app.AppInitializer;
import app.download.SuccessCallback;

import com.privatro.baselib.entities.ChatPicEntity;

public final class OssUploadCallback implements SuccessCallback {

    public final PicChatFragment fragment;

    public final String picPath;

    public OssUploadCallback(PicChatFragment chatFragment, String picPath) {
        this.fragment = chatFragment;
        this.picPath = picPath;
    }

    @Override
    public final void onFailure() {
        Log.e("createPicture", "上传 OSS 失败：");
        AppInitializer.getCurrentActivity().runOnUiThread(new UploadFailToast());
    }

    @Override
    public final void onSuccess(String picUrl) {
        Log.e("createPicture", "上传 OSS 成功：" + picUrl);
        this.fragment.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                for (ChatPicEntity chatPicEntity : (java.util.List<ChatPicEntity>) OssUploadCallback.this.fragment.picAdapter.data) {
                    // Matching is by exact path string, so every entry holding the same path gets
                    // the URL.
                    if (!chatPicEntity.isUploadDoor && chatPicEntity.picPath.equals(OssUploadCallback.this.picPath)) {
                        chatPicEntity.picUrl = picUrl;
                    }
                }
                OssUploadCallback.this.fragment.submitPictureRequest();
            }
        });
    }
}
