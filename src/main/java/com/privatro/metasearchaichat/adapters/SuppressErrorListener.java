/*
 * Reports every MediaPlayer error as handled by returning true, so the player does not go on to
 * call its OnCompletionListener.
 */
package com.privatro.metasearchaichat.adapters;

import android.media.MediaPlayer;

public final class SuppressErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }
}
