package app.imgvideo;

import android.text.TextUtils;

import app.app.AppInitializer;
import app.callbacks.DispatchRunnable;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileOpener;
import com.privatro.baselib.utils.FileUtils;

public final class VideoShareCallback implements FileUtils.FileResultCallback {
    public final VideoLoadingHolder holder;

    public VideoShareCallback(VideoLoadingHolder videoLoadingHolder) {
        this.holder = videoLoadingHolder;
    }

    @Override
    public final void onResult(final String path) {
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                VideoLoadingHolder videoLoadingHolder = VideoShareCallback.this.holder;
                // Skipped when no popup was shown.
                if (videoLoadingHolder.loadingPopView != null) {
                    AppInitializer.getCurrentActivity().runOnUiThread(new DispatchRunnable(videoLoadingHolder, 3));
                }
                if (!TextUtils.isEmpty(path)) {
                    FileOpener.shareFile(AppInitializer.getCurrentActivity(), path, "video/*");
                } else {
                    UserManage.logDuantian(AppInitializer.getCurrentActivity(), "videoShareFail");
                }
            }
        });
    }
}
