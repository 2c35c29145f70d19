/*
 * Applies each history-list response to the fragment: it parses the JSON, updates paging and the
 * empty hint, merges the entries into the adapter, restarts status polling and posts whether the
 * edit button should show. It shares isLoading and hasMore with LoadMoreScrollListener and
 * refreshList.
 */
package com.privatro.libaihistory.ui.fragments;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.aihistory.AiHistoryItemEntity;

import logging.Logger2;
import json.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

import aihistory.list.HistoryAdapter;
import app.aitool.model.EditAction;

/**
 * 获取历史记录
 */
public final class HistoryResponseObserver implements Observer {

    public final AiShortDramaHistoryFragment fragment;

    public HistoryResponseObserver(AiShortDramaHistoryFragment aiShortDramaHistoryFragment) {
        this.fragment = aiShortDramaHistoryFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {

        String response = (String) obj;
        AiShortDramaHistoryFragment aiShortDramaHistoryFragment = this.fragment;

        aiShortDramaHistoryFragment.getClass();
        Logger2.logLong("获取历史记录 = " + response);
        // Cleared first, even for an empty response, so scrolling can request the page again after
        // a failed call.
        aiShortDramaHistoryFragment.isLoading = false;

        if (TextUtils.isEmpty(response)) {
            Toast.makeText(aiShortDramaHistoryFragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            // dataList holds the entries as a JSON string, and is_refresh decides below whether
            // they replace or extend the list.
            JSONObject parseObject = JSON.parseObject(response);
            String string = parseObject.getString("dataList");
            int intValue = parseObject.getInteger("is_refresh");
            Type type = new TypeToken<List<AiHistoryItemEntity>>() {
            }.getType();
            List list = (List) new JsonParser().fromJson(string, type);
            // Only a page of exactly 50 entries keeps hasMore set; a page of 49 or 0 stops scroll
            // paging until refreshList resets the flag.
            if (list.size() != 50) {
                aiShortDramaHistoryFragment.hasMore = false;
            }

            // The check uses the data held before this page is merged, so the hint shows only when
            // both the page and the held list are empty.
            if (list.size() == 0 && aiShortDramaHistoryFragment.adapter.data.size() == 0) {
                ((LinearLayout) aiShortDramaHistoryFragment.binding.containerView).setVisibility(View.VISIBLE);
                aiShortDramaHistoryFragment.handleAction(EditAction.DelAllBack);
            } else {
                ((LinearLayout) aiShortDramaHistoryFragment.binding.containerView).setVisibility(View.GONE);
            }

            // When is_refresh is 1 the parsed list becomes the adapter data; any other value
            // appends it, so 50 held plus 12 received gives 62.
            if (intValue == 1) {
                aiShortDramaHistoryFragment.adapter.data = list;
                aiShortDramaHistoryFragment.adapter.notifyDataSetChangedOnMain();
            } else {
                HistoryAdapter historyAdapter = aiShortDramaHistoryFragment.adapter;
                historyAdapter.data.addAll(list);
                historyAdapter.notifyDataSetChanged();
            }

            // Polling resumes from the pending entry that the adapter reports after the merge.
            AiHistoryItemEntity findProcessingItem = aiShortDramaHistoryFragment.adapter.findPendingItem();
            if (findProcessingItem != null) {
                aiShortDramaHistoryFragment.historyViewModel.pollTaskStatus(aiShortDramaHistoryFragment.pageTabId, findProcessingItem);
            }

            if (aiShortDramaHistoryFragment.adapter.data.size() > 0) {
                Log.d("wdc", "sing2_ShowEidtBtn");
                aiShortDramaHistoryFragment.shortDramaViewModel.postMusicNext(EditAction.ShowEditBtn);
            } else {
                aiShortDramaHistoryFragment.shortDramaViewModel.postMusicNext(EditAction.DelAllBack);
            }
        }
    }
}
