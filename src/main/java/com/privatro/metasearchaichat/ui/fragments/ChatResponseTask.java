/*
 * Runnable that applies the outcome of one chat request to a ChatFragment after hiding its loading
 * state. A failed request keeps the dialogue as the fragment's pending entity and retries it. If
 * its question contains a network keyword it is resent with networking mode 3; otherwise the
 * question is posted to the non-streaming model endpoint, whose reply goes to ToBigModelCallback
 * with the fragment's view model. A successful request is passed to the refusal check with its
 * chat id, client id and scene key, then updates the answer list.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.ToastUtils;
import com.privatro.metasearchaichat.adapters.ChatAnswerAdapter;
import com.privatro.metasearchaichat.viewmodel.SessionViewModel;
import com.privatro.metasearchaichat.viewmodel.ToBigModelCallback;

public final class ChatResponseTask implements Runnable {

    public final ChatFragment callback;

    public final boolean success;

    public final ChatDialogueEntity dialogueEntity;

    public final String clientId;

    public ChatResponseTask(ChatFragment messageDelivery, boolean success, ChatDialogueEntity dialogueEntity, String clientId) {
        this.callback = messageDelivery;
        this.success = success;
        this.dialogueEntity = dialogueEntity;
        this.clientId = clientId;
    }

    @Override
    public final void run() {
        ChatFragment chatFragment = this.callback;
        boolean requestSuccess = this.success;

        ChatDialogueEntity currentDialogue = this.dialogueEntity;
        String clientId = this.clientId;
        chatFragment.hideLoading();

        if (!requestSuccess) {
            // Stored before either retry branch, and the resend below reads it back from this
            // field.
            chatFragment.pendingEntity = currentDialogue;

            if (UserManage.containsNetworkKeyword(currentDialogue.getQuestion())) {
                // Resend the question with networking mode 3
                chatFragment.pendingEntity.autoNetworking = 3;
                chatFragment.sendQuestion(chatFragment.pendingEntity, true);

            } else {
                // Ask the non-streaming model endpoint instead
                SessionViewModel chatSession = chatFragment.chatViewModel;
                String userQuestion = currentDialogue.getQuestion();

                // The form carries the encrypted params, the app code, the fixed incantation id
                // 196 and the raw question as keyword.
                DataService.postEnqueue("https://api.example".concat("/app/to_big_model_not_stream"),
                        com.privatro.baselib.net.FormBodies.builder(
                                "param", AttributionHelper.getEncryptedParams(), "appCode", "deepai")
                                .add("incantationId", String.valueOf(196))
                                .add("keyword", userQuestion).build(),
                        new ToBigModelCallback(chatSession));
            }
        } else {
            chatFragment.warnCheckPresenter.checkChatRefuse(currentDialogue.getChatId() + "",
                    clientId, currentDialogue.getChatScenekey(),
                    currentDialogue.getQuestion()
            );

            // With no dialogues yet, only a warning toast asking the user not to enter prohibited
            // content is shown.
            if (chatFragment.dialogues.size() == 0) {
                ToastUtils.showActivityToast(chatFragment.getFragmentActivity(), "注意：请不要输入违规内容");
            } else {
                // Mark the last answer and refresh its item
                ChatAnswerAdapter answerAdapter = chatFragment.chatAdapter;
                answerAdapter.lastRequesting = Boolean.TRUE;
                // The last index is size minus one; with 5 answers, item 4 is redrawn.
                answerAdapter.notifyItemChanged(answerAdapter.data.size() - 1);
            }
        }
    }
}
