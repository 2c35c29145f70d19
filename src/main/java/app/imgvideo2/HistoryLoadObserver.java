/*
 * Parses a LiveData emission of history JSON into a PelleTorHistoryEntity.ListDTO and stores it on
 * ThreeImgToVideoFragment. It restores the page from that history only when a configResult is
 * already present.
 */
package app.imgvideo2;

import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;

import androidx.lifecycle.Observer;
import json.JsonParser;

public final class HistoryLoadObserver implements Observer<Object> {
    public final ThreeImgToVideoFragment page;

    public HistoryLoadObserver(ThreeImgToVideoFragment page) {
        this.page = page;
    }

    @Override
    public final void onChanged(Object historyJson) {
        final String json = (String) historyJson;
        final ThreeImgToVideoFragment target = this.page;
        // The result is stored before the null check, so a null parse result replaces any earlier
        // historyItem.
        PelleTorHistoryEntity.ListDTO historyEntity = new JsonParser().parse(json, PelleTorHistoryEntity.ListDTO.class);
        target.historyItem = historyEntity;
        if (historyEntity != null) {
            if (target.configResult != null) {
                target.restoreFromHistory();
            }
        }
    }
}
