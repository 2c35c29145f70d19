/*
 * Observes a string holding one page of a paged JSON result, decodes its list with Gson and
 * appends the items to the activity's person-select widget. The value carries a lastId and a
 * resultJson response, and that response's result carries the list and a next flag. Every normal
 * exit clears the activity's scriptSubmitted flag, whether the page was empty, rejected or
 * applied.
 */
package com.privatro.metasearchaichat.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.privatro.baselib.entities.ResponseDataEntity;
import com.privatro.baselib.utils.ResponseParser;
import com.privatro.metasearchaichat.widgets.AiBoxPersonSelectWidget;

import app.debug.AppendPersonsTaskA;

import logging.Logger2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class QuataVikPageObserver implements Observer {
    public final QuataVikAnswerActivity activity;
    public QuataVikPageObserver(QuataVikAnswerActivity activity) { this.activity = activity; }
    @Override
    public final void onChanged(Object value) {
        QuataVikAnswerActivity answerActivity = activity;
        String json = (String) value;
        // An empty or null value ends the update with no change to the widget.
        if (TextUtils.isEmpty(json)) {
            answerActivity.scriptSubmitted = false;
            return;
        }
        JSONObject root = JSON.parseObject(json);
        int lastId = root.getIntValue("lastId");
        ResponseDataEntity response = ResponseParser.parseResponse(root.getString("resultJson"), false);
        if (!response.isNormal) {
            answerActivity.scriptSubmitted = false;
            return;
        }

        String result = response.result;
        JSONObject parseObject = JSON.parseObject(result);
        String list = parseObject.getString("list");
        // The next flag is copied into isRealismSelected even when the page's list turns out
        // empty.
        boolean aBoolean = parseObject.getBooleanValue("next");

        Type type = new SequelModelListTokenB().getType();
        Gson gson = new Gson();
        List sequelListBeans = gson.fromJson(list, type);

        AiBoxPersonSelectWidget widget = answerActivity.binding.personSelectWidget;
        if (widget.animeSequelList == null) {
            widget.animeSequelList = new ArrayList<>();
        }
        widget.isRealismSelected = aBoolean;
        if (sequelListBeans != null && !sequelListBeans.isEmpty()) {
            widget.animeSequelList.addAll(sequelListBeans);
            // With lastId 0 the items only join animeSequelList; with lastId 5 they are also
            // posted to the recycler's message queue, so the append task runs later on the view's
            // thread.
            if (lastId > 0) {
                Logger2.e("dev 插入下一页动漫数据");
                widget.binding.sequelRecycler.post(new AppendPersonsTaskA(widget, sequelListBeans));
            }
        }
        answerActivity.scriptSubmitted = false;
    }
}
