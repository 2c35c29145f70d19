/*
 * Reacts only to playback completion: it posts a ShowCommentCheckTask with argument 3 onto the
 * play view's handler, so the follow-up work runs on that handler's thread.
 */
package app.helper;

import app.util.ShowCommentCheckTask;

import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.baselib.widgets.AiBoxAudioPlayView;

/** 播放回调，转发到主线程更新 player UI */
public final class AudioPlayProgressListener extends AudioRecordUtils.EmptyPlaybackListener {

	public final AiBoxAudioPlayView playView;


	public AudioPlayProgressListener(AiBoxAudioPlayView playView) {
		this.playView = playView;
	}

	@Override
	public void onCompletion2(int durationMs) {
		playView.handler.post(new ShowCommentCheckTask(this, 3));
	}
}
