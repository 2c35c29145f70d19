/*
 * A MediaPlayer completion listener holding a PlayCallback; on completion it only touches owner,
 * which throws NullPointerException if owner is null.
 */
package app.helper;

import android.media.MediaPlayer;

import com.privatro.baselib.utils.AudioRecordUtils;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	public final AudioRecordUtils.PlayCallback owner;

	public PlayerCompletionListener(AudioRecordUtils.PlayCallback callback) {
		this.owner = callback;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		this.owner.getClass();
	}
}
