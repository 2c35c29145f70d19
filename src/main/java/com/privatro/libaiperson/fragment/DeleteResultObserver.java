/*
 * Handles the reply to a delete request on the history list. An empty reply shows a network toast.
 * A code other than 1 shows the outer msg and reports the error. On success it either empties the
 * list and reloads page one when is_refresh is 1, or removes the checked rows from the adapter. It
 * then raises an edit event on the fragment and shows the empty view only when all rows went and
 * no pages remain.
 */
package com.privatro.libaiperson.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;

import app.adapter.BaseAdapter;
import app.aitool.model.EditAction;
import ai.person.DallaVoHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public final class DeleteResultObserver implements Observer {
    public final DallaVoHistoryFragment fragment;
    public DeleteResultObserver(DallaVoHistoryFragment fragment){this.fragment=fragment;}
    @Override
    public final void onChanged( Object obj) {
        String response = (String) obj;
        // isEmpty covers both null and "", so neither reaches the JSON parser.
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(fragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = JSON.parseObject(response);
        JSONObject paramObject = jsonObject.getJSONObject("param");
        Integer isRefresh = jsonObject.getInteger("is_refresh");
        Integer code = paramObject.getInteger("code");
        if (code != 1) {
            // Here the message comes from the outer object, not from param.
            String msg = jsonObject.getString("msg");
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(fragment.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
            }
            UserManage.reportRequestError("delhumantask", msg, "&code=" + code);
            return;
        }
        FragmentCallbackManager.getInstance().dispatchLoading();

        if (isRefresh == 1) {
            // A fresh empty list replaces the adapter data before the reload, so old rows vanish
            // at once instead of staying until page one arrives.
            BaseAdapter<DallaVoHistoryItemEntity> baseAdapter = fragment.adapter;
            List<DallaVoHistoryItemEntity> list = new ArrayList<>();
            baseAdapter.data = list;
            fragment.adapter.notifyDataSetChangedOnMain();
            fragment.viewModel.loadHumanTaskHistory(1, "");
            return;
        }
        DallaVoHistoryAdapter historyAdapter = fragment.adapter;
        List<DallaVoHistoryItemEntity> items = historyAdapter.data;

        List<DallaVoHistoryItemEntity> tasks = new ArrayList<>();
        for (DallaVoHistoryItemEntity data : items) {
            if (data.checked) {
                tasks.add(data);
            }
        }
        // True when every row is checked, and also for an empty list (0 == 0). With 3 rows all
        // checked the list is cleared with one notify; with 2 of 3 checked each is removed one by
        // one.
        boolean removeAll = tasks.size() == items.size();
        if (removeAll) {
            items.clear();
            historyAdapter.notifyDataSetChangedOnMain();
        } else {
            for (DallaVoHistoryItemEntity task : tasks) {
                // DallaVoHistoryItemEntity does not override equals, so indexOf matches the same
                // object. The index is read before the remove, so removeItem gets the row's old
                // position.
                int index = items.indexOf(task);
                if (index >= 0) {
                    items.remove(task);
                    historyAdapter.removeItem(index);
                }
            }
        }


        if (removeAll) {
            // With every row gone, hasMore decides the event. No further pages gives DelAllBack
            // plus the empty view; otherwise DelItemsBack, and more pages can still load.
            if (!fragment.hasMore) {
                fragment.handleEvent(EditAction.DelAllBack);
                ((LinearLayout) fragment.binding.emptyView).setVisibility(View.VISIBLE);
                return;
            }
            fragment.handleEvent(EditAction.DelItemsBack);
            return;
        }
        fragment.handleEvent(EditAction.DelItemsBack);
    }
}
