/*
 * Runnable that runs an FFmpeg argument array through FFmpegCommand.runCmd. A CropVideoCallback,
 * built from the processor, outputPath, activity and callback fields, receives the outcome. The
 * fields are only forwarded; run does nothing else with them.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;

import com.coder.ffmpeg.jni.FFmpegCommand;
import com.privatro.baselib.utils.FileUtils;

public final class FfmpegCommandTask implements Runnable {

    public final VideoFrameManager processor;
    /**
     * Argument array handed unchanged to runCmd.
     */
    public final String[] command;
    public final String outputPath;
    public final Activity activity;
    public final FileUtils.FileResultCallback callback;

    public FfmpegCommandTask(VideoFrameManager processor, String[] command, String outputPath, Activity activity, FileUtils.FileResultCallback callback) {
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
        // Throws NullPointerException when processor is null, so the command never starts without
        // one.
        processor.getClass();
        FFmpegCommand.runCmd(command, new CropVideoCallback(processor, outputPath, activity, callback));
    }
}
