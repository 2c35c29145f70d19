package app.aichat.ui;

import android.text.TextUtils;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileOpener;
import com.privatro.baselib.utils.FileUtils;

import app.app.AppInitializer;

public final class ShareDownloadCallback implements FileUtils.FileResultCallback {
    public final ImageSaver imageSaver;

    public ShareDownloadCallback(ImageSaver imageSaver) {
        this.imageSaver = imageSaver;
    }

    @Override
    public final void onResult(String path) {
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ShareDownloadCallback.this.imageSaver.hideLoading();
                // TextUtils.isEmpty treats null and "" alike, so both count as a failed download.
                if (!TextUtils.isEmpty(path)) {
                    FileOpener.shareFile(AppInitializer.getCurrentActivity(), path, "image/*");
                } else {
                    UserManage.reportLog(AppInitializer.getCurrentActivity(), "videoShareFail", "");
                }
            }
        });
    }
}
