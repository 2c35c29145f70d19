/*
 * Parses a history record into the word-video host's selectedHistory and applies it right away
 * when config is already loaded. When config is not yet loaded, ImgToVideoConfigLoadObserver
 * applies the record after the config arrives.
 */
package app.imgvideo2;

import androidx.lifecycle.Observer;

import json.JsonParser;

import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;

/**
 * 图生视频历史记录解析结果加载监听器
 */
public final class SubmitHistoryParseObserver implements Observer<String> {

    public final AiWordVideoOuterFragment host;

    public SubmitHistoryParseObserver(AiWordVideoOuterFragment host) { this.host = host; }

    @Override
    public final void onChanged(String json) {
        AiWordVideoOuterFragment h = host;
        JsonParser parser = new JsonParser();
        // A null parse clears any earlier selectedHistory, so nothing is applied later.
        h.selectedHistory =
            (PelleTorHistoryEntity.ListDTO) parser.fromJson(
                json,
                PelleTorHistoryEntity.ListDTO.class
            );
        if (h.selectedHistory != null && h.config != null) {
            h.applyHistoryItem();
        }
    }
}
