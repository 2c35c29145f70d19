package com.privatro.metasearchaichat.ui.fragments;

public final class ReportUpdateTask implements Runnable {

    public ReportUpdateTask(ChatDialogueActionCallback callback, Boolean state, int pos) {
        callbackokcool = callback;
        result = state;
        position = pos;
    }

    @Override
    public void run() {
        // This runs on the main handler, since onStatusChanged posts it there.
        ChatDialogueActionCallback callback = callbackokcool;

        callback.fragment.updateStopButton(position, result);

    }

    public final ChatDialogueActionCallback callbackokcool;

    public final Boolean result;
    public final int position;

}
