/*
 * Turns the outcome of one FFmpeg run into a single FileResultCallback result: successPath when
 * the command completes, failurePath when it fails, and no result at all when it is cancelled.
 * onStart records the start time, and onComplete uses it to report how long the run took along
 * with the size of file.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.privatro.baselib.utils.FileUtils;

import java.io.File;

import logging.Logger2;

public final class FfmpegCommandCallback implements IFFmpegCallBack {

    public final FileUtils.FileResultCallback callback;
    public final String successPath;
    public final File file;
    public final Activity activity;
    public final String failurePath;
    /**
     * Set only in onStart. If onComplete arrives without onStart having run, takeTime is measured
     * from 0.
     */
    public long startTime;

    public FfmpegCommandCallback(Activity activity, FileUtils.FileResultCallback callback,
                                 File file, String successPath, String failurePath) {
        this.callback = callback;
        this.successPath = successPath;
        this.file = file;
        this.activity = activity;
        this.failurePath = failurePath;
    }

    @Override
    public void onCancel() {
        // Cancelling does not call callback, so a caller waiting on it never gets a result.
        Logger2.debug("命令执行取消");
    }

    @Override
    public void onComplete() {
        Logger2.debug("命令执行完成");
        callback.onResult(successPath);
        long takeTime = System.currentTimeMillis() - startTime;
        // Converts bytes to megabytes, so 5,242,880 bytes gives 5.0. A file that does not exist
        // reports 0.
        float length = file.length() / 1024.0F / 1024.0F;
        UserManage.reportLog(activity, "add_image_video_time_use", "&timeMillis=" + takeTime + "&fileSize=" + length + "mb");
    }

    @Override
    public void onError(int errorCode, String msg) {
        Logger2.debug("命令执行异常 = " + errorCode + "; msg = " + msg);
        callback.onResult(failurePath);
    }

    @Override
    public void onProgress(int progress, long pts) {
        Logger2.debug("命令执行进度 = " + progress + "/" + pts);
    }

    @Override
    public void onStart() {
        Logger2.debug("开始执行命令");
        startTime = System.currentTimeMillis();
    }
}
