/*
 * Runnable that runs an FFmpeg argument array through FFmpegCommand.runCmd and lets a
 * NewYearEffectCallback handle the outcome. Every field except command goes to that callback in
 * constructor order. flag, tag and outputFile are not read here, only forwarded.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;


import com.coder.ffmpeg.jni.FFmpegCommand;
import com.privatro.baselib.utils.FileUtils;

import java.io.File;

public final class FfmpegFileTask implements Runnable {
    public final VideoFrameManager processor;
    public final String[] command;
    public final FileUtils.FileResultCallback callback;
    public final String outputPath;
    public final Activity activity;
    public final boolean flag;
    public final String tag;
    public final File outputFile;

    /**
     * The parameter order differs from the other FFmpeg tasks: callback comes before outputPath
     * and activity.
     */
    public FfmpegFileTask(VideoFrameManager processor, String[] command, FileUtils.FileResultCallback callback, String outputPath, Activity activity, boolean flag, String tag, File outputFile) {
        this.processor = processor;
        this.command = command;
        this.callback = callback;
        this.outputPath = outputPath;
        this.activity = activity;
        this.flag = flag;
        this.tag = tag;
        this.outputFile = outputFile;
    }

    @Override
    public final void run() {
        VideoFrameManager processor = this.processor;
        String[] command = this.command;
        FileUtils.FileResultCallback callback = this.callback;
        String outputPath = this.outputPath;
        Activity activity = this.activity;
        boolean flag = this.flag;
        String tag = this.tag;
        File outputFile = this.outputFile;
        // A null processor throws NullPointerException here, before the command starts.
        processor.getClass();
        FFmpegCommand.runCmd(command, new NewYearEffectCallback(processor, callback, outputPath, activity, flag, tag, outputFile));
    }
}
