/*
 * Opens BeltaRaScriptAnswerActivity for a music id returned from a finished activity, marking the
 * launch as coming from the history source and passing the AIWordMusic source id as musicNoWord.
 * ActivityResultHandler posts it to the UI thread for closeType "1".
 */
package com.privatro.libaimusic.ui.fragment;

import android.app.Activity;
import android.content.Intent;

import types.MusicSourceType;

import com.privatro.libaimusic.BeltaRaScriptAnswerActivity;

public final class OpenScriptAnswerRunnable implements Runnable {
    public final ActivityResultHandler handler;
    public final int musicId;

    public OpenScriptAnswerRunnable(ActivityResultHandler handler, int musicId) {
        this.handler = handler;
        this.musicId = musicId;
    }

    @Override
    public final void run() {
        Activity activity = handler.fragment.fragmentActivity;
        int musicId = this.musicId;
        Intent intent = new Intent(activity, BeltaRaScriptAnswerActivity.class);
        intent.putExtra("fromType", MusicSourceType.History.id);
        intent.putExtra("musicNoWord", MusicSourceType.AIWordMusic.id);
        intent.putExtra("musicId", musicId);
        activity.startActivity(intent);
    }
}
