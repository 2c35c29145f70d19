/*
 * Turns any refresh event into a refresh of the currently selected tab only, by posting an empty
 * string to that tab's refresh LiveData; the incoming payload is ignored.
 */
package app.imgvideo2;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;

/**
 * 刷新事件回调处理类
 * <p>
 * 根据当前选中的Tab，向对应的ViewModel数据发送空字符串
 */
public final class HistoryTabSelectionObserver implements Observer<String> {

    public final PelleTorOuterFragment host;

    public HistoryTabSelectionObserver(PelleTorOuterFragment host) { this.host = host; }

    @Override
    public final void onChanged(String t) {
        PelleTorOuterFragment h = host;
        // Positions 0 to 2 map to refreshTab1 to refreshTab3. With no tab selected, TabLayout
        // reports -1, which, like any other position, falls to default and posts nothing.
        switch (((TabLayout) h.binding.leftGroup).getSelectedTabPosition()) {
            case 0:
                h.viewModel.refreshTab1.setValue("");
                return;
            case 1:
                h.viewModel.refreshTab2.setValue("");
                return;
            case 2:
                h.viewModel.refreshTab3.setValue("");
                return;
            default:
                return;
        }
    }
}
