/*
 * Links a report id from the server to a chat record. The JSON carries a local row id, a chat id,
 * a click name and the server response under "param". When param.code is 1 and its result converts
 * to a positive id, the aichatrecord table is updated, matching chat adapter entries get the same
 * reportId, and a click report is sent through the upload view model. Any other input does
 * nothing.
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

public final class ReportIdObserver implements androidx.lifecycle.Observer {
    public final PicChatFragment chatDialogueFragment;

    public ReportIdObserver(PicChatFragment picChatFragment) {
        this.chatDialogueFragment = picChatFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String json = (String) obj;
        PicChatFragment picChatFragment = this.chatDialogueFragment;
        picChatFragment.getClass();
        if (!TextUtils.isEmpty(json)) {
            JSONObject parseObject = JSON.parseObject(json);
            // Both "id" and "chatId" must be present; a missing key throws on unboxing.
            int id = parseObject.getInteger("id").intValue();
            long chatId = parseObject.getLong("chatId").longValue();
            String clickName = parseObject.getString("clickName");
            JSONObject param = parseObject.getJSONObject("param");
            if (param.getInteger("code").intValue() == 1) {
                int reportId = AppUtils.toInt(param.getInteger("result"));
                // A result that converts to zero or less stops here, with no database write and no
                // report.
                if (reportId > 0) {
                    SQLiteDatabase safeGetDatabase = DatabaseManager.getInstance(AppInitializer.getCurrentActivity()).safeGetDatabase();
                    AppInitializer.getCurrentActivity();
                    // The row id takes priority: a positive id updates by id; otherwise a positive
                    // chatId updates by chatid; otherwise no row is touched. Exceptions from
                    // either statement are swallowed, so the in-memory update and the report still
                    // run.
                    if (id > 0) {
                        try {
                            try {
                                safeGetDatabase.execSQL("update aichatrecord set reportId=? where id=? ", new Object[]{Integer.valueOf(reportId), Integer.valueOf(id)});
                            } catch (Exception unused) {
                            }
                        } catch (Throwable th) {
                            throw th;
                        }
                    } else if (chatId > 0) {
                        try {
                            try {
                                safeGetDatabase.execSQL("update aichatrecord set reportId=? where chatid=? ", new Object[]{Integer.valueOf(reportId), Long.valueOf(chatId)});
                            } catch (Exception unused2) {
                            }
                        } catch (Throwable th2) {
                            throw th2;
                        }
                    }
                    // An entry must match on both id and chatId, and chatId must be positive. For
                    // example, id=5 with chatId=0 updates table row 5 but changes no adapter
                    // entry.
                    for (ChatDialogueEntity chatDialogueEntity : (java.util.List<ChatDialogueEntity>) picChatFragment.chatAdapter.data) {
                        if (chatDialogueEntity.id == id && chatDialogueEntity.getChatId() == chatId && chatId > 0) {
                            chatDialogueEntity.reportId = reportId;
                        }
                    }
                    Logger2.e("wdc reportId=" + reportId + ",id=" + id + ",chatid=" + chatId);
                    // The click report is sent with the new id whether or not any table row or
                    // list entry matched.
                    picChatFragment.uploadViewModel.reportClick(reportId, clickName);
                }
            }
        }
    }
}
