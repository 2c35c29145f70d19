/*
 * Applies one page of the history list reply to the fragment. It reads "responseParam" and
 * "isRefresh" and parses result.list into PelviNorHistoryEntity objects through a Gson type token.
 * It stores the next flag in fragment.isFirstLoad for LoadMoreObserver, then either replaces or
 * appends to the adapter data. Afterwards it toggles the empty view and the edit button and starts
 * status polling for one unfinished task. A code other than 1 shows the message and reports it
 * with the request name and code.
 */
package com.privatro.libaipicmosaic.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.adapter.BaseAdapter;
import app.aitool.model.EditAction;
import app.mosaic.TaskPoller;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaipicmosaic.entities.PelviNorHistoryEntity;
import json.JsonParser;
import ui.history.HistoryAdapter;

import java.lang.reflect.Type;
import java.util.List;

public final class HistoryListResponseObserver implements Observer<String> {
   public final PelviNorHistoryFragment fragment;

   public HistoryListResponseObserver(PelviNorHistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(String response) {
      PelviNorHistoryFragment fragment = this.fragment;
      // Cleared first on every reply, failed or not, so LoadMoreObserver may request the next page
      // again.
      fragment.hasMoreData = false;
      if (TextUtils.isEmpty(response)) {
         Toast.makeText(fragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
      } else {
         JSONObject object = JSON.parseObject(response);
         JSONObject responseParam = object.getJSONObject("responseParam");
         int isRefresh = object.getInteger("isRefresh");
         Integer code = responseParam.getInteger("code");
         if (code.intValue() == 1) {
            JSONObject result = responseParam.getJSONObject("result");
            String listJson = result.getString("list");
            fragment.isFirstLoad = result.getBoolean("next");
            Type type = (new TypeToken<List<PelviNorHistoryEntity>>() {
            }).getType();
            List list = (List) (new JsonParser()).fromJson(listJson, type);
            // The empty view is shown only when both the new page and the already loaded data are
            // empty.
            if (list.size() == 0 && fragment.adapter.data.size() == 0) {
               ((LinearLayout) fragment.binding.view2).setVisibility(View.VISIBLE);
               fragment.dispatchEvent(EditAction.DelAllBack);
            } else {
               ((LinearLayout) fragment.binding.view2).setVisibility(View.GONE);
               fragment.dispatchEvent(EditAction.ShowEditBtn);
            }

            if (isRefresh == 1) {
               HistoryAdapter adapter = fragment.adapter;
               adapter.data = list;
               fragment.adapter.notifyDataSetChangedOnMain();
            } else {
               BaseAdapter adapter = fragment.adapter;
               List data = adapter.data;
               int size = data.size();
               data.addAll(list);
               // Example: 20 loaded items plus a page of 10 notifies the range from position 20
               // with count 10.
               adapter.notifyItemRangeInserted(size, list.size());
            }

            // start polling the first task that is still queued or in progress
            for (PelviNorHistoryEntity entity : fragment.adapter.data) {
               int taskStatus = entity.taskStatus;
               if (taskStatus != 0 && taskStatus != 50) {
                  continue;
               }
               // TaskPoller.listener is static, so each reply replaces the listener an earlier
               // reply installed; the break limits polling to the first matching task.
               TaskPoller.listener = new HistoryTaskListener(fragment);
               TaskPoller.queryTaskStatus(entity.taskId);
               break;
            }
         } else {
            String msg = responseParam.getString("msg");
            if (!TextUtils.isEmpty(msg)) {
               Toast.makeText(fragment.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
            }

            UserManage.reportRequestError("mosaictaskhistory", msg, "&code=" + code);
         }
      }

   }
}
