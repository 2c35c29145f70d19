/*
 * Receives FFmpeg events for a frame-extraction command and reports the start, error and cancel
 * states under the compress_video_time_use event. It then hands a path list to the VideoListener.
 * On completion it first adds every file found in outputDir to that list; on error or cancel it
 * passes the list as it already was.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;

import com.coder.ffmpeg.call.IFFmpegCallBack;

import java.io.File;
import java.util.List;

import logging.Logger2;

// 视频帧提取命令回调
public final class FrameExtractCallback implements IFFmpegCallBack {

    public final Activity activity;
    /**
     * Set in onStart. If onStart never runs, this stays 0 and the elapsed time logged in
     * onComplete becomes the whole current epoch time in milliseconds.
     */
    public long        startTime;
    public final VideoFrameManager.VideoListener callback;
    /**
     * Caller-supplied list that onComplete appends to; the same list object is then passed to the
     * listener.
     */
    public final List outputPaths;
    public final File outputDir;

    public FrameExtractCallback(Activity activity, VideoFrameManager.VideoListener videoListener, List outputPaths, File outputDir) {
        this.activity = activity;
        this.callback = videoListener;
        this.outputPaths = outputPaths;
        this.outputDir = outputDir;
    }

    @Override
    public void onStart() {
        Logger2.info("开始执行提取视频帧的命令");
        startTime = System.currentTimeMillis();
        UserManage.reportLog(this.activity, "compress_video_time_use", "&zipState=start_zip");
    }

    @Override
    public void onProgress(int progress, long pts) {
        Logger2.info("命令执行进度 = " + progress + "/" + pts);
    }

    /**
     * Error still calls onFramesExtracted, so the listener is always released, possibly with an empty
     * or partial list.
     */
    @Override
    public void onError(int code, String msg) {
        Logger2.info("命令执行异常 = " + code + "; msg = " + msg);
        UserManage.reportLog(this.activity, "compress_video_time_use", "&zipState=zip_error&error=" + msg);
        VideoFrameManager.VideoListener callBack = this.callback;
        List outputPaths = this.outputPaths;
        callBack.onFramesExtracted(outputPaths);
    }

    @Override
    public void onCancel() {
        Logger2.info("命令执行取消");
        UserManage.reportLog(this.activity, "compress_video_time_use", "&zipState=cancel_zip");
        VideoFrameManager.VideoListener callBack = this.callback;
        List outputPaths = this.outputPaths;
        callBack.onFramesExtracted(outputPaths);
    }

    @Override
    public void onComplete() {
        Logger2.info("命令执行完成");
        long elapsed = System.currentTimeMillis() - this.startTime;

        // Takes every file in the directory, not only those written by this run. listFiles gives
        // no guaranteed order and returns null for a missing or unreadable directory, which leaves
        // the list unchanged.
        File[] files = this.outputDir.listFiles();
        if (files != null) {
            for (File file : files) {
                this.outputPaths.add(file.getPath());
            }
        }

        VideoFrameManager.VideoListener callback = this.callback;
        List outputPaths = this.outputPaths;
        callback.onFramesExtracted(outputPaths);
        Logger2.info("命令执行时长 = " + elapsed);
    }
}
