/*
 * Handles the reply to the delete request on the fragment's childTaskJson LiveData. An empty reply
 * shows a toast; a param code other than 1 shows the server msg and reports the error. On success
 * it signals a refresh through FragmentCallbackManager and then either reloads page 1 or removes
 * the checked rows locally, depending on the reply's is_refresh field. Afterwards it drives the
 * edit-button state through handleAction, which only acts while the fragment is visible.
 */
package com.privatro.libaipicsing.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;

import app.calnovik.list.RalriTraHistoryAdapter;
import app.adapter.BaseAdapter;
import app.aitool.model.AiFeatureTab;
import app.aitool.model.EditAction;

import java.util.ArrayList;
import java.util.List;

public final class DeleteTasksObserver implements Observer {
    public final CalnoVikHistoryFragment owner;

    public DeleteTasksObserver(CalnoVikHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        String response = (String) value;
        CalnoVikHistoryFragment fragment = this.owner;
        int flag = CalnoVikHistoryFragment.NO_FLAG;
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(fragment.fragmentActivity,
                    "\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5",
                    Toast.LENGTH_SHORT).show();
        } else {
            // A non-empty body is expected to be a JSON object with a param object holding code;
            // code is unboxed below, so without it the call throws.
            JSONObject object = JSON.parseObject(response);
            JSONObject param = object.getJSONObject("param");
            Integer isRefresh = object.getInteger("is_refresh");
            Integer code = param.getInteger("code");
            int codeValue = code;
            boolean allChecked = true;
            if (codeValue != 1) {
                // On failure the message is read from the top-level object, not from param.
                String msg = object.getString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(fragment.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
                }
                UserManage.reportRequestError("delhumantask", msg, "&code=" + code);
            } else {
                FragmentCallbackManager manager = FragmentCallbackManager.getInstance();
                int id = AiFeatureTab.AI_PIC_SING.id;
                manager.notifyRefresh();
                // is_refresh 1 discards the local list and reloads page 1; any other value edits
                // the list in place. The field is unboxed, so it must be present.
                if (isRefresh.intValue() == 1) {
                    BaseAdapter baseAdapter = fragment.adapter;
                    ArrayList list = new ArrayList<>();
                    baseAdapter.data = list;
                    fragment.adapter.notifyDataSetChangedOnMain();
                    fragment.viewModel.loadSingTaskHistory(1, "");
                } else {
                    RalriTraHistoryAdapter historyAdapter = fragment.adapter;
                    List<CalnoVikHistoryItemEntity> data = historyAdapter.data;
                    ArrayList<CalnoVikHistoryItemEntity> checkedItems = new ArrayList<>();
                    for (CalnoVikHistoryItemEntity entity : data) {
                        if (entity.checked) {
                            checkedItems.add(entity);
                        }
                    }
                    // allChecked means every row was checked, for example 3 checked of 3 rows;
                    // then the list is cleared in one step instead of row by row.
                    if (checkedItems.size() != data.size()) {
                        allChecked = false;
                    }
                    if (allChecked) {
                        data.clear();
                        historyAdapter.notifyDataSetChanged();
                    } else {
                        // Each removal is announced with the index found just before it, so
                        // indices stay correct while the list shrinks.
                        for (CalnoVikHistoryItemEntity entity : checkedItems) {
                            int index = data.indexOf(entity);
                            if (index >= 0) {
                                data.remove(entity);
                                historyAdapter.notifyItemRemoved(index);
                            }
                        }
                    }
                    // After clearing everything, DelAllBack and the empty hint follow only when
                    // hasMore is false, so no further page is left to load; otherwise DelItemsBack
                    // is sent, as after a partial delete.
                    if (allChecked) {
                        if (!fragment.hasMore) {
                            fragment.handleAction(EditAction.DelAllBack);
                            fragment.binding.emptyDataHintView.setVisibility(View.VISIBLE);
                        } else {
                            fragment.handleAction(EditAction.DelItemsBack);
                        }
                    } else {
                        fragment.handleAction(EditAction.DelItemsBack);
                    }
                }
            }
        }
    }
}
