/*
 * Opens a saved chat record when an observed record id reaches the assistant fragment. The id -1
 * switches to the plain chat tab and clears the input hint. Any other id is read from the
 * aichatrecord table through the fragment's DAO and turned into a dialogue entity. Free-scene
 * records reopen in the chat tab by handing their context id to the view model, unless the
 * StateManager flag blocks the switch. Other records switch to the tools tab and launch an
 * activity chosen by the record's category.
 */
package com.privatro.metasearchaichat.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import app.app.AppInitializer;
import app.chatrecord.ChatRecordDao;
import com.privatro.baselib.entities.AiToolsDirEntity;
import com.privatro.baselib.entities.ChatCatalogueEntity;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.utils.ToastUtils;
import com.privatro.metasearchaichat.manage.StateManager;
import logging.Logger;

public final class ChatPageObserver implements androidx.lifecycle.Observer {
    public final AiChatAssistantFragment host;

    public ChatPageObserver(AiChatAssistantFragment aiChatAssistantFragment) {
        this.host = aiChatAssistantFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ChatDialogueEntity chatDialogueEntity;
        Integer num = (Integer) obj;
        AiChatAssistantFragment fragment = this.host;
        int intValue = num.intValue();
        fragment.getClass();
        Logger.debug("wdc toPointChatPage=" + intValue);
        // -1 means no specific record. postValue applies the empty hint later on the main thread,
        // not synchronously.
        if (intValue == -1) {
            fragment.binding.chatTab.performClick();
            fragment.assistantViewModel.inputHint.postValue("");
            return;
        }
        ChatRecordDao chatRecordDao = fragment.chatDao;
        // The read holds the DAO's lock, so it does not overlap other code that locks the same
        // DAO. The entity stays null if no row matches or the query throws, and then nothing below
        // runs.
        synchronized (chatRecordDao) {
            chatDialogueEntity = null;
            try {
                // The id is bound as a string argument, for example 42 becomes "42". Only the
                // first row of the result is read.
                Cursor rawQuery = chatRecordDao.db.rawQuery("select * from aichatrecord where id=? ", new String[]{"" + intValue});
                if (rawQuery != null && rawQuery.moveToFirst()) {
                    chatDialogueEntity = new ChatDialogueEntity(rawQuery.getInt(rawQuery.getColumnIndex("id")), rawQuery.getInt(rawQuery.getColumnIndex("chatcategory")), rawQuery.getLong(rawQuery.getColumnIndex("chatid")), rawQuery.getString(rawQuery.getColumnIndex("chattag")), rawQuery.getString(rawQuery.getColumnIndex("chatscenekey")), rawQuery.getString(rawQuery.getColumnIndex("chaticon")), rawQuery.getString(rawQuery.getColumnIndex("prekey")), rawQuery.getString(rawQuery.getColumnIndex("question")), rawQuery.getString(rawQuery.getColumnIndex("answer")), rawQuery.getLong(rawQuery.getColumnIndex("timestamp")), rawQuery.getString(rawQuery.getColumnIndex("contextId")), rawQuery.getInt(rawQuery.getColumnIndex("isThink")), rawQuery.getInt(rawQuery.getColumnIndex("reportId")));
                }
                rawQuery.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (chatDialogueEntity != null) {
            if (chatDialogueEntity.getChatScenekey().equals("free")) {
                // While the flag is set, a toast asks the user to wait for the current answer
                // before switching, and the record is not opened.
                if (StateManager.getInstance().flag) {
                    ToastUtils.showActivityToast(AppInitializer.getCurrentActivity(), "答案生成中，请完成后再切换对话");
                    return;
                } else {
                    fragment.binding.chatTab.performClick();
                    // setValue updates synchronously, so this call must run on the main thread.
                    fragment.assistantViewModel.messageText.setValue(chatDialogueEntity.contextId);
                    return;
                }
            }
            fragment.binding.toolsTab.performClick();
            // Category 1 starts the tools activity with a child-directory bean built from the
            // scene key and the tag, passed twice, plus the chat id. Every other category opens
            // ChatActivity with a catalogue entity under the "catalogue" extra.
            if (chatDialogueEntity.getChatcategory() == 1) {
                ChatToolsActivity.start(fragment.fragmentActivity, new AiToolsDirEntity.ChildDirBean(chatDialogueEntity.getChatScenekey(), chatDialogueEntity.getChatTag(), chatDialogueEntity.getChatTag()), chatDialogueEntity.getChatId());
            } else {
                Context context = fragment.fragmentActivity;
                ChatCatalogueEntity chatCatalogueEntity = new ChatCatalogueEntity(chatDialogueEntity.getChatcategory(), chatDialogueEntity.getChatScenekey(), chatDialogueEntity.getChatTag(), chatDialogueEntity.getChatIcon(), chatDialogueEntity.getChatId());
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("catalogue", chatCatalogueEntity);
                context.startActivity(intent);
            }
        }
    }
}
