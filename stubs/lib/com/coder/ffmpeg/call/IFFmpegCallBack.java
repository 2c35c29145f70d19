/* Stand-in for the FFmpeg command library (not served by the registry): a command's progress. */
package com.coder.ffmpeg.call;

public interface IFFmpegCallBack {
    void onStart();

    void onError(int code, String msg);

    void onCancel();

    void onProgress(int progress, long duration);

    void onComplete();
}
