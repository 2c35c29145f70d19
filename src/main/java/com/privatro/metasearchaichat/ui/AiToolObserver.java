/*
 * Listens for assistant navigation targets; when the target is the AI tool destination it taps the
 * host fragment's tools tab in code, and any other target is ignored.
 */
package com.privatro.metasearchaichat.ui;

import app.nav.AssistantTarget;

public final class AiToolObserver implements androidx.lifecycle.Observer {
    public final AiChatAssistantFragment host;

    public AiToolObserver(AiChatAssistantFragment aiChatAssistantFragment) {
        this.host = aiChatAssistantFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AssistantTarget chatAction = (AssistantTarget) obj;
        AiChatAssistantFragment fragment = this.host;
        if (chatAction == AssistantTarget.toAiTool) {
            fragment.binding.toolsTab.performClick();
        } else {
            fragment.getClass();
        }
    }
}
