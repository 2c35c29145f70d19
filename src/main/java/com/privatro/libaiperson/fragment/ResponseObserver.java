/*
 * Turns one humanHistoryJson response into rows of the works grid. An empty string reports a
 * network problem; a param code other than 1 shows the empty view, an optional message and an
 * error report. On success the result list is parsed, only entries whose getIsSuccess() is true
 * and whose addTime is not expired are kept, and they either replace the adapter data or are
 * appended, depending on the top-level is_refresh value.
 */
package com.privatro.libaiperson.fragment;

import com.google.gson.reflect.TypeToken;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;

import ai.person.PersonHistoryAdapter;
import json.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ResponseObserver implements Observer {
    public final DallaVoWorksFragment fragment;

    public ResponseObserver(DallaVoWorksFragment dallaVoWorksFragment) {
        this.fragment = dallaVoWorksFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DallaVoHistoryItemEntity dallaVoHistoryItemEntity;
        String response = (String) obj;
        // Cleared before any check, so even a failed or empty response lets the next load-more
        // request go out.
        this.fragment.isLoading = false;
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(this.fragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            ((LinearLayout) this.fragment.binding.emptyView).setVisibility(View.VISIBLE);
            return;
        }
        // Expects a top-level "param" object with "code" and an "is_refresh" integer; a missing
        // field makes the parse or unboxing throw here.
        JSONObject parseObject = JSON.parseObject(response);
        JSONObject param = parseObject.getJSONObject("param");
        int isRefresh = parseObject.getInteger("is_refresh").intValue();
        Integer code = param.getInteger("code");
        if (code.intValue() != 1) {
            ((LinearLayout) this.fragment.binding.emptyView).setVisibility(View.VISIBLE);
            String msg = param.getString("msg");
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(this.fragment.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
            }
            UserManage.reportRequestError("humantaskhistory", msg, "&code=" + code);
        } else {
            List arrayList = (List) new JsonParser().fromJson(param.getString("result"), new TypeToken<List<DallaVoHistoryItemEntity>>() {
            }.getType());
            ArrayList<DallaVoHistoryItemEntity> arrayList2 = new ArrayList<>();
            Iterator it = arrayList.iterator();
            while (true) {
                boolean z = false;
                if (!it.hasNext()) {
                    break;
                }
                dallaVoHistoryItemEntity = (DallaVoHistoryItemEntity) it.next();
                // e.g. a server page of 50 with 3 failed or expired entries keeps 47 rows, and
                // hasMore stays true because the raw size is still 50.
                boolean isTrailerExpired = UserManage.isTrailerExpired(dallaVoHistoryItemEntity.addTime);
                if (dallaVoHistoryItemEntity.getIsSuccess() && !isTrailerExpired) {
                    z = true;
                }
                if (z) {
                    arrayList2.add(dallaVoHistoryItemEntity);
                }
            }
            // A full page holds 50 items. A smaller server page ends paging; items filtered out
            // do not stop paging.
            if (arrayList.size() != 50) {
                this.fragment.hasMore = false;
            }
            // Checked against the adapter before new rows are added, so a load-more page that
            // keeps nothing leaves an existing list visible with the empty view hidden.
            if (arrayList2.size() == 0 && this.fragment.adapter.data.size() == 0) {
                ((LinearLayout) this.fragment.binding.emptyView).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) this.fragment.binding.emptyView).setVisibility(View.GONE);
            }
            // is_refresh 1 replaces the whole list; any other value appends the kept entries to
            // the current data.
            if (isRefresh == 1) {
                this.fragment.adapter.setData(arrayList2);
                this.fragment.adapter.notifyDataSetChangedOnMain();
                return;
            }
            PersonHistoryAdapter adapter = this.fragment.adapter;
            adapter.data.addAll(arrayList2);
            adapter.notifyDataSetChanged();
        }
    }
}
