/*
 * Turns each history response string into grid items for CalnoVikWorksFragment. An empty response
 * shows the empty hint with a network toast, and a server code other than 1 shows the hint, toasts
 * any message and reports the error. On success it keeps only successful, unexpired items, updates
 * the fragment's paging flag from the raw page size, and hands the list to WorksLoadRunnable on
 * the UI thread.
 */
package com.privatro.libaipicsing.ui.fragment;

import android.view.View;
import com.google.gson.reflect.TypeToken;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;

import json.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class HistoryLoadObserver implements Observer {
    public final CalnoVikWorksFragment fragment;

    public HistoryLoadObserver(CalnoVikWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        String json = (String) o;
        CalnoVikWorksFragment fragment = this.fragment;
        // Cleared before any parsing, so a failed or empty response does not block later load-more
        // requests.
        fragment.loading = false;
        if (TextUtils.isEmpty(json)) {
            fragment.binding.emptyDataHintView.setVisibility(View.VISIBLE);
            Toast.makeText(fragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            // The response needs an integer is_refresh and a param object with code, plus msg or
            // result; is_refresh is unboxed to int, so it must be present.
            JSONObject object = JSON.parseObject(json);
            JSONObject param = object.getJSONObject("param");
            int isRefresh = object.getInteger("is_refresh");
            Integer code = param.getInteger("code");
            if (code.intValue() != 1) {
                fragment.binding.emptyDataHintView.setVisibility(View.VISIBLE);
                String msg = param.getString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(fragment.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
                }
                // The endpoint name and code go to the error report together with the server
                // message.
                UserManage.reportRequestError("humantaskhistory", msg, "&code=" + code);
            } else {
                String result = param.getString("result");
                Type type = new TypeToken<List<CalnoVikHistoryItemEntity>>() {
                }.getType();
                // result holds a JSON array of history entities.
                List list = (List) new JsonParser().fromJson(result, type);
                ArrayList list1 = new ArrayList<>();
                // An item is kept only if it reports success and UserManage does not consider its
                // addTime expired.
                for (CalnoVikHistoryItemEntity entity : (List<CalnoVikHistoryItemEntity>) list) {
                    boolean expired = UserManage.isTrailerExpired(entity.addTime);
                    if (entity.getIsSuccess() && !expired) {
                        list1.add(entity);
                    }
                }
                // A server page with fewer than 50 items ends paging
                if (list.size() != 50) {
                    // The raw list size is checked, not the filtered one, so filtering never ends
                    // paging: 50 items with 10 expired still leaves hasMore true, while 49 items
                    // end it.
                    fragment.hasMore = false;
                }
                // The is_refresh flag travels with the filtered list so the runnable can treat the
                // page as a refresh or an append.
                fragment.fragmentActivity.runOnUiThread(new WorksLoadRunnable(fragment, list1, isRefresh));
            }
        }
    }
}
