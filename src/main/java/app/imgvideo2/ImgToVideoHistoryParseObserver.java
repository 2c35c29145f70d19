/*
 * Parses a history record into the single-image host and restores it only once the config result
 * is also present.
 */
package app.imgvideo2;

import androidx.lifecycle.Observer;

import json.JsonParser;

import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;

/**
 * 历史记录数据解析回调处理类
 * <p>
 * 当历史记录详情加载完成后，解析返回的数据并触发UI恢复
 */
public final class ImgToVideoHistoryParseObserver implements Observer<String> {

    public final ImgVideoSingleFragment host;

    /** 构造回调处理类 */
    public ImgToVideoHistoryParseObserver(ImgVideoSingleFragment host) { this.host = host; }

    @Override
    public final void onChanged(String json) {
        ImgVideoSingleFragment h = host;
        JsonParser parser = new JsonParser();
        // The record is stored whether or not configResult is set, and a null parse replaces any
        // earlier one; restoreHistory runs only when both are non-null.
        h.historyItem =
            (PelleTorHistoryEntity.ListDTO) parser.fromJson(
                json,
                PelleTorHistoryEntity.ListDTO.class
            );
        if (h.historyItem != null && h.configResult != null) {
            h.restoreHistory();
        }
    }
}
