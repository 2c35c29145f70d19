/*
 * Consumes one page of task history. The value is a JSON string with "responseParam" (code,
 * result, msg) and "isRefresh". On code 1 it parses the list, updates hasMore, the empty hint and
 * the edit button, then replaces or appends the adapter data. It then starts status watching for
 * the first unfinished task. Other codes show msg, if any, and report the error.
 */
package com.privatro.libpicdance.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;

import json.JsonParser;
import app.aitool.model.EditAction;
import app.zaltarel.ZaltaRelTaskManager;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

public final class HistoryListObserver implements Observer {
    public final AiZaltaRelWorksFragment fragment;

    public HistoryListObserver(AiZaltaRelWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        String json = (String) value;
        // Cleared before any outcome, so even a failed page lets LoadMoreObserver request again.
        fragment.needRefresh = false;
        if (TextUtils.isEmpty(json)) {
            Toast.makeText(fragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject rootObj = JSON.parseObject(json);
            JSONObject paramObj = rootObj.getJSONObject("responseParam");
            // Unboxed into int, so a response without "isRefresh" throws.
            int isRefresh = rootObj.getInteger("isRefresh");
            Integer code = paramObj.getInteger("code");
            if (code == 1) {
                String listJson = paramObj.getString("result");
                Type listType = new ZaltaRelHistoryListType().getType();
                List<ZaltaRelHistoryEntity> history = (List<ZaltaRelHistoryEntity>) (new JsonParser()).fromJson(listJson, listType);
                // Pages hold 50 items. With 37 items there are no more pages. With 50 on a refresh
                // there are more. With 50 on an append, hasMore keeps its value.
                if (history.size() != 50) {
                    fragment.hasMore = false;
                } else if (isRefresh == 1) {
                    fragment.hasMore = true;
                }
                // The current data size is read before the merge below, so the empty hint needs
                // both the new page and the existing list to be empty.
                if (history.size() == 0 && fragment.adapter.data.size() == 0) {
                    LinearLayout emptyLayout = (LinearLayout) fragment.binding.emptyDataHintView;
                    emptyLayout.setVisibility(View.VISIBLE);
                    fragment.handleEvent(EditAction.DelAllBack);
                } else {
                    LinearLayout emptyLayout = (LinearLayout) fragment.binding.emptyDataHintView;
                    emptyLayout.setVisibility(View.GONE);
                    fragment.handleEvent(EditAction.ShowEditBtn);
                }
                if (isRefresh == 1) {
                    // A refresh replaces the list reference, while appending mutates the existing
                    // list in place.
                    fragment.adapter.data = history;
                    fragment.adapter.notifyDataSetChangedOnMain();
                } else {
                    fragment.adapter.data.addAll(history);
                    fragment.adapter.notifyDataSetChanged();
                }
                Iterator iterator = fragment.adapter.data.iterator();

                // start watching the first task whose status is 0 or 50
                while (true) {
                    ZaltaRelHistoryEntity entity;
                    int status;
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }
                        entity = (ZaltaRelHistoryEntity) iterator.next();
                        status = entity.taskStatus;
                    } while (status != 0 && status != 50);
                    // The listener is a single static slot on ZaltaRelTaskManager and is replaced
                    // each time. Only the first match is queried; if nothing matches, the loop
                    // returns and the listener is left unchanged.
                    ZaltaRelTaskManager.taskListener = new TaskStatusListener(fragment);
                    ZaltaRelTaskManager.queryTaskStatus(entity.taskId);
                    break;
                }
            } else {
                String errorMsg = paramObj.getString("msg");
                if (!TextUtils.isEmpty(errorMsg)) {
                    Toast.makeText(fragment.fragmentActivity, errorMsg, Toast.LENGTH_SHORT).show();
                }
                // The code is appended as a query fragment, e.g. code 2 gives "&code=2".
                UserManage.reportRequestError("dancetaskhistory", errorMsg, "&code=" + code);
            }
        }
    }
}
