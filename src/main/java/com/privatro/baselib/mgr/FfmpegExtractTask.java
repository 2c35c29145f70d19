/*
 * Runnable that runs an FFmpeg argument array through FFmpegCommand.runCmd and hands its progress
 * and result to a LargeCropCallback. That callback is built from processor, outputPath, activity
 * and callback, each passed on as given.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;

import com.coder.ffmpeg.jni.FFmpegCommand;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaipicsing.widgets.CalnoVikModePlayWidget;

public final class FfmpegExtractTask implements Runnable {

    public final VideoFrameManager processor;
    public final String[] command;
    public final String outputPath;
    public final Activity activity;
    public final FileUtils.FileResultCallback callback;

    /**
     * Takes the widget's crop result callback.
     */
    public FfmpegExtractTask(VideoFrameManager processor, String[] command, String outputPath, Activity activity, FileUtils.FileResultCallback callback) {
        this.processor = processor;
        this.command = command;
        this.outputPath = outputPath;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        VideoFrameManager processor = this.processor;
        String[] command = this.command;
        String outputPath = this.outputPath;
        Activity activity = this.activity;
        FileUtils.FileResultCallback callback = this.callback;
        // getClass() makes a null processor fail with NullPointerException before runCmd is
        // reached.
        processor.getClass();
        FFmpegCommand.runCmd(command, new LargeCropCallback(processor, outputPath, activity, callback));
    }
}
