/*
 * Turns the reply to a short-drama status query into an AiHistoryItemEntity and posts it to the
 * view model's taskDetail. A failed call or an abnormal reply posts null instead. The loading flag
 * is never changed here.
 */
package com.privatro.libaihistory.viewmodel;

import com.privatro.baselib.entities.ResponseDataEntity;
import com.privatro.baselib.entities.aihistory.AiHistoryItemEntity;
import com.privatro.baselib.entities.aihistory.AiShortDramaHistoryEntity;
import com.privatro.baselib.utils.ResponseParser;

import app.aitool.model.AiFeatureTab;

import json.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class TaskScheduleCallback implements Callback {

    public final AiHistoryViewModel viewModel;

    public TaskScheduleCallback(AiHistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        viewModel.taskDetail.postValue(null);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String string = response.body().string();

        // The result field is parsed as one entry, not as a list as in the history request.
        ResponseDataEntity entity = ResponseParser.parseResponse(string, true);
        if(!entity.isNormal){
            viewModel.taskDetail.postValue(null);
            return;
        }
        JsonParser gson = new JsonParser();
        AiShortDramaHistoryEntity detailEntity = gson.fromJson(entity.result, AiShortDramaHistoryEntity.class);
        // The feature id is fixed to the short-drama tab rather than taken from the request.
        AiHistoryItemEntity detailItem = new AiHistoryItemEntity(detailEntity, AiFeatureTab.AI_Short_Drama.id);
        viewModel.taskDetail.postValue(detailItem);
    }
}
