/*
 * Reacts to a new context id for the free chat page: an empty id starts a request for a new
 * context on the server, and an existing id is stored and its history is restored in the chat
 * list.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.MiscUtils;
import com.privatro.metasearchaichat.viewmodel.CreateContextCallback;
import com.privatro.metasearchaichat.viewmodel.SessionViewModel;

import app.app.AppInitializer;
import okhttp3.FormBody;

public final class ContextIdObserver implements Observer<String> {
    public final ChatFragment fragment;

    public ContextIdObserver(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(String s) {
        String contextId = s;
        // TextUtils.isEmpty treats null and "" the same, so both start a new context.
        if (TextUtils.isEmpty(contextId)) {
            final SessionViewModel sessionViewModel = this.fragment.chatViewModel;
            // postValue is used so the loading flag can be set from any thread;
            // CreateContextCallback then handles the server reply for the same view model.
            sessionViewModel.loadingState.postValue(Boolean.TRUE);

            // The form sends the encrypted common info, a fixed app code and scene key, and an
            // empty contextId to ask for a new context.
            FormBody formBody = com.privatro.baselib.net.FormBodies.builder("acsparam",
                    com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.acsValue),
                    "appCode", "deepai").
                    add("sceneKey", "free")
                    .add("contextId", "").build();

            DataService.postEnqueue("https://api.chatservice.example" + "/papp/ai_box/create_context", formBody,
                    new CreateContextCallback(sessionViewModel));

        } else {
            MiscUtils.logConcat("wdc toHistoryChat=", contextId);
            // The send button is enabled only when an existing context is being restored.
            this.fragment.binding.sendButton.setEnabled(true);
            // The id is stored and the restore is posted while the fragment's lock is held, so
            // other code that locks on the fragment sees the new id before the restore is queued.
            synchronized (fragment) {
                this.fragment.freeCatalogue.contextId = contextId;
                this.fragment.binding.chatRecycler.post(new HistoryChatRestorer(this.fragment, contextId));
            }

        }
    }
}
