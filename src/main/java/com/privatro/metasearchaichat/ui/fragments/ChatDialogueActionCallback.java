/*
 * Handles chat item events for a PicChatFragment. Status, update and timeout events are posted to
 * the fragment's main handler, so their UI work runs on that handler's thread; report, regenerate,
 * tool and long-press events act directly. Tool events map a tool name to a report label. If the
 * entity already has a reportId above 0 they call reportClick, otherwise reportButton. Shown
 * events report "否". Clicked events report "是" and also open the matching screen or, for DeepSeek,
 * switch the model.
 */
package com.privatro.metasearchaichat.ui.fragments;

import app.app.AppInitializer;
import app.dialogue.DialogueListener;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.PopHistoryContextTool;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.baselib.utils.ToastUtils;
import com.privatro.libimgvideo.PelleTorActivity;
import com.privatro.metasearchaichat.ui.AiDrawPictureActivity;
import com.lorvozo.libaippt.AiPowerPointActivity;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public final class ChatDialogueActionCallback implements DialogueListener {
    public ChatDialogueActionCallback(PicChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatusChanged(int scrollType, Boolean showStopButton) {
        // Posting keeps the updateStopButton call on the main handler's thread, whatever thread
        // delivers this status.
        this.fragment.mainHandler.post(new ReportUpdateTask(this, showStopButton, scrollType));
    }

    @Override
    public void onReportClicked(ChatDialogueEntity entity) {
        PicChatFragment target = this.fragment;
        // A new report popup is created on every click and stored on the fragment, replacing any
        // earlier reference.
        target.illegalReportPopup = new PopIllegalReport(target.getFragmentActivity());
        String chatId = "" + entity.getChatId();
        // Chat category 1 is reported with target type 3 and any other category with type 1; the
        // chat id is passed as a string.
        if (entity.getChatcategory() == 1) {
            target.illegalReportPopup.setReportTarget(3, chatId);
        } else {
            target.illegalReportPopup.setReportTarget(1, chatId);
        }

        target.illegalReportPopup.reportedText = entity.getAnswer();
        target.illegalReportPopup.showPopupWindow();
        BasePopupWindow window = target.illegalReportPopup;
        // The dismiss listener is given the fragment, not the popup, and is set only after the
        // popup is shown.
        window.setOnDismissListener(new IllegalReportDismissListener(target));
    }

    @Override
    public void onUpdated(ChatDialogueEntity chatEntity) {
        fragment.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                PicChatFragment target = ChatDialogueActionCallback.this.fragment;
                // Both this update path and the timeout path call updateStopButton(2, FALSE).
                target.updateStopButton(2, Boolean.FALSE);
                List<ChatDialogueEntity> chatList = ChatDialogueActionCallback.this.fragment.chatList;
                // The list is replaced only when it holds exactly one entry: the whole context is
                // queried again and the current chat id resynced. With a null list, or with two or
                // more entries, nothing is reloaded.
                if (chatList != null && chatList.size() == 1) {
                    ArrayList list = ChatDialogueActionCallback.this.fragment.chatRepository.queryByContextId(chatEntity.contextId);
                    PicChatFragment current = ChatDialogueActionCallback.this.fragment;
                    current.chatList = list;
                    current.syncCurrentChatId();
                }
            }
        });
    }

    @Override
    public void onRegenerate(ChatDialogueEntity entity) {
        PicChatFragment target = this.fragment;
        // Any voice widget in the adapter is reset before the new question is submitted.
        target.chatAdapter.resetVoiceWidget();
        // The retry is a new entity, not a resend of the old one. It reuses the old question, chat
        // type and picture detail, and takes the current catalogue, a fresh timestamp and think
        // and search flags computed now.
        ChatDialogueEntity retryEntity = new ChatDialogueEntity(entity.getQuestion(), target.currentCatalogue, System.currentTimeMillis(), entity.chatType, entity.picDetail, target.getThinkFlag(entity.getQuestion()), target.getSearchFlag());
        target.submitQuestion(retryEntity);
    }

    @Override
    public void onAnswerFailed(int position) {
        this.fragment.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                // Position is the adapter index passed to markTimeout, and the list is refreshed
                // afterwards so the timeout state is drawn.
                ToastUtils.showActivityToast(AppInitializer.getCurrentActivity(), "回答超时，请稍后重试");
                PicChatFragment target = ChatDialogueActionCallback.this.fragment;
                target.updateStopButton(2, Boolean.FALSE);
                ChatDialogueActionCallback.this.fragment.chatAdapter.notifyItemChanged(position);
                PicChatFragment.refreshChatList(ChatDialogueActionCallback.this.fragment);
            }
        });
    }

    @Override
    public void onToolShown(String toolName, ChatDialogueEntity entity) {

        // 判断是哪个AI对话
        int activatedDialogueFlag = 0;
        // Names are tested with contains in this order, so a name holding two keywords takes the
        // first match. A name holding none leaves the flag at 0, and nothing is reported.
        if (toolName.contains("DeepSeek")){
            activatedDialogueFlag = 1;
        }else if (toolName.contains("AI绘图")){
            activatedDialogueFlag = 2;
        }else if (toolName.contains("一键PPT")){
            activatedDialogueFlag = 3;
        }else if (toolName.contains("图生视频")){
            activatedDialogueFlag = 5;
        }

        // Each branch makes the same choice. It calls reportClick with the stored reportId when
        // that id is above 0. Otherwise it calls reportButton with the entity id, the tool label,
        // the answer and the chat id. The value "否" is sent in every branch.
        if (activatedDialogueFlag == 1) {
            if (entity.reportId > 0) {
                fragment.uploadViewModel.reportClick(entity.reportId,"否");
            }else {
                fragment.uploadViewModel.reportButton(entity.id,"DeepSeek",entity.getAnswer(),"否",entity.getChatId());
            }
        } else if (activatedDialogueFlag == 2) {
            if (entity.reportId > 0) {
                fragment.uploadViewModel.reportClick(entity.reportId,"否");
            }else {
                fragment.uploadViewModel.reportButton(entity.id,"AI绘图",entity.getAnswer(),"否",entity.getChatId());
            }
        } else if (activatedDialogueFlag == 3) {
            if (entity.reportId > 0) {
                fragment.uploadViewModel.reportClick(entity.reportId,"否");
            }else {
                fragment.uploadViewModel.reportButton(entity.id,"一键PPT",entity.getAnswer(),"否",entity.getChatId());
            }
        } else if (activatedDialogueFlag == 5) {
            if (entity.reportId > 0) {
                Logger2.e("dev reportId="+entity.reportId+"，图生视频展示");
                fragment.uploadViewModel.reportClick(entity.reportId,"否");
            }else {
                fragment.uploadViewModel.reportButton(entity.id,"图生视频",entity.getAnswer(),"否",entity.getChatId());
            }
        }

    }

    @Override
    public void onToolClicked(String toolName, ChatDialogueEntity entity) {
        // Unlike onToolShown, the video branch here matches on "去制作视频", not on "图生视频", though it
        // still reports under "图生视频".
        if (toolName.contains("DeepSeek")) {
            // Target model type 0 is set only when another model is current; the empty string is
            // posted to stringValue in both cases.
            if (UserManage.getUserBean().currentModelType != 0) {
                UserManage.setTargetModelType(0);
                fragment.chatViewModel.stringValue.postValue("");
            }else {
                fragment.chatViewModel.stringValue.postValue("");
            }

            // Same reporting rule as onToolShown, but with the answer "是".
            if (entity.reportId > 0) {
                fragment.uploadViewModel.reportClick(entity.reportId,"是");
            }else {
                fragment.uploadViewModel.reportButton(entity.id,"DeepSeek",entity.getAnswer(),"是",entity.getChatId());
            }
        } else if (toolName.contains("AI绘图")) {
            // This tool and the two below open their screen first and then report.
            AiDrawPictureActivity.launch(fragment.fragmentActivity);
            if (entity.reportId > 0) {
                fragment.uploadViewModel.reportClick(entity.reportId,"是");
            }else {
                fragment.uploadViewModel.reportButton(entity.id,"AI绘图",entity.getAnswer(),"是",entity.getChatId());
            }
        } else if (toolName.contains("一键PPT")) {
            AiPowerPointActivity.start(fragment.fragmentActivity);
            if (entity.reportId > 0) {
                fragment.uploadViewModel.reportClick(entity.reportId,"是");
            }else {
                fragment.uploadViewModel.reportButton(entity.id,"一键PPT",entity.getAnswer(),"是",entity.getChatId());
            }
        } else if (toolName.contains("去制作视频")) {
            PelleTorActivity.start(fragment.fragmentActivity);
            if (entity.reportId > 0) {
                Logger2.e("dev reportId="+entity.reportId+"，图生视频点击");
                fragment.uploadViewModel.reportClick(entity.reportId,"是");
            }else {
                fragment.uploadViewModel.reportButton(entity.id,"图生视频",entity.getAnswer(),"是",entity.getChatId());
            }
        }
    }

    @Override
    public void onDeleteAllRequested(ChatDialogueEntity entity) {
    }

    @Override
    public void onQuestionLongClicked(ChatDialogueEntity entity) {
        // The voice widget is reset before the popup opens, as in onRegenerate.
        fragment.chatAdapter.resetVoiceWidget();

        // A fresh history popup replaces the fragment's reference on every long press. Its buttons
        // are hidden before the delete listener and data are set.
        fragment.historyContextPopup = new PopHistoryContextTool(fragment.getFragmentActivity());
        fragment.historyContextPopup.hideButtons();
        // 长按删除
        fragment.historyContextPopup.contextListener = new DeleteConfirmAction(fragment, entity);

        entity.getAnswer();
        // 调试渠道使用固定文案
        String promptTxt = entity.getQuestion();
        if (UserManage.isTiaoshiChannel()) {
            promptTxt = UserManage.getUserBean().aiDeepSeekCopy;
        }

        // The chat id is turned into a string the same way as in onReportClicked.
        fragment.historyContextPopup.bindData(1, "" + entity.getChatId(), promptTxt);
        com.privatro.baselib.utils.DebugLines.appendAndLog(new StringBuilder().append("长按的位置 = ").append(fragment.pendingIndex)
                .append(" , "), fragment.scrollAnchor);
        // The popup is placed using pendingIndex and scrollAnchor as they stand on the fragment;
        // nothing in this callback sets them.
        fragment.historyContextPopup.showAtPosition(fragment.pendingIndex,fragment.scrollAnchor);
    }

    /**
     * The fragment whose handler, adapter, view models and popup fields these events read or
     * replace.
     */
    public final PicChatFragment fragment;
}
