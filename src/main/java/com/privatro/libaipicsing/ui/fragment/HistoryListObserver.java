/*
 * Handles each history page reply from singHistoryJson: clears the fragment's loading flag, parses
 * the result list, updates hasMore, the empty hint and the edit button, and then replaces or
 * extends the adapter's data depending on is_refresh. It then starts status polling for the first
 * row, old or new, whose taskStatus is 0 or 50, putting PollTaskCallback into HistoryUtil's static
 * listener slot. A failing code shows the msg and reports the error.
 */
package com.privatro.libaipicsing.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;

import app.calnovik.list.RalriTraHistoryAdapter;
import app.adapter.BaseAdapter;
import calnovik.task.HistoryUtil;
import json.JsonParser;
import app.aitool.model.EditAction;

import java.lang.reflect.Type;
import java.util.List;

public final class HistoryListObserver implements Observer {
    public final CalnoVikHistoryFragment owner;

    public HistoryListObserver(CalnoVikHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        String response = (String) value;
        CalnoVikHistoryFragment fragment = this.owner;
        // Cleared before anything else, so even an empty or failed reply lets LoadMoreObserver
        // request again.
        fragment.loading = false;
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(fragment.fragmentActivity,
                    "\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5",
                    Toast.LENGTH_SHORT).show();
        } else {
            JSONObject object = JSON.parseObject(response);
            JSONObject param = object.getJSONObject("param");
            // is_refresh is unboxed into an int, so the reply must carry it.
            int isRefresh = object.getInteger("is_refresh");
            Integer code = param.getInteger("code");
            if (code.intValue() == 1) {
                String result = param.getString("result");
                Type type = new HistoryItemsTypeToken().getType();
                // result holds a JSON array; the type token carries the element type so entries
                // are read as CalnoVikHistoryItemEntity.
                List list = (List) new JsonParser().fromJson(result, type);
                // a page shorter than 50 items is the last one
                if (list.size() != 50) {
                    fragment.hasMore = false;
                }
                // Tested before the merge: 0 new and 0 existing rows show the hint and send
                // DelAllBack, while an empty page on top of existing rows still sends ShowEditBtn.
                if (list.size() == 0 && fragment.adapter.data.size() == 0) {
                    fragment.binding.emptyDataHintView.setVisibility(View.VISIBLE);
                    fragment.handleAction(EditAction.DelAllBack);
                } else {
                    fragment.binding.emptyDataHintView.setVisibility(View.GONE);
                    fragment.handleAction(EditAction.ShowEditBtn);
                }
                // 1 makes the parsed list the adapter's data, so later in-place edits change this
                // list; other values append, as for a load-more page.
                if (isRefresh == 1) {
                    BaseAdapter baseAdapter = fragment.adapter;
                    baseAdapter.data = list;
                    fragment.adapter.notifyDataSetChangedOnMain();
                } else {
                    RalriTraHistoryAdapter historyAdapter = fragment.adapter;
                    historyAdapter.data.addAll(list);
                    historyAdapter.notifyDataSetChanged();
                }
                // start polling the first task that is still being generated
                for (CalnoVikHistoryItemEntity entity : (List<CalnoVikHistoryItemEntity>) fragment.adapter.data) {
                    int taskStatus = entity.taskStatus;
                    if (taskStatus != 0 && taskStatus != 50) {
                        continue;
                    }
                    // Only one task is polled per reply, and this listener replaces any callback
                    // onResume installed.
                    HistoryUtil.resultListener = new PollTaskCallback(fragment);
                    HistoryUtil.queryTaskStatus(entity.taskId);
                    return;
                }
                return;
            }
            // Failure path: here msg is read from param.
            String msg = param.getString("msg");
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(fragment.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
            }
            UserManage.reportRequestError("humantaskhistory", msg, "&code=" + code);
        }
    }
}
