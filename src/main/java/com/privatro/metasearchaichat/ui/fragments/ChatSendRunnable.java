/*
 * Carries out the send step for a chat dialogue on PicChatFragment after hiding its loading
 * indicator. When isRegenerate is false, the dialogue becomes currentDialogue and its chat type,
 * internet flag and question text decide how it is sent; when true, a refusal check is run and a
 * warning toast shown.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.widget.Toast;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.ToastUtils;
import com.privatro.metasearchaichat.viewmodel.BoxChatViewModel;
import com.privatro.metasearchaichat.viewmodel.BoxContextResponseCallback;

public final class ChatSendRunnable implements Runnable {

    public final PicChatFragment host;
    public final boolean isRegenerate;
    public final ChatDialogueEntity dialogue;
    public final String question;

    public ChatSendRunnable(PicChatFragment sendCallback, boolean isRegenerate, ChatDialogueEntity chatDialogueEntity, String question) {
        this.host = sendCallback;
        this.isRegenerate = isRegenerate;
        this.dialogue = chatDialogueEntity;
        this.question = question;
    }

    @Override
    public final void run() {
        PicChatFragment sendCallback = this.host;
        boolean regenerate = this.isRegenerate;
        ChatDialogueEntity dialogue = this.dialogue;
        String questionText = this.question;
        sendCallback.hideLoading();
        // currentDialogue is set to dialogue first, so each dialogueEntity read below is that same
        // object.
        if (!regenerate) {
            PicChatFragment picChatFragment = sendCallback;
            picChatFragment.currentDialogue = dialogue;
            // chatType 2 is always sent with isInternet and autoNetworking cleared to 0; the toast
            // appears only on the lanvanor channel.
            if (dialogue.chatType == 2) {
                if (UserManage.isLanvanorChannel()) {
                    Toast.makeText(picChatFragment.fragmentActivity, "\u8c46\u5305\u4e0a\u4f20\u6587\u4ef6\uff0c\u4e0d\u8054\u7f51", Toast.LENGTH_SHORT).show();
                }
                ChatDialogueEntity dialogueEntity = picChatFragment.currentDialogue;
                dialogueEntity.isInternet = 0;
                dialogueEntity.autoNetworking = 0;
                picChatFragment.sendDialogue(dialogueEntity);
            } else if (dialogue.isInternet == 1) {
                if (UserManage.isLanvanorChannel()) {
                    Toast.makeText(picChatFragment.fragmentActivity, "\u7528\u6237\u81ea\u5df1\u9009\u62e9\u8054\u7f51\uff0c\u4e0d\u9700\u8981\u4efb\u4f55\u7684\u8054\u7f51\u5224\u65ad", Toast.LENGTH_SHORT).show();
                }
                ChatDialogueEntity dialogueEntity = picChatFragment.currentDialogue;
                dialogueEntity.autoNetworking = 2;
                picChatFragment.sendDialogue(dialogueEntity);
            } else if (UserManage.containsNetworkKeyword(dialogue.getQuestion())) {
                ChatDialogueEntity dialogueEntity = picChatFragment.currentDialogue;
                dialogueEntity.isInternet = 1;
                dialogueEntity.autoNetworking = 3;
                picChatFragment.sendDialogue(dialogueEntity);
            } else {
                // Otherwise the question is posted to the non-streaming model endpoint with
                // encrypted params, an app code, a fixed incantation id and the question as
                // keyword; sendDialogue is not called here, and BoxContextResponseCallback hands
                // the reply to uploadViewModel.
                BoxChatViewModel aiBoxChatViewModel = picChatFragment.uploadViewModel;
                String question = dialogue.getQuestion();
                String encryptedParams = AttributionHelper.getEncryptedParams();
                DataService.postEnqueue("https://api.example".concat("/app/to_big_model_not_stream"),
                        com.privatro.baselib.net.FormBodies.builder("param", encryptedParams, "appCode", "deepai")
                                .add("incantationId", String.valueOf(196)).add("keyword", question).build(),
                        new BoxContextResponseCallback(aiBoxChatViewModel));
            }
        } else {
            // The chat id is passed as a string, along with both the given question text and the
            // dialogue's own question.
            sendCallback.warnCheckPresenter.checkChatRefuse("" + dialogue.getChatId(), questionText, dialogue.getChatScenekey(), dialogue.getQuestion());
            ToastUtils.showToast(sendCallback.getFragmentActivity(), "\u6ce8\u610f\uff1a\u8bf7\u4e0d\u8981\u8f93\u5165\u8fdd\u89c4\u5185\u5bb9");
        }
    }
}
