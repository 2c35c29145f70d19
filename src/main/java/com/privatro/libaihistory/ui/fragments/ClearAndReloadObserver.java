/*
 * Handles the response to a delete request on the history list. An empty response only shows a
 * network-error toast. A response that ResponseParser marks normal empties the adapter, requests
 * the first page again and calls dispatchLoading on the shared FragmentCallbackManager; other
 * responses change nothing here.
 */
package com.privatro.libaihistory.ui.fragments;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.utils.ResponseParser;

import app.aitool.model.AiFeatureTab;

import java.util.ArrayList;

public final class ClearAndReloadObserver implements Observer {

    public final AiShortDramaHistoryFragment fragment;

    public ClearAndReloadObserver(AiShortDramaHistoryFragment aiShortDramaHistoryFragment) {
        this.fragment = aiShortDramaHistoryFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {

        String response = (String) obj;
        AiShortDramaHistoryFragment aiShortDramaHistoryFragment = this.fragment;

        aiShortDramaHistoryFragment.getClass();
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(aiShortDramaHistoryFragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
        } else if (ResponseParser.parseResponse(response, true).isNormal) {

            // A new empty list replaces the adapter data, so the grid shows no deleted entries
            // while the first page loads.
            aiShortDramaHistoryFragment.adapter.data = new ArrayList();
            aiShortDramaHistoryFragment.adapter.notifyDataSetChangedOnMain();
            aiShortDramaHistoryFragment.historyViewModel.fetchHistoryList(aiShortDramaHistoryFragment.pageTabId, 0, 1);
            FragmentCallbackManager fragmentCallbackManager = FragmentCallbackManager.getInstance();
            int i2 = AiFeatureTab.AI_Short_Drama.id;
            fragmentCallbackManager.dispatchLoading();
        }

    }
}
