package com.privatro.baselib.mgr;

import android.app.Activity;

import com.coder.ffmpeg.jni.FFmpegCommand;
import com.privatro.baselib.utils.FileUtils;

import java.io.File;

import logging.Logger2;

/**
 * Extracts the audio track of a video into an mp3 file with FFmpeg; ExtractAudioCallback reports
 * the run and hands the output path to the callback when done.
 */
public final class ExtractAudioTask implements Runnable {
    public final VideoFrameManager processor;
    public final String outputPath;
    public final String videoPath;
    public final Activity activity;
    public final FileUtils.FileResultCallback callback;

    public ExtractAudioTask(VideoFrameManager processor, String outputPath, String videoPath, Activity activity, FileUtils.FileResultCallback callback) {
        this.processor = processor;
        this.outputPath = outputPath;
        this.videoPath = videoPath;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Throws NullPointerException early if processor is null.
        processor.getClass();
        // The output name is fixed, so an earlier extraction is removed first.
        File output = new File(outputPath);
        if (output.exists()) {
            Logger2.log("已存在提取的音频，删除 = " + output.delete());
        }
        // -vn drops the video stream; the audio is encoded to mp3.
        String[] command = {"ffmpeg", "-i", videoPath, "-vn", "-acodec", "libmp3lame", outputPath};
        FFmpegCommand.runCmd(command, new ExtractAudioCallback(activity, new File(videoPath), callback, outputPath));
    }
}
