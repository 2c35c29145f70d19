/*
 * Shows a composite-video error on the current activity. A message that begins with the
 * task-in-progress text opens the video reminder through BackReminderManager, and any other
 * message is shown as a short toast.
 */
package com.privatro.metasearchaichat.manage;

import android.widget.Toast;

import app.app.AppInitializer;

public final class TaskCompositeErrorRunnable implements Runnable {
    public final String message;

    public TaskCompositeErrorRunnable(String message) {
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
