/*
 * Shows its text as a short toast over the current activity when run; StoryboardTaskManage posts
 * it with runOnUiThread for server error messages.
 */
package com.privatro.metasearchaichat.manage;

import android.widget.Toast;

import app.app.AppInitializer;

public final class ToastRunnable implements Runnable {
    public final String text;

    public ToastRunnable(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(AppInitializer.getCurrentActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
