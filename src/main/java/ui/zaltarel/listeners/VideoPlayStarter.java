/*
 * Starts playback on the play activity. It sets the source from the path passed through
 * DataService.url, registers the activity as info, error and prepared listener, and then calls
 * start.
 */
package ui.zaltarel.listeners;

import com.privatro.libpicdance.ui.AiZaltaRelPlayActivity;

/**
 * 视频播放启动器，准备视频资源并开始播放。
 */
public final class VideoPlayStarter implements Runnable {
    public final AiZaltaRelPlayActivity activity;
    public final String videoPath;

    public VideoPlayStarter(AiZaltaRelPlayActivity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }

    @Override
    public void run() {
        activity.videoView.setVideoPath(com.privatro.baselib.net.DataService.url(videoPath));

        // 设置信息监听器
        activity.videoView.setOnInfoListener(activity);
        // 设置错误监听器
        activity.videoView.setOnErrorListener(activity);
        // 设置视频准备监听器
        activity.videoView.setOnPreparedListener(activity);

        activity.videoView.start();
    }
}
