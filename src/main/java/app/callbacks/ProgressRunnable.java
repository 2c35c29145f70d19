/*
 * Applies an integer to a view owner, picked by mode. Mode 0 sets the material popup card's layout
 * height in pixels. Any other mode reads value as a playback time in milliseconds: it posts a
 * layout update to the schedule activity's UI thread and scrolls its clip strip to that time.
 */
package app.callbacks;

import android.view.View;

import com.privatro.baselib.pop.PopSelectVideoMaterial;
import com.privatro.baselib.widgets.AiBoxVideoClipView;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;
import com.privatro.metasearchaichat.ui.AiVideoScheduleLayoutRunnable;

import logging.Logger2;

/**
 * 异步任务回调
 */
public final class ProgressRunnable implements Runnable {

	public final int mode;
	public final View.OnClickListener listener;
	public final int value;

	public ProgressRunnable(View.OnClickListener listener, int value, int mode) {
		this.mode = mode;
		this.listener = listener;
		this.value = value;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				((PopSelectVideoMaterial) listener).cardData.getLayoutParams().height = value;
				break;
			default:
				((AiVideoScheduleActivity) listener).runOnUiThread(new AiVideoScheduleLayoutRunnable((AiVideoScheduleActivity) listener, value));
				// 当前时间点
				float currentProgress = value;
				AiBoxVideoClipView clipView = ((AiVideoScheduleActivity) listener).videoClipView;
				// The target pixel is seconds times pixelsPerSecond, minus frameCount (the amount
				// logged as already scrolled), rounded up. For example, 2500 ms at 100 px/s with
				// 180 scrolled gives 250 − 180 = 70 px.
				float position = currentProgress / 1000 * clipView.pixelsPerSecond;
				float offset = position - clipView.frameCount;
				Logger2.logDebug("定位当前的视频进度 = " + value);
				Logger2.logDebug("定位当前的视频进度 定位点 px = " + position);
				Logger2.logDebug("定位当前的视频进度 已滑动 px = " + clipView.frameCount);
				Logger2.logDebug("定位当前的视频进度 需要的 px = " + offset);
				Logger2.logDebug("定位当前的视频进度 需要的 px = " + Math.ceil(offset));
				clipView.recyclerView.scrollBy((int) (Math.ceil(offset)), 0);
				break;
		}
	}
}
