/*
 * Handles the end of an FFmpeg video command and decides whether a New Year image overlay follows.
 * Error and cancel return sourcePath so the caller falls back to the untouched input. On
 * completion the result goes straight to the callback, unless needsEffect is set and the overlay
 * image exists. In that case a type 0 MediaTask is posted one second later to run the overlay with
 * the same callback. Timing and output size are reported under compress_video_time_use either way.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.privatro.baselib.utils.FileUtils;

import java.io.File;

import logging.Logger2;

public final class NewYearEffectCallback implements IFFmpegCallBack {
    public long startTime;
    public final VideoFrameManager owner;
    public final FileUtils.FileResultCallback callback;
    public final String sourcePath;
    public final Activity activity;
    /**
     * The caller's request for the overlay. Even when true, the overlay is skipped if the image
     * file is missing.
     */
    public final boolean needsEffect;
    public final String outputPath;
    public final File outputFile;

    public NewYearEffectCallback(VideoFrameManager manager, FileUtils.FileResultCallback fileResultCallback, String sourcePath, Activity activity, boolean needsEffect, String outputPath, File file) {
        this.owner = manager;
        this.callback = fileResultCallback;
        this.sourcePath = sourcePath;
        this.activity = activity;
        this.needsEffect = needsEffect;
        this.outputPath = outputPath;
        this.outputFile = file;
    }

    @Override
    public final void onStart() {
        Logger2.debug("开始执行命令");
        startTime = System.currentTimeMillis();
    }

    @Override
    public final void onError(int code, String msg) {
        Logger2.debug("命令执行异常 = " + code + "; msg = " + msg);
        this.callback.onResult(this.sourcePath);
    }

    @Override
    public final void onCancel() {
        Logger2.debug("命令执行取消");
        this.callback.onResult(this.sourcePath);
    }

    @Override
    public final void onProgress(int progress, long duration) {
        Logger2.debug("命令执行进度 = " + progress + "/" + duration);
    }

    @Override
    public final void onComplete() {
        // Path of the overlay image: the ai_koubo_pic directory from FileUtils.getAiboxFilesDir,
        // then the separator and effict_happynewyear.png.
        String effectImagePath = com.privatro.baselib.utils.SharedSteps.appendAndJoin(new StringBuilder().append(FileUtils.getAiboxFilesDir(this.activity, "ai_koubo_pic")), File.separator, "effict_happynewyear.png");
        // The effect overlay runs only when requested and its image is present
        if (!this.needsEffect || !new File(effectImagePath).exists()) {
            this.callback.onResult(this.outputPath);
        } else {
            // The MediaTask carries this object as receiver, outputPath as the video to overlay
            // and the result callback as extra. On this branch the overlay step delivers the
            // result, not this method.
            this.owner.mainHandler.postDelayed(new MediaTask(this, this.outputPath, this.callback, 0), 1000L);
        }
        // The report is sent after the result is delivered or scheduled, so the timing does not
        // include the overlay step.
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        Logger2.debug("命令执行完成 耗时：" + currentTimeMillis);
        float length = (this.outputFile.length() / 1024.0f) / 1024.0f;
        StringBuilder sb = new StringBuilder();
        sb.append("&timeMillis=");
        sb.append(currentTimeMillis);
        sb.append("&fileSize=");
        sb.append(length);
        sb.append("mb");
        UserManage.reportLog(this.activity, "compress_video_time_use", sb.toString());
    }
}
