/*
 * Fills the inspiration list from a list response. After it hides the loading indicator, a normal
 * result is parsed into a list using the type from SamePreListToken, handed to inspirationAdapter
 * and announced through notifyDataSetChangedOnMain. Any other result leaves the adapter as it was.
 */
package com.privatro.libaishortdrama.ui;

import androidx.lifecycle.Observer;

import com.privatro.baselib.entities.ResponseDataEntity;
import com.privatro.baselib.utils.ResponseParser;

import json.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

public final class ListLoadCallback implements Observer {
    public final AiShortDramaMainActivity activity;

    public ListLoadCallback(AiShortDramaMainActivity ownerActivity) {
        this.activity = ownerActivity;
    }

    @Override
    public final void onChanged(Object response) {
        String jsonString = (String) response;
        this.activity.hideLoading();

        ResponseDataEntity parsedData = ResponseParser.parseResponse(jsonString, true);
        if (parsedData.isNormal) {
            Type type = new SamePreListToken().getType();
            JsonParser jsonParser = new JsonParser();
            List resultList = (List) jsonParser.parseList(parsedData.result, type);

            this.activity.inspirationAdapter.setItems(resultList);
            this.activity.inspirationAdapter.notifyDataSetChangedOnMain();
        }
    }
}
