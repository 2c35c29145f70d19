package app.helper;

import android.media.MediaPlayer;

import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.baselib.widgets.AiBoxDragListenWidget;

/**
 * Starts the prepared player and its widget's scroll, unless its row was stopped meanwhile. At
 * runtime owner must be an AiBoxDragListenWidget, or onPrepared throws ClassCastException.
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	public final AudioRecordUtils.PlayCallback owner;

	public PlayerPreparedListener(AudioRecordUtils.PlayCallback callback) {
		this.owner = callback;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		// A row stopped (playing cleared) while its stream was preparing stays stopped.
		if (((AiBoxDragListenWidget) (this.owner)).playing) {
			player.start();
		}
		((AiBoxDragListenWidget) (this.owner)).logMeasurements();
	}
}
