/*
 * Follows an FFmpeg crop command for VideoFrameManager. It logs each event and times the run from
 * onStart. On completion it reports duration and output size under crop_video_time_use, then hands
 * outputPath to the result callback. Failure and cancellation pass an empty string instead. After
 * a successful result the owner's cachedPool is shut down, so that pool accepts no new work
 * afterwards.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.privatro.baselib.utils.FileUtils;

import java.io.File;

import logging.Logger2;

public final class CropVideoCallback implements IFFmpegCallBack {
    public long startTime;
    public final VideoFrameManager owner;
    public final String outputPath;
    public final Activity activity;
    /**
     * Used without a null check in every ending, so callers must supply one.
     */
    public final FileUtils.FileResultCallback callback;

    public CropVideoCallback(VideoFrameManager manager, String outputPath, Activity activity, FileUtils.FileResultCallback fileResultCallback) {
        this.owner = manager;
        this.outputPath = outputPath;
        this.activity = activity;
        this.callback = fileResultCallback;
    }

    @Override
    public final void onStart() {
        Logger2.debug("开始执行命令");
        startTime = System.currentTimeMillis();
    }

    @Override
    public final void onError(int code, String msg) {
        Logger2.debug("命令执行异常 = " + code + "; msg = " + msg);
        // An empty path tells the caller the crop failed or was cancelled.
        this.callback.onResult("");
    }

    @Override
    public final void onCancel() {
        Logger2.debug("命令执行取消");
        this.callback.onResult("");
    }

    @Override
    public final void onProgress(int progress, long duration) {
        Logger2.debug("命令执行进度 = " + progress + "/" + duration);
    }

    @Override
    public final void onComplete() {
        Logger2.debug("命令执行完成");
        // Size is read from the output file after FFmpeg finishes, e.g. 1,048,576 bytes logs
        // 1.0mb.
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
        this.callback.onResult(this.outputPath);
        // Shutdown happens after the result is delivered. Tasks already in the pool still finish,
        // but new submissions are rejected.
        this.owner.cachedPool.shutdown();
    }
}
