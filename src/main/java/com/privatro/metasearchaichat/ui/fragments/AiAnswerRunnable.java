/*
 * Runs on the picture chat page's handler once a text check has reported, and finishes that check.
 * Loading is hidden first. When the flag is clear, the entity becomes the page's current dialogue
 * and is handled in one of three ways: it is sent as user-chosen networking, it is sent with
 * networking switched on automatically because of a keyword, or the question is posted as a
 * non-streaming model request whose reply goes to the chat view model. When the flag is set, the
 * question goes to the refusal check and a warning toast is shown.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.widget.Toast;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.ToastUtils;
import com.privatro.metasearchaichat.viewmodel.ChatContextResponseCallback;
import com.privatro.metasearchaichat.viewmodel.ChatViewModel;

public final class AiAnswerRunnable implements Runnable {
    public final AiCheckTxtCallback owner;
    public final boolean internetFlag;
    public final ChatDialogueEntity entity;
    public final String scene;

    @Override
    public final void run() {
        // Reads the four constructor values into locals; they are fixed for this run.
        AiCheckTxtCallback owner = this.owner;
        boolean internetFlag = this.internetFlag;
        ChatDialogueEntity entity = this.entity;
        String scene = this.scene;
        // Hiding happens before the branch, so every path, including the refusal one, ends the
        // loading state.
        owner.presenter.hideLoading();
        if (!internetFlag) {
            PicChatFragment2 presenter = owner.presenter;
            // currentDialogue is set to this same object, so the dialogue read back below is the
            // entity itself and its field changes are visible through both references.
            presenter.currentDialogue = entity;
            //联网选择 1: 开启
            if (entity.isInternet == 1) {
                //说明是用户选择的联网
                if (UserManage.isTiaoshiChannel()) {
                    Toast.makeText(presenter.fragmentActivity, "用户自己选择联网，不需要任何的联网判断", Toast.LENGTH_SHORT).show();
                }
                //autoNetworking 2: 用户自己选择的联网 3: 自动触发联网
                ChatDialogueEntity dialogue = presenter.currentDialogue;
                dialogue.autoNetworking = 2;
                presenter.sendDialogue(dialogue);
                //未选择联网时由系统来判断是否需要联网
            } else {
                //如果包含了联网的关键字
                if (UserManage.containsNetworkKeyword(entity.getQuestion())) {
                    ChatDialogueEntity dialogue = presenter.currentDialogue;
                    // A keyword match changes the dialogue before it is sent: isInternet is forced
                    // to 1 and autoNetworking is 3, which tells it apart from the user-chosen case
                    // (2).
                    dialogue.isInternet = 1;
                    dialogue.autoNetworking = 3;
                    presenter.sendDialogue(dialogue);
                } else {
                    ChatViewModel chatViewModel = presenter.mainViewModel;
                    String question = entity.getQuestion();
                    String param = AttributionHelper.getParam();
                    // Here nothing goes through sendDialogue; the form carries the attribution
                    // param, the app code, a fixed incantation id and the question as keyword, and
                    // the reply is handled by a ChatContextResponseCallback bound to the page's
                    // view model.
                    DataService.postEnqueue("https://backend.example".concat("/app/to_big_model_not_stream"),
                            com.privatro.baselib.net.FormBodies.builder("param", param, "appCode", "deepai")
                            .add("incantationId", String.valueOf(196)).add("keyword", question).build(),
                            new ChatContextResponseCallback(chatViewModel));
                }
            }
        } else {
            // Appending to an empty string turns the chat id into text; scene is the result string
            // the check callback passed in.
            owner.presenter.warnCheckPresenter.checkChatRefuse(entity.getChatId() + "", scene, entity.getChatScenekey(), entity
                    .getQuestion());
            ToastUtils.showActivityToast(owner.presenter.getFragmentActivity(), "注意：请不要输入违规内容");
        }
    }

    public AiAnswerRunnable(AiCheckTxtCallback aiCheckTxtCallback, boolean z, ChatDialogueEntity chatDialogueEntity, String
            str) {
        this.owner = aiCheckTxtCallback;
        this.internetFlag = z;
        this.entity = chatDialogueEntity;
        this.scene = str;
    }
}
