/*
 * Asks the user to confirm deleting one chat session, then removes its records and refreshes the
 * history list. Deletion is refused with a toast while StateManager's flag is set and the session
 * ID equals its count. Untagged sessions are deleted by context ID with raw SQL, and the Chat list
 * is reloaded. Tagged sessions are deleted by chat ID, and the Tools or LifeHelp list is reloaded.
 * Deleting the session whose ID matches the count also posts page index -1 to the home view model.
 */
package com.privatro.metasearchaichat.ui;

import android.text.TextUtils;

import app.app.AppInitializer;
import app.chatrecord.ChatRecordDao;
import audio.BufferedAudioStream;
import app.aitool.model.ChatCommand;
import com.privatro.baselib.entities.ChatHistoryPageParam;
import com.privatro.baselib.entities.ChatSessionListEntity;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.baselib.utils.ToastUtils;
import com.privatro.metasearchaichat.manage.StateManager;

// 删除会话（确认弹窗回调）
public final class DeleteSessionAction extends BufferedAudioStream {
    public final ChatSessionListEntity chatSession;
    public final MainActivity mainActivity;

    public DeleteSessionAction(MainActivity mainActivity, ChatSessionListEntity session) {
        this.mainActivity = mainActivity;
        this.chatSession = session;
    }

    @Override
    public final void onAction() {
        DialogUtils.showReminder(
                AppInitializer.getCurrentActivity(),
                "是否删除本条记录",
                "删除",
                "取消",
                false,
                new DialogUtils.ProtocolListener() {
                    @Override
                    public final void onResult(boolean agreed) {
                        if (agreed) {
                            // Both conditions must hold to block the delete; with the flag clear,
                            // even the matching session is deleted.
                            if (StateManager.getInstance().flag && chatSession.id == StateManager.getInstance().count) {
                                ToastUtils.showActivityToast(AppInitializer.getCurrentActivity(), "答案生成中，请完成后再删除新对话");
                            } else {
                                if (TextUtils.isEmpty(chatSession.chattag)) {
                                    ChatRecordDao chatRecordDao = mainActivity.chatRecordDao;
                                    String contextId = chatSession.contextId;
                                    // The DAO's monitor is held around the SQL, so it cannot
                                    // interleave with other blocks synchronized on the same DAO
                                    // object.
                                    synchronized (chatRecordDao) {
                                        try {
                                            // Failures are swallowed, so the list below is
                                            // reloaded even if no rows were removed.
                                            chatRecordDao.database.execSQL("delete from aichatrecord where contextId=?", new Object[]{contextId});
                                        } catch (Exception e) {
                                            // 删除失败时忽略
                                        }
                                    }
                                    ChatHistoryPageParam chatHistoryPageParam = new ChatHistoryPageParam();
                                    chatHistoryPageParam.chatCommand = ChatCommand.Chat;
                                    mainActivity.loadSessionList(chatHistoryPageParam);
                                } else {
                                    mainActivity.chatRecordDao.deleteByChatId(chatSession.chatId);
                                    ChatHistoryPageParam chatHistoryPageParam = new ChatHistoryPageParam();
                                    // chatcategory 1 maps to the Tools list; any other value, such
                                    // as 0 or 2, maps to LifeHelp.
                                    if (chatSession.chatcategory == 1) {
                                        chatHistoryPageParam.chatCommand = ChatCommand.Tools;
                                    } else {
                                        chatHistoryPageParam.chatCommand = ChatCommand.LifeHelp;
                                    }
                                    mainActivity.loadSessionList(chatHistoryPageParam);
                                }

                                // 刷新当前对话
                                if (chatSession.id == StateManager.getInstance().count) {
                                    // postValue hands -1 to observers later on the main thread
                                    // rather than synchronously.
                                    mainActivity.homeViewModel.pageIndex.postValue(-1);
                                }
                            }
                        }
                    }
                });
    }
}
