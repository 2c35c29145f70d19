/*
 * Creates a PopAudioBornRemind for the current activity and shows it, so run() has to be called on
 * the UI thread, as Android views require.
 */
package com.privatro.baselib.utils;

import com.privatro.baselib.pop.PopAudioBornRemind;

import app.app.AppInitializer;

public final class MainThreadRunnable implements Runnable {

    @Override
    public final void run() {
        PopAudioBornRemind popAudioBornRemind = new PopAudioBornRemind(AppInitializer.getCurrentActivity());
        popAudioBornRemind.showPopupWindow();
    }
}
