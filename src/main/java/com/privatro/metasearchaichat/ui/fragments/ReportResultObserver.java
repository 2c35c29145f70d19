/*
 * Applies a report result to ChatFragment's chat records. The JSON carries a record id, a chatId,
 * the clicked action name and a param object. Only when param.code is 1 and param.result is a
 * positive report id is that id written to the aichatrecord table, to matching entries in the
 * adapter data and to chatViewModel.updateReport.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.app.AppInitializer;
import app.chatrecord.DatabaseManager;
import logging.Logger2;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.utils.AppUtils;

public final class ReportResultObserver implements Observer {

    public final ChatFragment owner;

    public ReportResultObserver(ChatFragment chatFragment) {
        this.owner = chatFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String json = (String) obj;
        ChatFragment chatFragment = this.owner;
        // An empty result means there is nothing to apply.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(json);
        int intValue = jsonObject.getInteger("id").intValue();
        long longValue = jsonObject.getLong("chatId").longValue();
        String clickName = jsonObject.getString("clickName");
        JSONObject paramObject = jsonObject.getJSONObject("param");
        if (paramObject.getInteger("code").intValue() == 1) {
            int reportId = AppUtils.toInt(paramObject.getInteger("result"));
            if (reportId > 0) {
                SQLiteDatabase databaseManagerDatabase = DatabaseManager.getInstance(AppInitializer.getCurrentActivity()).safeGetDatabase();
                AppInitializer.getCurrentActivity();
                try {
                    // The row id wins over chatId: id=12, chatId=900 updates by id; id=0,
                    // chatId=900 updates by chatid; when both are 0 no row is written.
                    if (intValue > 0) {
                        databaseManagerDatabase.execSQL("update aichatrecord set reportId=? where id=? ", new Object[]{Integer.valueOf(reportId), Integer.valueOf(intValue)});
                    } else if (longValue > 0) {
                        databaseManagerDatabase.execSQL("update aichatrecord set reportId=? where chatid=? ", new Object[]{Integer.valueOf(reportId), Long.valueOf(longValue)});
                    }
                } catch (Exception e) {
                    // a failed update is ignored; the in-memory list is still updated below
                }

                for (ChatDialogueEntity dialogueEntity : (java.util.List<ChatDialogueEntity>) chatFragment.chatAdapter.data) {
                    // The in-memory match needs both id and chatId to equal the result and chatId
                    // to be positive, so a result with chatId 0 updates only the database row,
                    // never the list.
                    if (dialogueEntity.id == intValue && dialogueEntity.getChatId() == longValue && longValue > 0) {
                        dialogueEntity.reportId = reportId;
                    }
                }

                StringBuilder builder = new StringBuilder("trace reportId=").append(reportId).append(",id=").append(intValue).append(",chatid=");
                builder.append(longValue);
                Logger2.error(builder.toString());
                // The view model gets the clicked action name along with the new report id.
                chatFragment.chatViewModel.updateReport(reportId, clickName);
            }
        }
    }
}
