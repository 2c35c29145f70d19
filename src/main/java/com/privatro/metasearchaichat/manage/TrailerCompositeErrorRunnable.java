/*
 * Shows a trailer composite error on the current activity. A message that begins with the
 * task-in-progress text opens the video reminder through BackReminderManager, and any other
 * message appears as a short toast.
 */
package com.privatro.metasearchaichat.manage;

import android.widget.Toast;

import app.app.AppInitializer;

public final class TrailerCompositeErrorRunnable implements Runnable {
    public final String message;

    public TrailerCompositeErrorRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        if (message.startsWith("当前存在进行中的任务")) {
            BackReminderManager.getInstance().showVideoBornReminder(AppInitializer.getCurrentActivity());
        } else {
            Toast.makeText(AppInitializer.getCurrentActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
