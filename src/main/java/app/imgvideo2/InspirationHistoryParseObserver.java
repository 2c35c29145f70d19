/*
 * Parses a history record into the two-image host and fills the form at once if videoConfig has
 * already loaded; otherwise InspirationConfigLoadObserver fills it when the config arrives.
 */
package app.imgvideo2;

import androidx.lifecycle.Observer;

import json.JsonParser;

import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;

/**
 * 图生视频历史记录解析结果加载监听器
 */
public final class InspirationHistoryParseObserver implements Observer<String> {

    public final ImgToVideoFragment host;

    public InspirationHistoryParseObserver(ImgToVideoFragment host) { this.host = host; }

    @Override
    public final void onChanged(String json) {
        ImgToVideoFragment h = host;
        JsonParser parser = new JsonParser();
        // A null parse replaces any earlier historyItem, and then nothing is filled.
        h.historyItem =
            (PelleTorHistoryEntity.ListDTO) parser.fromJson(
                json,
                PelleTorHistoryEntity.ListDTO.class
            );
        if (h.historyItem != null && h.videoConfig != null) {
            h.fillFromHistory();
        }
    }
}
