/*
 * Reloads the first history page with an empty second argument; ActivityResultHandler posts it to
 * the UI thread for closeType "0".
 */
package com.privatro.libaimusic.ui.fragment;

public final class RefreshRunnable implements Runnable {
    public final ActivityResultHandler handler;

    public RefreshRunnable(ActivityResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        BeltaRaHistoryFragment fragment = this.handler.fragment;
        int num = 1;
        String counter = "";
        fragment.musicHistoryViewModel.loadMusicList(num, counter);
    }
}
