/*
 * Pairs the pop with the activity that a delete confirmation needs. MusicDeleteObserver reads both
 * fields when the server replies.
 */
package com.privatro.libaimusic.pop;

import com.privatro.baselib.base.BaseBindActivity;

public final class PopMusicPlayDeleteCallback implements PopDelReminder.DelReminderListener {
    public final PopMusicPlayToolMore more;
    public final BaseBindActivity activity;

    public PopMusicPlayDeleteCallback(PopMusicPlayToolMore ownPop, BaseBindActivity bindActivity) {
        this.more = ownPop;
        this.activity = bindActivity;
    }
}
