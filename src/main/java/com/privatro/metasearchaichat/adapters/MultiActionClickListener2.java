/*
 * Routes a click to one of two actions chosen by kind, with owner and item passed as plain objects
 * that each branch casts. Kind 0 handles a tap on a chat-history row, and every other kind
 * confirms a logout from a reminder popup. A caller must pair kind with matching owner and item
 * types, or the casts throw ClassCastException.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Intent;
import android.view.View;

import com.privatro.baselib.entities.AiToolsDirEntity;
import com.privatro.baselib.entities.ChatCatalogueEntity;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.pop.PopReminder;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.ui.ChatActivity;
import com.privatro.metasearchaichat.ui.ChatToolsActivity;
import com.privatro.metasearchaichat.ui.HistoryActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

import razerdp.basepopup.BasePopupWindow;

public final class MultiActionClickListener2 implements View.OnClickListener {
    public final Object owner;
    public final Object item;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                //noinspection ExtractMethodRecommender
                ChatHistoryAdapter adapter = (ChatHistoryAdapter) owner;
                ChatDialogueEntity model = (ChatDialogueEntity) item;

                // While selectedPosition is not -1 the list is in selection mode, so a tap only
                // leaves that mode and redraws every row; a chat opens only when nothing is
                // selected.
                if (adapter.selectedPosition != -1) {
                    adapter.selectedPosition = -1;
                    adapter.notifyDataSetChanged();
                } else if (adapter.listener != null) {
                    // The listener must be a HistoryActivityCallback; its activity supplies the
                    // chat category and is the context used to launch the next screen.
                    HistoryActivity callback = ((HistoryActivity.HistoryActivityCallback) adapter.listener).activity;
                    // Category 1 reopens the dialogue in the tools screen, building the bean from
                    // the scene key with the tag passed for two of its fields, and the chat id is
                    // handed along.
                    if (callback.chatCategory == 1) {
                        AiToolsDirEntity.ChildDirBean bean = new AiToolsDirEntity.ChildDirBean(model.getChatScenekey(), model.getChatTag(), model.getChatTag());
                        ChatToolsActivity.start(callback, bean, model.getChatId());
                    } else {
                        ChatCatalogueEntity catalogueEntity = new ChatCatalogueEntity(model.getChatcategory(),
                                model.getChatScenekey(), model.getChatTag(), model.getChatIcon(), model.getChatId());
                        Intent intent = new Intent(callback, ChatActivity.class);
                        // The catalogue entity travels to ChatActivity as an extra under the key
                        // "catalogue".
                        intent.putExtra("catalogue", catalogueEntity);
                        callback.startActivity(intent);
                    }
                }
                break;
            }
            default: {
                AiBoxPersonalCenterFuncContainer container = (AiBoxPersonalCenterFuncContainer) owner;
                BasePopupWindow popupWindow = (PopReminder) item;

                popupWindow.dismiss();
                // The state is set to -1 before onReload is called, so it has already changed when
                // the container's logout listener runs.
                SpConfig.setUserState(-1);
                container.logoutListener.onReload();
            }
        }
    }

    /**
     * Picks the branch in onClick: 0 for a history row, and any other value for the logout
     * confirmation.
     */
    public final int kind;

    public MultiActionClickListener2(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }
}
