/*
 * Handles the delete response for the works fragment. The value is a JSON string with a "param"
 * object (code, msg) and an "is_refresh" flag. Code 0 shows the server's msg and 500 a generic
 * error; any other code is treated as success. On success the fragment either reloads from page
 * one or removes the checked items locally. It then sends DelAllBack or DelItemsBack so the edit
 * UI can update.
 */
package com.privatro.libpicdance.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;

import app.aitool.model.AiFeatureTab;
import app.aitool.model.EditAction;

import java.util.ArrayList;
import java.util.List;

public final class DeleteResultObserver implements Observer {
    public final AiZaltaRelWorksFragment fragment;

    public DeleteResultObserver(AiZaltaRelWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        String json = (String) value;
        // An empty value shows a network-error toast and nothing else changes.
        if (TextUtils.isEmpty(json)) {
            Toast.makeText(fragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject rootObj = JSON.parseObject(json);
            JSONObject paramObj = rootObj.getJSONObject("param");
            Integer isRefresh = rootObj.getInteger("is_refresh");
            Integer code = paramObj.getInteger("code");
            // code is unboxed here, so a response without a code throws.
            if (code == 0) {
                String errorMsg = paramObj.getString("msg");
                Toast.makeText(fragment.fragmentActivity, errorMsg, Toast.LENGTH_SHORT).show();
            } else if (code == 500) {
                Toast.makeText(fragment.fragmentActivity, "数据异常，请稍后重试", Toast.LENGTH_SHORT).show();
            } else {
                int id = AiFeatureTab.AI_PIC_DANCE.id;
                FragmentCallbackManager.getInstance().dispatchLoading();
                // Refresh path: the adapter gets a fresh empty list, and history reloads from page
                // one with an empty cursor.
                if (isRefresh == 1) {
                    fragment.adapter.data = new ArrayList<>();
                    fragment.adapter.notifyDataSetChangedOnMain();
                    fragment.viewModel.loadDanceTaskHistory(1, "");
                } else {
                    boolean isDeleteAll = false;
                    List<ZaltaRelHistoryEntity> currentData = fragment.adapter.data;
                    // Checked items are collected first so the list is not modified while it is
                    // being iterated.
                    List<ZaltaRelHistoryEntity> deletedItems = new ArrayList<>();
                    for (ZaltaRelHistoryEntity item : currentData) {
                        if (!item.checked) {
                            continue;
                        }
                        deletedItems.add(item);
                    }
                    // With all 3 of 3 items checked, the list is cleared in one step. With 2 of 5
                    // checked, each item is removed and notified on its own. An empty list also
                    // counts as all deleted, since 0 equals 0.
                    if (deletedItems.size() == currentData.size()) {
                        isDeleteAll = true;
                    }
                    if (isDeleteAll) {
                        currentData.clear();
                        fragment.adapter.notifyDataSetChanged();
                    } else {
                        for (ZaltaRelHistoryEntity item : deletedItems) {
                            // The index is looked up fresh for each item, so notifyItemRemoved
                            // receives the position after earlier removals shifted the list.
                            int index = currentData.indexOf(item);
                            if (index >= 0) {
                                currentData.remove(item);
                                fragment.adapter.notifyItemRemoved(index);
                            }
                        }
                    }
                    if (isDeleteAll) {
                        // Without further pages the list is truly empty, so the empty hint
                        // appears; otherwise later pages remain and only an item delete is
                        // reported.
                        if (!fragment.hasMore) {
                            fragment.handleEvent(EditAction.DelAllBack);
                            ((LinearLayout) fragment.binding.emptyDataHintView).setVisibility(View.VISIBLE);
                        } else {
                            fragment.handleEvent(EditAction.DelItemsBack);
                        }
                    } else {
                        fragment.handleEvent(EditAction.DelItemsBack);
                    }
                }
            }
        }
    }
}
