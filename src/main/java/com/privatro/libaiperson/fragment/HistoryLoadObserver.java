/*
 * Handles a history-page reply. isLoading is cleared first, so even a failed reply lets the next
 * page request go out. On code 1 it parses the result, ends paging when the page is not exactly 50
 * long, and toggles the empty view and edit button. It then replaces the adapter data when
 * is_refresh is 1, or appends otherwise. Finally the first task with status 0 or 50 is handed to
 * UrlSource with a TaskStatusListener. On any other code the param message is shown and the error
 * reported.
 */
package com.privatro.libaiperson.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;

import app.adapter.BaseAdapter;
import app.quarolor.UrlSource;
import json.JsonParser;
import app.aitool.model.EditAction;

import java.util.Iterator;
import java.util.List;

public final class HistoryLoadObserver implements Observer {
    public final DallaVoHistoryFragment fragment;
    public HistoryLoadObserver(DallaVoHistoryFragment fragment){this.fragment=fragment;}
    @Override
    public final void onChanged( Object obj) {
        String response = (String) obj;
        // Cleared before any early return, because LoadMoreObserver skips requests while this flag
        // is set.
        fragment.isLoading = false;
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(fragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = JSON.parseObject(response);
        JSONObject paramObject = jsonObject.getJSONObject("param");
        int isRefresh = jsonObject.getInteger("is_refresh");
        Integer code = paramObject.getInteger("code");
        if (code == 1) {
            // HistoryItemListToken carries the generic List<DallaVoHistoryItemEntity> type, which
            // a class literal cannot express after erasure.
            List<DallaVoHistoryItemEntity> list = (List<DallaVoHistoryItemEntity>) new JsonParser().fromJson(paramObject.getString("result"), new HistoryItemListToken().getType());
            // 不足一页时不再加载下一页
            if (list.size() != 50) {
                // Any size but 50 ends paging: 50 items keep hasMore, while 37 or 0 clear it.
                // Nothing here sets it back to true.
                fragment.hasMore = false;
            }
            // Adapter data is checked before this page is applied below, so the empty view shows
            // only when the page and the shown rows are both empty.
            if (list.size() == 0 && fragment.adapter.data.size() == 0) {
                ((LinearLayout) fragment.binding.emptyView).setVisibility(View.VISIBLE);
                fragment.handleEvent(EditAction.DelAllBack);
            } else {
                ((LinearLayout) fragment.binding.emptyView).setVisibility(View.GONE);
                fragment.handleEvent(EditAction.ShowEditBtn);
            }

            if (isRefresh == 1) {
                BaseAdapter<DallaVoHistoryItemEntity> baseAdapter = fragment.adapter;
                // On refresh the parsed list itself becomes the adapter data, so later appends and
                // deletions act on that list.
                baseAdapter.data = list;
                fragment.adapter.notifyDataSetChangedOnMain();
            } else {
                BaseAdapter<DallaVoHistoryItemEntity> baseAdapter = fragment.adapter;
                baseAdapter.data.addAll(list);
                baseAdapter.notifyDataSetChangedOnMain();
            }

            // 对第一个状态为0或50的任务监听状态
            Iterator<DallaVoHistoryItemEntity> it = fragment.adapter.data.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                DallaVoHistoryItemEntity next = it.next();
                if (next.taskStatus == 0 || next.taskStatus == 50) {
                    // Only the first waiting task is watched. The listener is set before fetch,
                    // and the method returns right after starting it.
                    UrlSource.listener = new TaskStatusListener(fragment);
                    UrlSource.fetch(next.taskId);
                    return;
                }
            }
            return;
        }
        // On failure the message is taken from param.
        String msg = paramObject.getString("msg");
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(fragment.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
        }
        UserManage.reportRequestError("humantaskhistory", msg, "&code=" + code);
    }
}
