/*
 * On every scroll step, marks the item under the screen's horizontal centre as selected in the
 * load clip view and notifies it. Scroll state changes are ignored.
 */
package app.helper;

import android.view.View;

import com.privatro.baselib.utils.DebugLines;
import androidx.recyclerview.widget.RecyclerView;

import app.core.StringUtils;

import com.privatro.baselib.widgets.AiBoxVideoLoadClipView;

/** clipView 滑动监听，动态更新选中状态 */
public final class LoadClipScrollListener extends RecyclerView.OnScrollListener {

	public final AiBoxVideoLoadClipView clipView;


	public LoadClipScrollListener(AiBoxVideoLoadClipView clipView) {
		this.clipView = clipView;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// 半屏宽度 处的子条目 为 选中条目
		int midFixX = clipView.context.getResources().getDisplayMetrics().widthPixels / 2;
		View child = recyclerView.findChildViewUnder(midFixX, recyclerView.getHeight() / 2f);
		// A gap between items keeps the previous selection.
		if (child == null) {
			return;
		}
		clipView.selectedIndex = 	recyclerView.getChildAdapterPosition(child);
		DebugLines.appendAndLog(StringUtils.newBuilder("滑动选中的 子条目 position = "), clipView.selectedIndex);
		clipView.notifyScrollSelect();
	}
}
