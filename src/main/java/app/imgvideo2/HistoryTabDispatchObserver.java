/*
 * Routes a loaded history record to the matching tab of the outer page. The JSON is parsed only to
 * read its videoType. The corresponding tab is then selected, and the original JSON string, not
 * the parsed object, is posted to that tab's history LiveData in the shared view model.
 */
package app.imgvideo2;

import androidx.lifecycle.Observer;

import json.JsonParser;

import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;

/**
 * 历史记录详情加载回调处理类
 * <p>
 * 当历史记录详情加载完成后，根据视频类型分发到对应的ViewModel，并切换Tab
 */
public final class HistoryTabDispatchObserver implements Observer<String> {

    public final PelleTorOuterFragment host;

    public HistoryTabDispatchObserver(PelleTorOuterFragment host) { this.host = host; }

    @Override
    public final void onChanged(String json) {
        PelleTorOuterFragment h = host;
        JsonParser parser = new JsonParser();
        PelleTorHistoryEntity.ListDTO item =
            (PelleTorHistoryEntity.ListDTO) parser.fromJson(
                json,
                PelleTorHistoryEntity.ListDTO.class
            );
        if (item != null) {
            // videoType 1, 2 and 3 map to tab indexes 0, 1 and 2; any other value, or a null
            // parse, leaves the tabs untouched.
            if (item.videoType == 1) {
                TabLayout.Tab tab = ((TabLayout) h.binding.leftGroup).getTabAt(0);
                // If the tab index does not exist, neither the selection nor the post happens. The
                // tab is selected before setValue, so it is already current when its observers
                // receive the JSON.
                if (tab != null) {
                    tab.select();
                    h.viewModel.historyTab1.setValue(json);
                }
            }
            if (item.videoType == 2) {
                TabLayout.Tab tab = ((TabLayout) h.binding.leftGroup).getTabAt(1);
                if (tab != null) {
                    tab.select();
                    h.viewModel.historyTab2.setValue(json);
                }
            }
            if (item.videoType == 3) {
                TabLayout.Tab tab = ((TabLayout) h.binding.leftGroup).getTabAt(2);
                if (tab != null) {
                    tab.select();
                    h.viewModel.historyTab3.setValue(json);
                }
            }
        }
    }
}
