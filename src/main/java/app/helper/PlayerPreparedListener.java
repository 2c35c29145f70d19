package app.helper;

import android.media.MediaPlayer;

import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.baselib.widgets.AiBoxDragListenWidget;

/**
 * At runtime owner must be an AiBoxDragListenWidget, or onPrepared throws ClassCastException.
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	public final AudioRecordUtils.PlayCallback owner;

	public PlayerPreparedListener(AudioRecordUtils.PlayCallback callback) {
		this.owner = callback;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		((AiBoxDragListenWidget) (this.owner)).logMeasurements();
	}
}
