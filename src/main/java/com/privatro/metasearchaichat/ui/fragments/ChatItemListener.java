/*
 * Handles per-item events from the chat list for a ChatFragment, working directly on its adapter,
 * repository, view model and popups. Scroll updates, completed answers and answer timeouts are
 * posted to the fragment's mainHandler, so that view work runs on that handler's thread. Tool
 * cards are recorded through the view model: when the entity's reportId is not above zero a report
 * is created, otherwise its status is updated, with "否" for a show and "是" for a click. Report,
 * delete-all and long-press actions open popups or dialogs whose outcomes call back into the
 * fragment.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.PopHistoryContextTool;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.libimgvideo.PelleTorActivity;
import com.privatro.metasearchaichat.adapters.ChatAnswerAdapter;
import com.privatro.metasearchaichat.ui.AiDrawPictureActivity;
import com.lorvozo.libaippt.AiPowerPointActivity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import app.chatrecord.ChatRecordDao;
import app.dialogue.DialogueListener;
import logging.Logger2;
import app.core.StringUtils;

public final class ChatItemListener implements DialogueListener {
    public final ChatFragment chatFragment;

    public ChatItemListener(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public final void onStatusChanged(int scrollType, Boolean showStopButton) {
        // The scroll work is wrapped in ChatScrollRunnable and posted, so handleScroll runs later
        // on the handler rather than inside this callback.
        this.chatFragment.mainHandler.post(new ChatScrollRunnable(this, showStopButton, scrollType));
    }

    @Override
    public final void onReportClicked(ChatDialogueEntity chatDialogueEntity) {
        // Resets the adapter's voice icon before the popup opens, as onRegenerate and
        // onDeleteAllRequested also do.
        this.chatFragment.chatAdapter.resetVoiceIcon();
        ChatFragment chatFragment = this.chatFragment;
        // A new popup is built for every report and stored on the fragment, replacing any earlier
        // one.
        PopIllegalReport report = chatFragment.illegalReportPopup = new PopIllegalReport(chatFragment.getFragmentActivity());
        // String concatenation turns the chat id into text for the popup; for example, 42 becomes
        // "42".
        String chatId = "" + chatDialogueEntity.getChatId();
        // category 1 is reported as type 3, everything else as type 1
        report.setReportTarget(chatDialogueEntity.getChatcategory() == 1 ? 3 : 1, chatId);
        // The answer text is handed to the popup as the content being reported.
        chatFragment.illegalReportPopup.reportedText = chatDialogueEntity.getAnswer();
        chatFragment.illegalReportPopup.showPopupWindow();
        BasePopupWindow window = chatFragment.illegalReportPopup;
        // hand the fragment's listener to the popup helper
        window.setOnDismissListener(new ReportDismissListener(chatFragment));
    }

    @Override
    public final void onUpdated(ChatDialogueEntity chatDialogueEntity) {
        this.chatFragment.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                Logger2.e(StringUtils.newBuilder("wdc chatComplete_mChatContentList.size()=").append(ChatItemListener.this.chatFragment.dialogues.size()).toString());
                // Once an answer is complete, scroll type 2 is requested with the stop button
                // hidden.
                ChatItemListener.this.chatFragment.handleScroll(2, false);
                List<ChatDialogueEntity> dialogues = ChatItemListener.this.chatFragment.dialogues;
                // When the fragment holds exactly one dialogue, that list is replaced with the
                // repository's rows for this entity's contextId, and then saveContextId runs.
                if (dialogues != null && dialogues.size() == 1) {
                    ArrayList<ChatDialogueEntity> queryByContextId = ChatItemListener.this.chatFragment.chatRepository.queryByContextId(chatDialogueEntity.contextId);
                    ChatItemListener.this.chatFragment.dialogues = queryByContextId;
                    ChatItemListener.this.chatFragment.saveContextId();
                }
            }
        });
        // Separately from the posted work, the recycler runs the fragment's scrollToBottomTask
        // after 100 ms.
        this.chatFragment.binding.chatRecycler.postDelayed(this.chatFragment.scrollToBottomTask, 100L);
    }

    @Override
    public final void onRegenerate(ChatDialogueEntity chatDialogueEntity) {
        this.chatFragment.chatAdapter.resetVoiceIcon();
        // Regenerating sends the original question again as a new ChatDialogueEntity stamped with
        // the current time and the fragment's freeCatalogue; the old entry is left unchanged.
        this.chatFragment.requestAnswer(new ChatDialogueEntity(chatDialogueEntity.getQuestion(), this.chatFragment.freeCatalogue, System.currentTimeMillis()));
    }

    @Override
    public final void onAnswerFailed(int position) {
        // Timeout handling is posted to the handler; TimeoutRunnable shows a toast and then posts
        // RetryRunnable for this position.
        this.chatFragment.mainHandler.post(new TimeoutRunnable(this, position));
    }

    @Override
    public final void onToolShown(String toolName, ChatDialogueEntity chatDialogueEntity) {
        Logger2.e("wdc 展示");
        // Tool names are matched by substring in this order, and a name that matches none of them
        // is ignored.
        if (toolName.contains("AI绘图")) {
            if (chatDialogueEntity.reportId > 0) {
                Logger2.e("wdc reportId=" + chatDialogueEntity.reportId + "，AI绘图展示");
                this.chatFragment.chatViewModel.updateReportStatus(chatDialogueEntity.reportId, "否");
                return;
            }
            this.chatFragment.chatViewModel.reportAnswer(chatDialogueEntity.id, "AI绘图", chatDialogueEntity.getAnswer(), "否", chatDialogueEntity.getChatId());
            return;
        } else if (toolName.contains("一键PPT")) {
            if (chatDialogueEntity.reportId > 0) {
                Logger2.e("wdc reportId=" + chatDialogueEntity.reportId + "，一键PPT展示");
                this.chatFragment.chatViewModel.updateReportStatus(chatDialogueEntity.reportId, "否");
                return;
            }
            this.chatFragment.chatViewModel.reportAnswer(chatDialogueEntity.id, "一键PPT", chatDialogueEntity.getAnswer(), "否", chatDialogueEntity.getChatId());
            return;
        } else if (toolName.contains("图生视频")) {
            if (chatDialogueEntity.reportId > 0) {
                Logger2.e("wdc reportId=" + chatDialogueEntity.reportId + "，图生视频展示");
                this.chatFragment.chatViewModel.updateReportStatus(chatDialogueEntity.reportId, "否");
                return;
            }
            this.chatFragment.chatViewModel.reportAnswer(chatDialogueEntity.id, "图生视频", chatDialogueEntity.getAnswer(), "否", chatDialogueEntity.getChatId());
            return;
        }
    }

    @Override
    public final void onToolClicked(String toolName, ChatDialogueEntity chatDialogueEntity) {
        Logger2.e("wdc 点击");
        // A click opens the matching tool first, then records status "是" in the same way as
        // onToolShown: update if reportId > 0, otherwise create.
        if (toolName.contains("AI绘图")) {
            // The tool's screen is launched first, whichever reporting branch follows.
            AiDrawPictureActivity.launch(this.chatFragment.fragmentActivity);
            if (chatDialogueEntity.reportId > 0) {
                Logger2.e("wdc reportId=" + chatDialogueEntity.reportId + "，AI绘图点击");
                this.chatFragment.chatViewModel.updateReportStatus(chatDialogueEntity.reportId, "是");
                return;
            }
            this.chatFragment.chatViewModel.reportAnswer(chatDialogueEntity.id, "AI绘图", chatDialogueEntity.getAnswer(), "是", chatDialogueEntity.getChatId());
        } else if (toolName.contains("一键PPT")) {
            AiPowerPointActivity.start(this.chatFragment.fragmentActivity);
            if (chatDialogueEntity.reportId > 0) {
                Logger2.e("wdc reportId=" + chatDialogueEntity.reportId + "，一键PPT点击");
                this.chatFragment.chatViewModel.updateReportStatus(chatDialogueEntity.reportId, "是");
                return;
            }
            this.chatFragment.chatViewModel.reportAnswer(chatDialogueEntity.id, "一键PPT", chatDialogueEntity.getAnswer(), "是", chatDialogueEntity.getChatId());
        } else if (toolName.contains("去制作视频")) {
            PelleTorActivity.start(this.chatFragment.fragmentActivity);
            if (chatDialogueEntity.reportId > 0) {
                Logger2.e("wdc reportId=" + chatDialogueEntity.reportId + "，图生视频点击");
                this.chatFragment.chatViewModel.updateReportStatus(chatDialogueEntity.reportId, "是");
                return;
            }
            this.chatFragment.chatViewModel.reportAnswer(chatDialogueEntity.id, "图生视频", chatDialogueEntity.getAnswer(), "是", chatDialogueEntity.getChatId());
        }
    }

    @Override
    public final void onDeleteAllRequested(ChatDialogueEntity chatDialogueEntity) {
        this.chatFragment.chatAdapter.resetVoiceIcon();
        // Nothing is cleared or deleted unless the reminder dialog reports confirmation.
        DialogUtils.showReminder(this.chatFragment.getFragmentActivity(), "是否删除所有对话记录", "删除", "取消", false, new DialogUtils.ProtocolListener() {
            @Override
            public final void onResult(boolean confirmed) {
                if (confirmed) {
                    Logger2.e("wdc 删除chatid=" + chatDialogueEntity.getChatId());
                    ChatAnswerAdapter adapter = ChatItemListener.this.chatFragment.chatAdapter;
                    // The visible list is emptied first; then every stored record with this
                    // entity's contextId is removed, and the history is reloaded.
                    adapter.data.clear();
                    adapter.notifyDataSetChanged();
                    ChatRecordDao store = ChatItemListener.this.chatFragment.chatRepository;
                    String contextId = chatDialogueEntity.contextId;
                    // The delete runs while holding the ChatRecordDao's monitor, so it cannot
                    // interleave with other code that synchronizes on the same store.
                    synchronized (store) {
                        try {
                            store.db.execSQL("delete from aichatrecord where contextId=?", new Object[]{contextId});
                        } catch (Exception e) {
                            // a failed delete is ignored
                        }
                    }
                    ChatItemListener.this.chatFragment.reloadChatHistory();
                }
            }
        });
    }

    @Override
    public final void onQuestionLongClicked(ChatDialogueEntity chatDialogueEntity) {
        ChatFragment chatFragment = this.chatFragment;
        // Each long press creates a new history popup, with a DeleteChatAction bound to this
        // entity as its listener.
        chatFragment.historyContextPopup = new PopHistoryContextTool(chatFragment.getFragmentActivity());
        DeleteChatAction listener = new DeleteChatAction(chatFragment, chatDialogueEntity);
        chatFragment.historyContextPopup.contextListener = listener;
        chatDialogueEntity.getAnswer();
        String question = chatDialogueEntity.getQuestion();
        // In the channel reported by UserManage.isTiaoshiChannel, the popup shows text taken from
        // the user bean instead of the question.
        String content = UserManage.isTiaoshiChannel() ? UserManage.getUserBean().aiDeepSeekCopy : question;
        chatFragment.historyContextPopup.bindData(1, "" + chatDialogueEntity.getChatId(), content);
        com.privatro.baselib.utils.DebugLines.appendAndLog(new StringBuilder().append("长按的位置 = ").append(chatFragment.lastVisibleIndex)
                .append(" , "), chatFragment.firstVisibleIndex);
        // The popup is placed using the fragment's last and first visible indices, in that order.
        chatFragment.historyContextPopup.showAtPosition(chatFragment.lastVisibleIndex, chatFragment.firstVisibleIndex);
    }
}
