/*
 * Callback for the media picker in PicChatFragment2 that uploads only the first selected item. The
 * path picks the route: a content scheme URI goes through uploadPictureFromUri, any other
 * non-empty path goes through uploadPicture, and an empty path shows a toast. Cancelling does
 * nothing.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import app.callback.CancelableCallback;

import com.lanvanor.basetoolslibrary.photoselect.entity.LocalMedia;

import java.util.ArrayList;

public final class MediaSelectCallback implements CancelableCallback<LocalMedia> {

    public final PicChatFragment2 fragment;

    public MediaSelectCallback(PicChatFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> list) {
        // A null or empty selection returns without any message.
        if (list != null && list.size() > 0) {
            LocalMedia localMedia = list.get(0);
            String realPath = localMedia.getRealPath();
            // The real path is preferred, with the path as the fallback.
            if (TextUtils.isEmpty(realPath)) {
                realPath = localMedia.path;
            }
            if (TextUtils.isEmpty(realPath) || !"content".equals(Uri.parse(realPath).getScheme())) {
                if (TextUtils.isEmpty(realPath)) {
                    Toast.makeText(this.fragment.fragmentActivity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
                } else {
                    this.fragment.uploadPicture(0, 0, realPath);
                }
                return;
            }
            Uri uri = Uri.parse(realPath);
            this.fragment.uploadPictureFromUri(uri);
        }
    }

    @Override
    public void onCancel() {
    }
}
