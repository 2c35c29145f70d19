/*
 * Finishes a script answer update on the answer screen, using values captured at construction.
 * With startVideo set, it shows the answer actions, toasts the answer text, scrolls to the bottom
 * after 300 ms and submits task step 2. Otherwise it submits step 1 tagged "startBornVideo". Both
 * paths then move the cursor to the end of the script input.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;

import com.privatro.baselib.utils.DialogUtils;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;

public final class ScriptAnswerUpdateTask implements Runnable {
    public final QuataVikAnswerActivity owner;

    public final String contextId;

    public final String taskId;

    public final boolean startVideo;

    public final StringBuilder answerText;

    public ScriptAnswerUpdateTask(QuataVikAnswerActivity activity, boolean startVideo, StringBuilder answerText, String taskId, String contextId) {
        this.owner = activity;
        this.startVideo = startVideo;
        this.answerText = answerText;
        this.taskId = taskId;
        this.contextId = contextId;
    }

    @Override
    public final void run() {
        QuataVikAnswerActivity activity = this.owner;
        boolean startVideo = this.startVideo;
        StringBuilder answerText = this.answerText;
        String taskId = this.taskId;
        String contextId = this.contextId;
        if (startVideo) {
            activity.binding.answerActionsLayout.setVisibility(View.VISIBLE);
            DialogUtils.showToastOnUiThread(answerText.toString());
            activity.uiHandler.postDelayed(new ScrollToBottomRunnable(activity), 300L);
            activity.submitTask(2, taskId, contextId, "");
        } else {
            activity.submitTask(1, taskId, contextId, "startBornVideo");
        }
        AiBoxPrinterEditText scriptInput = activity.scriptInput;
        // The current text length places the cursor after the last character; for example, 42
        // characters gives selection 42.
        scriptInput.setSelection(scriptInput.getText().toString().length());
    }
}
