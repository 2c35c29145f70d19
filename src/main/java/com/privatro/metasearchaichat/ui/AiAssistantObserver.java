/*
 * Reacts to assistant navigation targets pushed by an observed value by simulating a click on one
 * of the activity's bound views, so that view's own click handler does the work. Any other target,
 * including null, changes nothing.
 */
package com.privatro.metasearchaichat.ui;

import androidx.lifecycle.Observer;

import app.nav.AssistantTarget;

public final class AiAssistantObserver implements Observer<AssistantTarget> {
    public final AiAssistantActivity activity;

    public AiAssistantObserver(AiAssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(AssistantTarget value) {
        AiAssistantActivity activity = this.activity;
        // The two checks are independent, and each value matches at most one of them.
        if (value == AssistantTarget.toLifeHelp) {
            activity.binding.videoView.performClick();
        }
        if (value == AssistantTarget.toAiTool) {
            activity.binding.seekBarView.performClick();
        }
    }
}
