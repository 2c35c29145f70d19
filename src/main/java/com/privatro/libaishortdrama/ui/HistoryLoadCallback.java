/*
 * Handles the response to a history load for the short drama screen. Once the parsed response is
 * normal, it restores the saved script into the stream buffer and the editor, and reselects the
 * saved drama style and video size. It also saves the relation video id under that style, so that
 * StyleListCallback can preselect it later. The extend style buttons are then redrawn, with every
 * button except the no-extend one selected when a relation id exists.
 */
package com.privatro.libaishortdrama.ui;

import androidx.lifecycle.Observer;

import com.privatro.baselib.entities.ResponseDataEntity;
import com.privatro.baselib.entities.aihistory.AiShortDramaHistoryEntity;
import com.privatro.baselib.utils.ResponseParser;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libaishortdrama.entities.ExtendVideoStyleBtnEntity;

import java.util.ArrayList;

import json.JsonParser;
import app.aitool.model.ImageSize;

public final class HistoryLoadCallback implements Observer {
    public final AiShortDramaMainActivity activity;

    public HistoryLoadCallback(AiShortDramaMainActivity ownerActivity) {
        this.activity = ownerActivity;
    }

    @Override
    public final void onChanged(Object response) {
        String jsonString = (String) response;
        this.activity.hideLoading();
        ResponseDataEntity parsedData = ResponseParser.parseResponse(jsonString, true);

        // A response that is not normal leaves every field untouched; only the loading indicator
        // is hidden.
        if (parsedData.isNormal) {
            this.activity.samePreEntity = null;
            JsonParser jsonParser = new JsonParser();
            AiShortDramaHistoryEntity historyEntity = jsonParser.parseObject(parsedData.result, AiShortDramaHistoryEntity.class);

            this.activity.streamBuffer = new StringBuilder(historyEntity.script);
            this.activity.binding.etScriptContent.setText(historyEntity.script);
            this.activity.dramaStyleAdapter.setSelectedId(historyEntity.videoStyle);

            // Map the stored size value to its display name, empty when none matches
            String videoSize = historyEntity.videoSize;
            String sizeName = "";
            for (ImageSize imageSize : ImageSize.values()) {
                if (imageSize.size.equals(videoSize)) {
                    sizeName = imageSize.name;
                    break;
                }
            }
            this.activity.videoSizeAdapter.selectByName(sizeName);
            SpConfig.setShortDramaExtendData(historyEntity.videoStyle, historyEntity.relationVideoId);

            // With a relation id of zero or less, the current button selection is kept, but the
            // buttons are still refreshed below.
            if (historyEntity.relationVideoId > 0) {
                for (ExtendVideoStyleBtnEntity btnChk : (ArrayList<ExtendVideoStyleBtnEntity>) this.activity.getExtendStyleList()) {
                    if (btnChk.isNoExtend) {
                        btnChk.isSelect = false;
                    } else {
                        btnChk.isSelect = true;
                    }
                }
            }

            this.activity.refreshExtendStyleButtons();
        }
    }
}
