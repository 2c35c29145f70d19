/*
 * Receives the events of an FFmpeg video compression run. It logs each one, sends timing and size
 * reports under the name compress_video_time_use, and hands a path to the result callback. onStart
 * records the start time that onComplete later subtracts, so onStart must run first for timeMillis
 * to mean anything. Error and cancel hand back the untouched sourcePath so the caller can keep
 * using the original video. Completion hands back outputPath.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.privatro.baselib.utils.FileUtils;

import java.io.File;

import logging.Logger2;

public final class CompressVideoCallback implements IFFmpegCallBack {
    /**
     * Set in onStart. If onStart never runs it stays zero, and the reported elapsed time would
     * equal the current epoch milliseconds.
     */
    public long startTime;
    public final Activity activity;
    public final FileUtils.FileResultCallback callback;
    public final String sourcePath;
    /**
     * Only read for its size in the completion report; the callback receives outputPath, not this
     * file.
     */
    public final File tempFile;
    public final String outputPath;

    public CompressVideoCallback(Activity activity, FileUtils.FileResultCallback callback, File file, String sourcePath, String outputPath) {
        this.activity = activity;
        this.callback = callback;
        this.sourcePath = sourcePath;
        this.tempFile = file;
        this.outputPath = outputPath;
    }

    @Override
    public final void onStart() {
        Logger2.debug("开始执行压缩视频的命令");
        startTime = System.currentTimeMillis();
        UserManage.reportLog(this.activity, "compress_video_time_use", "&zipState=start_zip");
    }

    @Override
    public final void onError(int code, String msg) {
        Logger2.debug("命令执行异常 = " + code + "; msg = " + msg);
        UserManage.reportLog(this.activity, "compress_video_time_use", "&zipState=zip_error&error=" + msg);
        FileUtils.FileResultCallback fileResultCallback = this.callback;
        // The result callback is optional. The report above is still sent when it is null.
        if (fileResultCallback == null) {
            return;
        }
        fileResultCallback.onResult(this.sourcePath);
    }

    @Override
    public final void onCancel() {
        Logger2.debug("命令执行取消");
        UserManage.reportLog(this.activity, "compress_video_time_use", "&zipState=cancel_zip");
        FileUtils.FileResultCallback fileResultCallback = this.callback;
        if (fileResultCallback == null) {
            return;
        }
        fileResultCallback.onResult(this.sourcePath);
    }

    @Override
    public final void onProgress(int progress, long duration) {
        Logger2.debug("命令执行进度 = " + progress + "/" + duration);
    }

    @Override
    public final void onComplete() {
        Logger2.debug("命令执行完成");
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        // Converts bytes to megabytes with float division so fractions survive, e.g. 5,767,168
        // bytes gives 5.5.
        float length = (this.tempFile.length() / 1024.0f) / 1024.0f;
        StringBuilder sb = new StringBuilder();
        sb.append("&timeMillis=");
        sb.append(currentTimeMillis);
        sb.append("&fileSize=");
        sb.append(length);
        sb.append("mb");
        UserManage.reportLog(this.activity, "compress_video_time_use", sb.toString());
        FileUtils.FileResultCallback fileResultCallback = this.callback;
        if (fileResultCallback == null) {
            return;
        }
        fileResultCallback.onResult(this.outputPath);
    }
}
