/*
 * Receives chat-list item callbacks and turns each one into work on the PicChatFragment2 it holds.
 * Answer failures, updates and status changes are posted to the fragment's mainHandler. Reports,
 * regeneration, long presses and tool events act directly on the calling thread. Tool events are
 * reported through mainViewModel with "否" when a tool is shown and "是" when it is clicked. A click
 * also launches the matching activity or, for DeepSeek, may change the target model type. The
 * long-press popup is placed at the coordinates TouchPositionObserver last stored in pageSize and
 * pageIndex.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.PopHistoryContextTool;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.baselib.utils.ToastUtils;
import com.privatro.libimgvideo.PelleTorActivity;
import com.privatro.metasearchaichat.ui.AiDrawPictureActivity;
import com.lorvozo.libaippt.AiPowerPointActivity;
import app.app.AppInitializer;
import app.core.StringUtils;
import app.dialogue.DialogueListener;
import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Routes chat-list item events to the owning PicChatFragment2.
 */
public final class ChatItemActionListener implements DialogueListener {

    /**
     * The fragment whose handler, adapter, popups, store and view models the callbacks use; it is
     * final, so one listener serves one fragment.
     */
    public final PicChatFragment2 chatFragment;

    public ChatItemActionListener(PicChatFragment2 chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onAnswerFailed(int position) {
        // All failure handling runs later on mainHandler's thread, not inside this call; position
        // is captured by the Runnable and used when it runs.
        chatFragment.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The toast goes to whichever activity AppInitializer reports as current when the
                // Runnable runs.
                ToastUtils.showActivityToast(AppInitializer.getCurrentActivity(), "回答超时，请稍后重试");
                chatFragment.updateStopButton(2, false);
                chatFragment.chatAdapter.notifyItemChanged(position);
                // Reload runs after the item refresh so the list is rebuilt with the failed position
                // already marked.
                PicChatFragment2.reloadChatList(chatFragment);
            }
        });

    }

    @Override
    public void onReportClicked(com.privatro.baselib.entities.ChatDialogueEntity chatDialogue) {
        // A new PopIllegalReport is built on every report click and stored in the fragment's
        // illegalReportPopup field, replacing any earlier one, so the lines below act on the
        // newest popup.
        PopIllegalReport illegalReportPopup = chatFragment.illegalReportPopup =
                new PopIllegalReport(chatFragment.getFragmentActivity());
        String targetId = "" + chatDialogue.getChatId();
        // The report type is chosen from the chat category: category 1 gives 3, and any other
        // category gives 1. The target id is the chat id as a string, so chat id 42 gives "42".
        illegalReportPopup.setReportTarget(chatDialogue.getChatcategory() == 1 ? 3 : 1, targetId);
        // The answer text, not the question, is attached as the reported text.
        chatFragment.illegalReportPopup.reportedText = chatDialogue.getAnswer();
        chatFragment.illegalReportPopup.showPopupWindow();
        BasePopupWindow popupWindow = chatFragment.illegalReportPopup;
        // The dismiss callback is installed after showPopupWindow() runs on the popup, and PopupDismissClearN
        // receives the fragment.
        popupWindow.setOnDismissListener(new PopupDismissClearN(chatFragment));
    }

    @Override
    public void onUpdated(com.privatro.baselib.entities.ChatDialogueEntity dialogue) {
        // On mainHandler the stop button is reset first in every case. The list is reloaded from
        // chatStore only when the fragment holds exactly one dialogue. A null list, or one with 0
        // or 2 or more items, stays as it is.
        chatFragment.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                chatFragment.updateStopButton(2, false);
                List<ChatDialogueEntity> chatDialogues = chatFragment.chatDialogues;
                if (chatDialogues == null || chatDialogues.size() != 1) {
                    return;
                }
                ArrayList<ChatDialogueEntity> list = chatFragment.chatStore.queryByContextId(dialogue.contextId);
                // The stored list for the updated dialogue's contextId replaces the in-memory
                // list, and syncCurrentContextId is called only after that swap.
                chatFragment.chatDialogues = list;
                chatFragment.syncCurrentContextId();
                return;
            }
        });
    }

    @Override
    public void onRegenerate(com.privatro.baselib.entities.ChatDialogueEntity dialogue) {
        chatFragment.chatAdapter.stopVoicePlayback();
        String question = dialogue.getQuestion();
        // Voice playback is stopped first. The new entity reuses the old question, chatType and
        // picDetail, but takes the fragment's current catalogue, the think flag recomputed from
        // the question, the current online-search flag and the current time. Only this new entity
        // is passed to submitChat.
        com.privatro.baselib.entities.ChatDialogueEntity newDialogue = new com.privatro.baselib.entities.ChatDialogueEntity(
                question,
                chatFragment.chatCatalogue,
                System.currentTimeMillis(),
                dialogue.chatType,
                dialogue.picDetail,
                chatFragment.getThinkFlag(question),
                chatFragment.getOnlineSearchFlag()
        );
        chatFragment.submitChat(newDialogue);
    }

    @Override
    public void onDeleteAllRequested(com.privatro.baselib.entities.ChatDialogueEntity dialogue) {
        
    }

    @Override
    public void onQuestionLongClicked(com.privatro.baselib.entities.ChatDialogueEntity chatDialogueEntity) {
        chatFragment.chatAdapter.stopVoicePlayback();
        // Stops voice playback, then opens a fresh PopHistoryContextTool whose contextListener is
        // a ChatDeleteAction bound to this fragment and the pressed dialogue.
        chatFragment.historyContextPopup = new PopHistoryContextTool(chatFragment.getFragmentActivity());
        chatFragment.historyContextPopup.contextListener = new ChatDeleteAction(chatFragment, chatDialogueEntity);
        chatDialogueEntity.getAnswer();
        String question = chatDialogueEntity.getQuestion();
        // With model type 0 the popup content is the user bean's aiDeepSeekCopy; with any other
        // model type it is the pressed question.
        String content = UserManage.getUserBean().currentModelType == 0 ? UserManage.getUserBean().aiDeepSeekCopy : question;
        chatFragment.historyContextPopup.bindData(1, "" + chatDialogueEntity.getChatId(), content);
        com.privatro.baselib.utils.DebugLines.appendAndLog(new StringBuilder().append("长按的位置 = ").append(chatFragment.pageSize)
                .append(" , "), chatFragment.pageIndex);
        // pageSize and pageIndex hold the x and y of the last ACTION_DOWN stored by
        // TouchPositionObserver, so a press at (120.6, 480.2) places the popup at (120, 480).
        chatFragment.historyContextPopup.showAtPosition(chatFragment.pageSize, chatFragment.pageIndex);
    }

    /**
     * Reports a displayed tool with flag "否". The first matching name test wins, so a name
     * containing both "DeepSeek" and "AI绘图" counts as DeepSeek, and a name matching none reports
     * nothing.
     */
    @Override
    public void onToolShown(String toolName, com.privatro.baselib.entities.ChatDialogueEntity chatDialogueEntity) {
        if (toolName.contains("DeepSeek")) {
            com.privatro.baselib.entities.ChatDialogueEntity entity = chatDialogueEntity;
            // In every branch a positive reportId calls only reportClick with that id. Zero or a
            // negative value calls reportButton instead, with the dialogue id, tool label, answer,
            // flag and chat id.
            if (entity.reportId > 0) {
                chatFragment.mainViewModel.reportClick(chatDialogueEntity.reportId, "否");
            } else {
                chatFragment.mainViewModel.reportButton(chatDialogueEntity.id, "DeepSeek", chatDialogueEntity.getAnswer(), "否", chatDialogueEntity.getChatId());
            }
        } else if(toolName.contains("AI绘图")){
                    com.privatro.baselib.entities.ChatDialogueEntity entity = chatDialogueEntity;
                    if (entity.reportId > 0) {
                        chatFragment.mainViewModel.reportClick(chatDialogueEntity.reportId, "否");
                    } else {
                        chatFragment.mainViewModel.reportButton(chatDialogueEntity.id, "AI绘图", chatDialogueEntity.getAnswer(), "否", chatDialogueEntity.getChatId());
                    }
        }else if (toolName.contains("一键PPT")) {
            com.privatro.baselib.entities.ChatDialogueEntity entity = chatDialogueEntity;
            if (entity.reportId > 0) {
                chatFragment.mainViewModel.reportClick(chatDialogueEntity.reportId, "否");
            } else {
                chatFragment.mainViewModel.reportButton(chatDialogueEntity.id, "一键PPT", chatDialogueEntity.getAnswer(), "否", chatDialogueEntity.getChatId());
            }
        } else if (toolName.contains("图生视频")) {
            com.privatro.baselib.entities.ChatDialogueEntity entity = chatDialogueEntity;
            if (entity.reportId > 0) {
                Logger2.e(StringUtils.newBuilder("wdc reportId=").append(entity.reportId)
                        .append("，图生视频展示").toString());
                chatFragment.mainViewModel.reportClick(chatDialogueEntity.reportId, "否");
            } else {
                chatFragment.mainViewModel.reportButton(chatDialogueEntity.id, "图生视频", chatDialogueEntity.getAnswer(), "否", chatDialogueEntity.getChatId());
            }
        }
    }

    /**
     * Uses the same branch order and reportId rule as onToolShown but reports "是". Before
     * reporting, the AI drawing, PPT and video branches start AiDrawPictureActivity,
     * AiPowerPointActivity or PelleTorActivity from the fragment's fragmentActivity.
     */
    @Override
    public void onToolClicked(String toolName, com.privatro.baselib.entities.ChatDialogueEntity chatDialogueEntity) {
        // Here the video branch matches "去制作视频", while onToolShown matches "图生视频"; both report under
        // the label "图生视频".
        if (toolName.contains("DeepSeek")) {
            // The target model type is set to 0 only when the current type differs. An empty
            // string is posted to aiViewModel.stringValue in both cases.
            if (UserManage.getUserBean().currentModelType != 0) {
                UserManage.setTargetModelType(0);
                chatFragment.aiViewModel.stringValue.postValue("");
            } else {
                chatFragment.aiViewModel.stringValue.postValue("");
            }
            com.privatro.baselib.entities.ChatDialogueEntity entity = chatDialogueEntity;
            if (entity.reportId > 0) {
                chatFragment.mainViewModel.reportClick(chatDialogueEntity.reportId, "是");
            } else {
                chatFragment.mainViewModel.reportButton(chatDialogueEntity.id, "DeepSeek", chatDialogueEntity.getAnswer(), "是", chatDialogueEntity.getChatId());
            }
        }else if(toolName.contains("AI绘图")){
            AiDrawPictureActivity.launch(chatFragment.fragmentActivity);
            com.privatro.baselib.entities.ChatDialogueEntity entity = chatDialogueEntity;
            if (entity.reportId > 0) {
                chatFragment.mainViewModel.reportClick(chatDialogueEntity.reportId, "是");
            } else {
                chatFragment.mainViewModel.reportButton(chatDialogueEntity.id, "AI绘图", chatDialogueEntity.getAnswer(), "是", chatDialogueEntity.getChatId());
            }
        }else if (toolName.contains("一键PPT")) {
            AiPowerPointActivity.start(chatFragment.fragmentActivity);
            com.privatro.baselib.entities.ChatDialogueEntity entity = chatDialogueEntity;
            if (entity.reportId > 0) {
                chatFragment.mainViewModel.reportClick(chatDialogueEntity.reportId, "是");
            } else {
                chatFragment.mainViewModel.reportButton(chatDialogueEntity.id, "一键PPT", chatDialogueEntity.getAnswer(), "是", chatDialogueEntity.getChatId());
            }
        } else if (toolName.contains("去制作视频")) {
            PelleTorActivity.start(chatFragment.fragmentActivity);
            com.privatro.baselib.entities.ChatDialogueEntity entity = chatDialogueEntity;
            if (entity.reportId > 0) {
                Logger2.e(StringUtils.newBuilder("wdc reportId=").append(entity.reportId)
                        .append("，图生视频点击").toString());
                chatFragment.mainViewModel.reportClick(chatDialogueEntity.reportId, "是");
            } else {
                chatFragment.mainViewModel.reportButton(chatDialogueEntity.id, "图生视频", chatDialogueEntity.getAnswer(), "是", chatDialogueEntity.getChatId());
            }
        }
    }

    @Override
    public void onStatusChanged(int scrollType, Boolean showStopButton) {
        // The scroll type and stop-button flag are handed to updateStopButton on the main handler.
        chatFragment.mainHandler.post(new LoadingStateTask(this, showStopButton, scrollType));
    }
}
