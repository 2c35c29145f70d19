/*
 * Returning true tells MediaPlayer the error was handled, so it does not go on to call its
 * OnCompletionListener.
 */
package com.privatro.metasearchaichat.adapters;

import android.media.MediaPlayer;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }
}
