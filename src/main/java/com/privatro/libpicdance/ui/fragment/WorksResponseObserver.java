/*
 * Turns each works-page JSON string from the view model into rows of the fragment's
 * MaterialAdapter. The string carries an isRefresh flag and a responseParam object whose code must
 * be 1. Empty input or any other code shows the empty-data hint and a toast, and a bad code is
 * reported through UserManage. On success the result list is parsed and filtered. It then replaces
 * the adapter data when isRefresh is 1, or is appended otherwise, and the fragment's hasMore and
 * loadingNextPage are updated for the load-more observer.
 */
package com.privatro.libpicdance.ui.fragment;

import com.google.gson.reflect.TypeToken;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class WorksResponseObserver implements Observer {
    public final ZaltaRelWorksFragment fragment;

    public WorksResponseObserver(final ZaltaRelWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object jsonObject) {
        final String json = (String) jsonObject;
        // Cleared on every response, failures included, so the load-more observer can request
        // again.
        fragment.loadingNextPage = false;
        if (TextUtils.isEmpty(json)) {
            ((LinearLayout) fragment.binding.emptyDataHintView).setVisibility(View.VISIBLE);
            Toast.makeText(fragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }

        final JSONObject jObj = JSON.parseObject(json);
        final JSONObject respJSON = jObj.getJSONObject("responseParam");
        // Unboxed into an int, so a response without isRefresh throws here. code is likewise
        // unboxed by the != comparison below.
        final int isRefresh = jObj.getInteger("isRefresh");
        final Integer code = respJSON.getInteger("code");
        if (code != 1) {
            ((LinearLayout) fragment.binding.emptyDataHintView).setVisibility(View.VISIBLE);
            final String msg = respJSON.getString("msg");
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(fragment.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
            }
            UserManage.reportRequestError("dancetaskworks", msg, "&code=" + code);
            return;
        }
        final String result = respJSON.getString("result");
        final Type type = new TypeToken<List<ZaltaRelHistoryEntity>>() {
        }.getType();
        final JsonParser jsonParser = new JsonParser();
        final List<ZaltaRelHistoryEntity> list = (List<ZaltaRelHistoryEntity>) jsonParser.parseList(result, type);
        final ArrayList<ZaltaRelHistoryEntity> okEntities = new ArrayList<>();
        // Keeps only successful, unexpired entries. Filtered-out rows do not affect the page size
        // check below.
        for (final ZaltaRelHistoryEntity entity : list) {
            final boolean isExpired = UserManage.isTrailerExpired(entity.addTime);
            if (entity.getIsSuccess() && !isExpired) {
                okEntities.add(entity);
            }
        }
        // A full page holds 50 returned entries, so any other count ends paging. For example, 48 kept
        // out of 50 returned still allows further loads.
        if (list.size() != 50) {
            fragment.hasMore = false;
        }
        // Checks the adapter as it was before this page is applied, so on a refresh the previous
        // rows still count.
        if (okEntities.size() == 0 && fragment.adapter.data.size() == 0) {
            ((LinearLayout) fragment.binding.emptyDataHintView).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) fragment.binding.emptyDataHintView).setVisibility(View.GONE);
        }
        if (isRefresh == 1) {
            fragment.adapter.setData(okEntities);
            fragment.adapter.notifyDataSetChangedOnMain();
        } else {
            fragment.adapter.data.addAll(okEntities);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
