/*
 * Receives picker results for ImgVideoSingleFragment and routes the first picked item either to
 * the content-URI handler or to a direct file upload. A null or empty result does nothing, and so
 * does onCancel.
 */
package app.imgvideo2;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvanor.basetoolslibrary.photoselect.entity.LocalMedia;

import java.util.ArrayList;

import app.callback.CancelableCallback;

public final class MediaSelectCallback implements CancelableCallback<LocalMedia> {
    public final ImgVideoSingleFragment page;

    public MediaSelectCallback(ImgVideoSingleFragment page) {
        this.page = page;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (result != null && result.size() > 0) {
            LocalMedia localMedia = result.get(0);
            // The real path is preferred, and the plain path field is the fallback when the real
            // path is empty.
            String path = localMedia.getRealPath();
            if (TextUtils.isEmpty(path)) {
                path = localMedia.path;
            }
            // Only paths with a content scheme go to onUriSelected. Everything else, including an
            // empty path, falls to the file branch.
            if (!TextUtils.isEmpty(path) && ContentResolver.SCHEME_CONTENT.equals(Uri.parse(path).getScheme())) {
                this.page.onUriSelected(Uri.parse(path));
            } else {
                // 本地文件
                ImgVideoSingleFragment target = page;
                if (android.text.TextUtils.isEmpty(path)) {
                    Toast.makeText(target.fragmentActivity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
                } else {
                    if (target.isTkPhotoHistory()) {
                        target.historyItem = null;
                    }
                    // The path is stored on the page and the upload state is set to 1 before the
                    // upload starts with that stored path.
                    target.filePath = path;
                    target.setUploadState(1);
                    target.uploadImage(target.filePath);
                }
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
