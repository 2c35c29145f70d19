/*
 * Reads the player's position, moves the seek bar, and reposts itself every 10 ms until it is
 * removed from the handler.
 */
package com.privatro.libaimusic.widgets;

public final class ProgressUpdater implements Runnable {

    public final BeltaRaControlWidget owner;

    public ProgressUpdater(BeltaRaControlWidget c) {
        owner = c;
    }

    @Override
    public final void run() {
        int seek = owner.audioPlayer.getCurrentPosition();
        owner.seekBar.setProgressAndOffset(seek);
        owner.mainHandler.postDelayed(owner.progressUpdater, 10L);
    }

}
