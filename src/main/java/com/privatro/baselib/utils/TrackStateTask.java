package com.privatro.baselib.utils;

import android.widget.ImageView;

import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.widgets.AiBoxDragListenWidget;
import com.privatro.metasearchaichat.adapters.BellaRioAdapter;

/**
 * Posted for every other row when one background music row starts playing; kind 1 stops that
 * row's track.
 */
public final class TrackStateTask implements Runnable {
    public final BellaRioAdapter adapter;
    public final BellaRioEntity bgm;
    public final ImageView playImage;
    public final AiBoxDragListenWidget track;
    public final int kind;

    public TrackStateTask(BellaRioAdapter adapter, BellaRioEntity bgm, ImageView playImage, AiBoxDragListenWidget track, int kind) {
        this.adapter = adapter;
        this.bgm = bgm;
        this.playImage = playImage;
        this.track = track;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            bgm.isPlay = false;
            // Rows whose track was never created have nothing playing.
            if (track != null && track.mediaPlayer != null) {
                track.playing = false;
                track.mediaPlayer.pause();
                track.handler.removeCallbacks(track.scrollRunnable);
            }
        }
    }
}
