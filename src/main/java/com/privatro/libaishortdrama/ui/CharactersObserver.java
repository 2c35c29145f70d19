/*
 * Handles the character-list reply on the analysis page in one of three ways: it shows the
 * no-network layout, commits with no characters, or fills the selection list.
 */
package com.privatro.libaishortdrama.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.ResponseDataEntity;
import com.privatro.baselib.utils.ResponseParser;
import com.privatro.libaishortdrama.entities.ShortDramaCharactersEntity;

import json.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

public final class CharactersObserver implements Observer {
    public final AiDramaScriptAnalyzeActivity activity;

    public CharactersObserver(AiDramaScriptAnalyzeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        String response = (String) value;
        AiDramaScriptAnalyzeActivity activity = this.activity;
        activity.hideLoading();
        // An empty reply hides the analysis panel and shows the bottom panel with the no-network
        // layout in place of the list.
        if (TextUtils.isEmpty(response)) {
            activity.binding.topLayout.setVisibility(View.GONE);
            activity.binding.bottomLayout.setVisibility(View.VISIBLE);
            activity.binding.contentLayout.setVisibility(View.VISIBLE);
            activity.binding.recyclerView.setVisibility(View.GONE);
            return;
        }

        // Response received
        activity.binding.recyclerView.setVisibility(View.VISIBLE);
        activity.binding.contentLayout.setVisibility(View.GONE);
        ResponseDataEntity entity = ResponseParser.parseResponse(response, true);
        // An abnormal reply skips the selection step and commits an empty ID string, so generation
        // goes on without characters.
        if (!entity.isNormal) {
            activity.viewModel.commitCharacters(activity.taskId, "");
            return;
        }

        // The TypeToken keeps the List element type, so the parser can build
        // ShortDramaCharactersEntity items.
        Type type = new TypeToken<List<ShortDramaCharactersEntity>>() {}.getType();
        List<ShortDramaCharactersEntity> list = (List<ShortDramaCharactersEntity>) new JsonParser().fromJsonType(entity.result, type);
        // A null or empty list is handled like an abnormal reply and commits with no characters.
        if (list == null || list.isEmpty()) {
            activity.viewModel.commitCharacters(activity.taskId, "");
            return;
        }

        // Show character selection UI
        activity.binding.topLayout.setVisibility(View.GONE);
        activity.binding.bottomLayout.setVisibility(View.VISIBLE);
        // The parsed list replaces the adapter's data directly, and the adapter is then notified
        // to redraw.
        activity.characterAdapter.data = list;
        activity.characterAdapter.notifyDataSetChangedOnMain();
    }
}
