/*
 * Handles one page of the realistic person list, given as a JSON string, and appends it to the
 * person select widget. The outer object carries lastId and a resultJson envelope. The list and
 * next fields are read only when the envelope is normal. Each branch that finishes clears the
 * activity's isLoadingPage flag so another page can be requested.
 */
package com.privatro.metasearchaichat.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.ResponseDataEntity;
import com.privatro.baselib.utils.ResponseParser;
import com.privatro.metasearchaichat.widgets.AiBoxPersonSelectWidget;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import json.JsonParser;
import logging.Logger2;
import app.debug.AppendPersonsTaskA;

public final class PagedListObserver implements Observer {

    public final QuataVikAnswerActivity activity;

    public PagedListObserver(QuataVikAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        String response = (String) it;
        // An empty or null response only ends loading and leaves the widget untouched.
        if (TextUtils.isEmpty(response)) {
            activity.isLoadingPage = false;
        } else {
            JSONObject object = JSON.parseObject(response);
            int lastId = object.getIntValue("lastId");
            ResponseDataEntity entity = ResponseParser.parseResponse(object.getString("resultJson"), false);
            if (!entity.isNormal) {
                activity.isLoadingPage = false;
            } else {
                JSONObject resultObject = JSON.parseObject(entity.result);
                String listJson = resultObject.getString("list");
                boolean hasNext = resultObject.getBooleanValue("next");
                // 分页列表的元素类型
                Type type = new SequelModelListTokenA().getType();
                List list = (List) new JsonParser().fromJsonByType(listJson, type);
                AiBoxPersonSelectWidget widget = activity.binding.personSelectWidget;
                if (widget.realismSequelList == null) {
                    widget.realismSequelList = new ArrayList<>();
                }
                // next is stored into isAnimeSelected as it stands, even when the page holds no
                // items.
                widget.isAnimeSelected = hasNext;
                if (list != null && list.size() > 0) {
                    widget.realismSequelList.addAll(list);
                    // Example: with lastId 0 and 10 items, they are added to realismSequelList but
                    // not posted. With lastId 20, they are also posted to the recycler as an
                    // AppendPersonsTaskA, which runs on the recycler's UI queue.
                    if (lastId > 0) {
                        Logger2.e("dbg 插入下一页写实数据");
                        widget.binding.sequelRecycler.post(new AppendPersonsTaskA(widget, list));
                    }
                }
                activity.isLoadingPage = false;
            }
        }
    }
}
