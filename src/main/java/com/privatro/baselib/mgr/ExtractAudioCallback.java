/*
 * Tracks an FFmpeg audio-extraction command. onStart stamps the start time and sends a start
 * report. onComplete sends the elapsed milliseconds and a size under extract_audio_time_use before
 * handing outputPath to the result callback. Error and cancel send their own reports, and the
 * error report includes FFmpeg's message. The callback is used without a null check, so one must
 * be given.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.privatro.baselib.utils.FileUtils;

import java.io.File;

import logging.Logger2;

public final class ExtractAudioCallback implements IFFmpegCallBack {
    public long startTime;
    /**
     * The input file. Its size, not the extracted audio's, is what the completion report carries.
     */
    public final File sourceFile;
    public final Activity activity;
    public final FileUtils.FileResultCallback callback;
    public final String outputPath;

    public ExtractAudioCallback(Activity activity, File sourceFile, FileUtils.FileResultCallback callback, String outputPath) {
        this.activity = activity;
        this.sourceFile = sourceFile;
        this.callback = callback;
        this.outputPath = outputPath;
    }

    @Override
    public final void onStart() {
        Logger2.debug("开始执行提取音频的命令");
        startTime = System.currentTimeMillis();
        UserManage.reportLog(this.activity, "extract_audio_time_use", "&extractState=start_extract");
    }

    @Override
    public final void onError(int errCode, String errMsg) {
        Logger2.debug("命令执行异常 = " + errCode + "; msg = " + errMsg);
        // On error and cancel a report is logged and the result callback receives an empty path.
        UserManage.reportLog(this.activity, "extract_audio_time_use", "&extractState=extract_error&error=" + errMsg);
        this.callback.onResult("");
    }

    @Override
    public final void onCancel() {
        Logger2.debug("命令执行取消");
        UserManage.reportLog(this.activity, "extract_audio_time_use", "&extractState=cancel_extract");
        this.callback.onResult("");
    }

    @Override
    public final void onProgress(int progress, long duration) {
        Logger2.debug("命令执行进度 = " + progress + "/" + duration);
    }

    @Override
    public final void onComplete() {
        Logger2.debug("命令执行完成");
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        // A 10,485,760-byte source reports 10.0mb. The measurement is taken before the result is
        // handed on.
        float length = (this.sourceFile.length() / 1024.0f) / 1024.0f;
        StringBuilder sb = new StringBuilder();
        sb.append("&timeMillis=");
        sb.append(currentTimeMillis);
        sb.append("&fileSize=");
        sb.append(length);
        sb.append("mb");
        UserManage.reportLog(this.activity, "extract_audio_time_use", sb.toString());
        this.callback.onResult(this.outputPath);
    }
}
