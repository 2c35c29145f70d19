/*
 * Shows the history-session hint popup, anchored to the history icon, the first time a value is
 * observed. A stored preference counter acts as a once-only flag.
 */
package com.privatro.metasearchaichat.ui;

import androidx.lifecycle.Observer;

import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.pop.PopHistorySessionHint;

public final class HistorySessionHintObserver implements Observer<String> {
    public final AiChatAssistantFragment owner;

    public HistorySessionHintObserver(AiChatAssistantFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(String value) {
        AiChatAssistantFragment assistant = owner;
        int count = SpConfig.getPrefs().getInt("pop_history_session_hint", 0);
        if (count == 0) {
            // commit() writes synchronously, so the flag is stored before the popup shows. Later
            // emissions read 1 and skip the popup.
            SpConfig.getPrefs().edit().putInt("pop_history_session_hint", 1).commit();
            new PopHistorySessionHint(assistant.fragmentActivity).showPopupWindow(assistant.binding.historyIcon);
        }
    }
}
