/*
 * Runs one FFmpeg command that lays a fixed PNG from the app's files directory over the video and
 * writes the result to effectPath. Start and progress events are ignored. Error, cancel and
 * completion all go to finish, which reports a path to the callback and then calls shutdown on the
 * manager's cached pool if one exists.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.privatro.baselib.utils.FileUtils;

import java.io.File;

import logging.Logger2;

/**
 * Lays the new-year effect image over the video with FFmpeg. The callback gets the effect video,
 * or the plain video when the command fails or is cancelled; the manager's pool is shut down then.
 */
public final class OverlayVideoTask implements Runnable {
    public final Activity activity;
    public final VideoFrameManager manager;
    public final FileUtils.FileResultCallback callback;
    public final File outputFile;
    public final String videoPath;
    public final String effectPath;

    public OverlayVideoTask(Activity activity, VideoFrameManager manager, FileUtils.FileResultCallback callback,
                            File outputFile, String videoPath, String effectPath) {
        this.activity = activity;
        this.manager = manager;
        this.callback = callback;
        this.outputFile = outputFile;
        this.videoPath = videoPath;
        this.effectPath = effectPath;
    }

    @Override
    public final void run() {
        String effectImage = FileUtils.getAiboxFilesDir(activity, "ai_koubo_pic") + File.separator + "effict_happynewyear.png";
        // overlay=0:0 puts the image's top-left corner on the video's top-left corner, and -c:a
        // copy keeps the audio stream without re-encoding it.
        String[] command = {"ffmpeg", "-i", videoPath, "-i", effectImage, "-filter_complex", "overlay=0:0",
                "-c:a", "copy", effectPath};
        FFmpegCommand.runCmd(command, new IFFmpegCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(int code, String msg) {
                Logger2.debug("特效叠加异常 = " + code + "; msg = " + msg);
                // On error the caller still gets a playable video: the plain input path.
                finish(videoPath);
            }

            @Override
            public void onCancel() {
                finish(videoPath);
            }

            @Override
            public void onProgress(int progress, long duration) {
            }

            @Override
            public void onComplete() {
                // Success is judged by whether outputFile exists. If it does not, the unmodified
                // videoPath is reported instead.
                finish(outputFile.exists() ? effectPath : videoPath);
            }
        });
    }

    private void finish(String path) {
        callback.onResult(path);
        if (manager.cachedPool != null) {
            manager.cachedPool.shutdown();
        }
    }
}
