/*
 * Handles the reply to a free-chat session request. An empty reply, or a code other than 1, is
 * logged and dropped. Otherwise the returned contextId is written into stored free-chat records
 * that lack one, set on the fragment's freeCatalogue, and used to restore history on the chat
 * list.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import app.chatrecord.ChatRecordDao;
import com.privatro.baselib.utils.MiscUtils;
import logging.Logger2;

public final class CreateSessionObserver implements Observer<String> {

    public final ChatFragment fragment;

    public CreateSessionObserver(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String str) {
        ChatFragment fragment = this.fragment;
        
        if (TextUtils.isEmpty(str)) {
            Logger2.e("wdc 创建会话失败");
            return;
        }
        JSONObject json = JSON.parseObject(str);
        if (json.getInteger("code") != 1) {
            Logger2.e("wdc 创建会话失败");
            return;
        }
        JSONObject result = json.getJSONObject("result");
        String id = result.getString("contextId");

        // attach the new context id to free-chat records that have none yet
        ChatRecordDao chatRepository = fragment.chatRepository;
        // The update runs while holding the ChatRecordDao's monitor. An exception from execSQL is
        // caught here, so the id is still applied to the catalogue below.
        synchronized (chatRepository) {
            try {
                chatRepository.db.execSQL("update aichatrecord set contextId=? where chatscenekey='free' and contextId is null ",
                        new Object[]{id});
            } catch (Exception e) {
            }
        }
        fragment.freeCatalogue.contextId = id;
        MiscUtils.logConcat("wdc 创建会话成功1_contextId=", id);
        synchronized (fragment) {
            fragment.freeCatalogue.contextId = id;
            // post() defers HistoryChatRestorer to the view's message queue, so it runs on the UI
            // thread after this callback returns.
            fragment.binding.chatRecycler.post(new HistoryChatRestorer(fragment, id));
        }
    }
}
