/*
 * Stand-in for the FFmpeg command library (not served by the registry): there is no FFmpeg engine
 * here, so every command starts and then fails with an error, which the app's callbacks handle.
 */
package com.coder.ffmpeg.jni;

import com.coder.ffmpeg.call.IFFmpegCallBack;

public final class FFmpegCommand {
    private FFmpegCommand() {
    }

    public static void runCmd(String[] cmd, IFFmpegCallBack callBack) {
        callBack.onStart();
        callBack.onError(-1, "FFmpeg is not available");
    }
}
