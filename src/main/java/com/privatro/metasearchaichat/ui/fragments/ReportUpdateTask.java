/*
 * A Runnable posted by ChatDialogueActionCallback.onStatusChanged. It runs on the main handler's
 * thread and passes its scroll type and stop-button flag unchanged to the fragment's
 * updateStopButton.
 */
package com.privatro.metasearchaichat.ui.fragments;

public final class ReportUpdateTask implements Runnable {

    public ReportUpdateTask(ChatDialogueActionCallback callback, Boolean showStopButton, int scrollType) {
        callbackokcool = callback;
        this.showStopButton = showStopButton;
        this.scrollType = scrollType;
    }

    @Override
    public void run() {
        ChatDialogueActionCallback callback = callbackokcool;

        callback.fragment.updateStopButton(scrollType, showStopButton);

    }

    public final ChatDialogueActionCallback callbackokcool;

    public final Boolean showStopButton;
    public final int scrollType;

}
