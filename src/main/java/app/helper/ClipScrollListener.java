/*
 * Tracks the clip strip's accumulated horizontal scroll and, once scrolling stops, turns it into a
 * time and asks the schedule activity to seek there on its UI thread. onScrolled keeps the running
 * total, and onScrollStateChanged reads it.
 */
package app.helper;

import com.privatro.baselib.utils.DebugLines;
import androidx.recyclerview.widget.RecyclerView;

import app.core.StringUtils;

import com.privatro.baselib.widgets.AiBoxVideoClipView;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;
import com.privatro.metasearchaichat.ui.AiVideoScheduleLayoutRunnable;

import logging.Logger2;

/** clipView 滑动停止后 通知页面 seek 到对应时间点 */
public final class ClipScrollListener extends RecyclerView.OnScrollListener {

	public final AiBoxVideoClipView clipView;


	public ClipScrollListener(AiBoxVideoClipView clipView) {
		this.clipView = clipView;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		Logger2.print("滑动状态变更 = " + newState);
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			// 总偏移量 换算为 时间，传递时 乘以 1000 转为毫秒
			float scrollX = clipView.frameCount / clipView.pixelsPerSecond;
			DebugLines.appendAndLog(StringUtils.newBuilder("滑动状态变更 scrollX = "), clipView.frameCount);
			if (clipView.seekCallback != null) {
				// The callback is cast to AiVideoScheduleActivity, so any other implementation
				// stored here throws ClassCastException.
				AiVideoScheduleActivity seekCallback = (AiVideoScheduleActivity) clipView.seekCallback;
				seekCallback.runOnUiThread(new AiVideoScheduleLayoutRunnable(seekCallback, scrollX * 1000f));
			}
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// 更新总偏移量
		clipView.frameCount += dx;
	}
}
