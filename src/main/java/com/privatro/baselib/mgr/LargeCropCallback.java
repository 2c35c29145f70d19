/*
 * Follows an FFmpeg crop run for VideoFrameManager and decides how the cropped file is handed
 * back. Error and cancel pass an empty string to the result callback and then shut down the
 * owner's cachedPool. On completion the output size picks the route. Up to 20 MB, the file goes
 * straight to the callback and the pool is shut down. Larger output is passed with the callback to
 * a MainThreadCallRunnable posted on the owner's main handler.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.privatro.baselib.utils.FileUtils;

import java.io.File;

import tasks.MainThreadCallRunnable;
import logging.Logger2;

public final class LargeCropCallback implements IFFmpegCallBack {
    public long startTime;
    public final VideoFrameManager owner;
    public final String outputPath;
    public final Activity activity;
    public final FileUtils.FileResultCallback callback;

    public LargeCropCallback(VideoFrameManager manager, String outputPath, Activity activity, FileUtils.FileResultCallback fileResultCallback) {
        this.owner = manager;
        this.outputPath = outputPath;
        this.activity = activity;
        this.callback = fileResultCallback;
    }

    @Override
    public final void onStart() {
        Logger2.debug("开始执行裁剪视频的命令");
        startTime = System.currentTimeMillis();
    }

    @Override
    public final void onError(int code, String msg) {
        // Errors are logged and reported to the result callback with an empty path.
        Logger2.debug("命令执行异常 = " + code + "; msg = " + msg);
        this.callback.onResult("");
        // Shutdown stops the pool from accepting new tasks; work already in it is allowed to
        // finish.
        this.owner.cachedPool.shutdown();
    }

    @Override
    public final void onCancel() {
        Logger2.debug("命令执行取消");
        this.callback.onResult("");
        this.owner.cachedPool.shutdown();
    }

    @Override
    public final void onProgress(int progress, long duration) {
        Logger2.debug("命令执行进度 = " + progress + "/" + duration);
    }

    @Override
    public final void onComplete() {
        Logger2.debug("命令执行完成");
        // Size in megabytes through float division. For example, 26,214,400 bytes gives 25.0,
        // which takes the delayed branch. Exactly 20.0 does not, since the test is strictly
        // greater than.
        float length = (new File(this.outputPath).length() / 1024.0f) / 1024.0f;
        Logger2.debug("文件大小 = " + length + "mb");
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        StringBuilder sb = new StringBuilder();
        sb.append("&timeMillis=");
        sb.append(currentTimeMillis);
        sb.append("&fileSize=");
        sb.append(length);
        sb.append("mb");
        UserManage.reportLog(this.activity, "crop_video_time_use", sb.toString());
        // Files over 20 MB are handled again after a short delay
        if (length > 20.0f) {
            // This branch does not shut down the pool. The posted runnable receives outputPath and
            // the callback, and 1000L is the delay in milliseconds.
            this.owner.mainHandler.postDelayed(new MainThreadCallRunnable(this, this.outputPath, this.callback, 1), 1000L);
        } else {
            this.callback.onResult(this.outputPath);
            this.owner.cachedPool.shutdown();
        }
    }
}
