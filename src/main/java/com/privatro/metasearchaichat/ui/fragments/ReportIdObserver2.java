/*
 * Stores a server-assigned report id for a chat record once a report request succeeds, then passes
 * it on to a click report. The JSON carries the local row id, chatId, clickName and a param object
 * whose code must be 1 and whose result is the report id. An empty string or any other code ends
 * the handling with nothing changed.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.utils.AppUtils;

import app.app.AppInitializer;
import app.chatrecord.DatabaseManager;
import logging.Logger2;

public final class ReportIdObserver2 implements androidx.lifecycle.Observer {
    public final PicChatFragment2 fragment;

    public ReportIdObserver2(PicChatFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object receivedObject) {
        String json = (String) receivedObject;
        PicChatFragment2 fragment = this.fragment;
        int i = fragment.DEFAULT_REFRESH_FLAG;
        if(TextUtils.isEmpty(json))
            return;
        JSONObject jSONObject = JSON.parseObject(json);
        int id = jSONObject.getInteger("id");
        long chatId = jSONObject.getLong("chatId");
        String clickName = jSONObject.getString("clickName");
        JSONObject param = jSONObject.getJSONObject("param");
        int code = param.getInteger("code");
        if (code != 1) {
            return;
        }
        // Only a positive report id is stored and reported; zero or negative results are dropped.
        int reportId = AppUtils.toInt(param.getInteger("result"));
        if (reportId > 0) {
            SQLiteDatabase sqlite = DatabaseManager.getInstance(AppInitializer.getCurrentActivity()).safeGetDatabase();
            AppInitializer.getCurrentActivity();
            try {
                // A positive row id is the preferred key; otherwise a positive chatId is used, and
                // with neither no row is updated. Database errors are ignored, so the in-memory
                // update and the click report still run.
                if (id > 0) {
                    sqlite.execSQL("update aichatrecord set reportId=? where id=? ", new Object[]{reportId, id});
                }else if(chatId>0){
                    sqlite.execSQL("update aichatrecord set reportId=? where chatid=? ", new Object[]{reportId, chatId});
                }
            } catch (Exception e) {
                // 数据库更新失败时忽略
            }
            for (ChatDialogueEntity entity : (java.util.List<ChatDialogueEntity>) fragment.chatAdapter.data) {
                // A list entity changes only when both its id and chatId match and chatId is
                // positive; for example id 5 with chatId 0 updates the database row but no list
                // entry.
                if(entity.id==id&&entity.getChatId()==chatId){
                    if(chatId>0)
                        entity.reportId=reportId;
                }
            }
            Logger2.e("wdc reportId="+reportId+",id="+id+",chatid="+chatId);
            // The report goes through mainViewModel with the click name taken from the same
            // message.
            fragment.mainViewModel.reportClick(reportId,clickName);
        }
    }
}
