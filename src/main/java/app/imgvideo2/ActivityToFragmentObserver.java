/*
 * Turns a history JSON string from the activity into a tab switch on the host fragment, then
 * forwards the same raw string to one of two shared view-model streams. The JSON is parsed only to
 * read videoType. Types 1, 2 and 3 select tab 0 and post to historyData, and type 4 selects tab 1
 * and posts to otherHistoryData.
 */
package app.imgvideo2;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;

import json.JsonParser;
import logging.Logger2;

/**
 * Activity -> Fragment 事件桥接观察者：根据视频类型切换 Tab，并将历史数据转发到对应的 ViewModel 数据。
 */
public final class ActivityToFragmentObserver implements Observer {
    public final ImgVideoBFragment host;

    public ActivityToFragmentObserver(ImgVideoBFragment host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object p1) {
        String historyJson = (String) p1;
        Logger2.log("dev activityToFragment");
        PelleTorHistoryEntity.ListDTO history;
        // A string that fails to parse yields null, and then nothing is selected or posted. Any
        // videoType outside 1 to 4 is ignored in the same way.
        if ((history = new JsonParser().parseObject(historyJson, PelleTorHistoryEntity.ListDTO.class)) != null) {
            if (history.videoType == 1) {
                TabLayout.Tab tab = ((TabLayout) host.binding.tabLayout).getTabAt(0);
                if (tab != null) {
                    // The tab is selected before the value is posted, so whatever observes
                    // historyData already sees the matching page current. If the tab does not
                    // exist, nothing is posted.
                    tab.select();
                    host.sharedViewModel.historyData.setValue(historyJson);
                }
            }

            if (history.videoType == 2) {
                TabLayout.Tab tab = ((TabLayout) host.binding.tabLayout).getTabAt(0);
                if (tab != null) {
                    tab.select();
                    host.sharedViewModel.historyData.setValue(historyJson);
                }
            }

            if (history.videoType == 3) {
                TabLayout.Tab tab = ((TabLayout) host.binding.tabLayout).getTabAt(0);
                if (tab != null) {
                    tab.select();
                    host.sharedViewModel.historyData.setValue(historyJson);
                }
            }

            if (history.videoType == 4) {
                // Type 4 is the only case that uses the second tab and the otherHistoryData
                // stream.
                TabLayout.Tab tab = ((TabLayout) host.binding.tabLayout).getTabAt(1);
                if (tab != null) {
                    tab.select();
                    host.sharedViewModel.otherHistoryData.setValue(historyJson);
                }
            }
        }

    }
}
