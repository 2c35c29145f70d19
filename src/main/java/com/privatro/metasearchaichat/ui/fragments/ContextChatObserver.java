/*
 * Loads the chat records of a selected conversation and brings up the chat page that matches them.
 * Each new context id runs onChanged, which reads the rows for that id from the chat record DAO.
 * The chatType of the first row then picks the page: 0 is ChatFragment with sessionViewModel, 1 or
 * 2 is PicChatFragment with voiceViewModel, and 3 or 4 is PicChatFragment2 with imageViewModel.
 * The observer switches pages only when the current page differs, and it always posts the id to
 * that page's view model.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.chatrecord.ChatRecordDao;

import com.privatro.baselib.entities.ChatDialogueEntity;

import java.util.ArrayList;

/**
 * 对话框切换
 */
public final class ContextChatObserver implements Observer<String> {
    /**
     * Owning fragment that supplies the repository, the three view models, the container binding
     * and showFragment.
     */
    public final ChatManageFragment chatFragment;

    public ContextChatObserver(ChatManageFragment frag) {
        chatFragment = frag;
    }

    /**
     * An empty result or a first-row chatType outside 0 to 4 changes nothing on screen.
     */
    @Override
    public final void onChanged(String contextId) {
        ChatManageFragment fragment = chatFragment;
        Log.d("wdc", "contextId=" + contextId);
        ArrayList<ChatDialogueEntity> chats = new ArrayList<>();
        // A null id needs SQL "is null", because an equality test against NULL never matches a row
        // in SQLite.
        if (contextId == null) {
            ChatRecordDao dao = fragment.chatRepository;
            // Holding the DAO's monitor keeps this read from interleaving with any other code that
            // locks the same DAO object.
            synchronized (dao) {
                ArrayList<ChatDialogueEntity> chatList = new ArrayList<>();
                //获取数据
                try {
                    SQLiteDatabase db = dao.db;
                    // Ordering by id puts the lowest id first, so the oldest record's chatType
                    // decides which page is shown.
                    Cursor cursor = db.rawQuery("select * from aichatrecord where contextId is null order by id ", new String[]{});
                    while (cursor.moveToNext()) {
                        // Columns map to the entity constructor in order; note that column
                        // picDetail feeds picDetails and column isThink feeds isThinkMode.
                        int id = cursor.getInt(cursor.getColumnIndex("id"));
                        int chatcategory = cursor.getInt(cursor.getColumnIndex("chatcategory"));
                        long chatid = cursor.getLong(cursor.getColumnIndex("chatid"));
                        String chattag = cursor.getString(cursor.getColumnIndex("chattag"));
                        String chatscenekey = cursor.getString(cursor.getColumnIndex("chatscenekey"));
                        String chaticon = cursor.getString(cursor.getColumnIndex("chaticon"));
                        String prekey = cursor.getString(cursor.getColumnIndex("prekey"));
                        String question = cursor.getString(cursor.getColumnIndex("question"));
                        String answer = cursor.getString(cursor.getColumnIndex("answer"));
                        long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                        int model = cursor.getInt(cursor.getColumnIndex("model"));
                        String thinkContent = cursor.getString(cursor.getColumnIndex("thinkContent"));
                        String contextId2 = cursor.getString(cursor.getColumnIndex("contextId"));
                        int chatType = cursor.getInt(cursor.getColumnIndex("chatType"));
                        String picDetails = cursor.getString(cursor.getColumnIndex("picDetail"));
                        int isThinkMode = cursor.getInt(cursor.getColumnIndex("isThink"));
                        int reportId = cursor.getInt(cursor.getColumnIndex("reportId"));
                        ChatDialogueEntity chatEntity = new ChatDialogueEntity(id, chatcategory, chatid, chattag, chatscenekey, chaticon, prekey
                                , question, answer, timestamp, model, thinkContent, contextId2, chatType, picDetails, isThinkMode, reportId);
                        chatList.add(chatEntity);
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                chats = chatList;
            }
        } else {
            chats = fragment.chatRepository.queryByContextId(contextId);
        }
        Log.d("wdc", "setChatMessage=" + chats.size());
        // Nothing is switched or posted when the conversation has no records.
        if (chats.size() > 0) {
            Fragment curFragment = fragment.getCurrentFragment();
            if (curFragment instanceof ChatFragment) {
                // The text page is already showing for type 0, so only the id is posted and the
                // page reloads in place.
                if (chats.get(0).chatType == 0) {
                    // postValue hands the id to the main thread later; if several posts happen
                    // before delivery, only the last value reaches observers.
                    fragment.sessionViewModel.contextIdResult.postValue(contextId);
                } else if (chats.get(0).chatType == 1 || chats.get(0).chatType == 2) {
                    // The target page is shown in the searchTopBooks container before its view
                    // model receives the id.
                    fragment.showFragment(fragment.getFragmentManager(), PicChatFragment.class, fragment.binding.searchTopBooks.getId());
                    fragment.voiceViewModel.contextId.postValue(contextId);
                } else if (chats.get(0).chatType == 3 || chats.get(0).chatType == 4) {
                    fragment.showFragment(fragment.getFragmentManager(), PicChatFragment2.class, fragment.binding.searchTopBooks.getId());
                    fragment.imageViewModel.contextId.postValue(contextId);
                }
            } else if (curFragment instanceof PicChatFragment) {
                if (chats.get(0).chatType == 0) {
                    fragment.showFragment(fragment.getFragmentManager(), ChatFragment.class, fragment.binding.searchTopBooks.getId());
                    fragment.sessionViewModel.contextIdResult.postValue(contextId);
                } else if (chats.get(0).chatType == 1 || chats.get(0).chatType == 2) {
                    fragment.voiceViewModel.contextId.postValue(contextId);
                } else if (chats.get(0).chatType == 3 || chats.get(0).chatType == 4) {
                    fragment.showFragment(fragment.getFragmentManager(), PicChatFragment2.class, fragment.binding.searchTopBooks.getId());
                    fragment.imageViewModel.contextId.postValue(contextId);
                }
            } else if (curFragment instanceof PicChatFragment2) {
                if (chats.get(0).chatType == 0) {
                    fragment.showFragment(fragment.getFragmentManager(), ChatFragment.class, fragment.binding.searchTopBooks.getId());
                    //把对话记录 填到文字聊天页面
                    fragment.sessionViewModel.contextIdResult.postValue(contextId);
                } else if (chats.get(0).chatType == 1 || chats.get(0).chatType == 2) {
                    fragment.showFragment(fragment.getFragmentManager(), PicChatFragment.class, fragment.binding.searchTopBooks.getId());
                    fragment.voiceViewModel.contextId.postValue(contextId);
                } else if (chats.get(0).chatType == 3 || chats.get(0).chatType == 4) {
                    fragment.imageViewModel.contextId.postValue(contextId);
                }
            }
        }
    }
}
