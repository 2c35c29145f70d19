package app.aichat.ui;

import android.text.TextUtils;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileOpener;
import com.privatro.baselib.utils.FileUtils;

import app.app.AppInitializer;

public final class VideoShareCallback implements FileUtils.FileResultCallback {
    public final ImageSaver imageSaver;

    public VideoShareCallback(ImageSaver imageSaver) {
        this.imageSaver = imageSaver;
    }

    @Override
    public final void onResult(String path) {
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Hiding comes first, so the popup closes on both success and failure.
                VideoShareCallback.this.imageSaver.hideLoading();
                if (!TextUtils.isEmpty(path)) {
                    FileOpener.shareFile(AppInitializer.getCurrentActivity(), path, "video/*");
                } else {
                    UserManage.reportLog(AppInitializer.getCurrentActivity(), "videoShareFail", "");
                }
            }
        });
    }
}
