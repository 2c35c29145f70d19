/*
 * Runnable that shows a short toast with the stored message on the current activity, for posting
 * to the UI thread.
 */
package com.privatro.metasearchaichat.ui;

import android.widget.Toast;

import app.app.AppInitializer;

public final class ToastMessageTask implements Runnable {
    public final String message;

    public ToastMessageTask(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(AppInitializer.getCurrentActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
