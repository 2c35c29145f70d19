/*
 * Handles the result of an activity started from the history fragment. When the result is OK and
 * carries a non-empty closeType extra, "0" posts a reload of the first history page and "1" posts
 * opening the answer screen for the returned music id, both on the fragment activity's UI thread.
 */
package com.privatro.libaimusic.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final BeltaRaHistoryFragment fragment;

    public ActivityResultHandler(BeltaRaHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object p0) {
        ActivityResult result = (ActivityResult) p0;
        int resultCode = result.getResultCode();
        if (resultCode != Activity.RESULT_OK) return;
        Intent data = result.getData();
        String closeType = data.getStringExtra("closeType");
        if (TextUtils.isEmpty(closeType)) return;
        if (closeType.equals("0")) {
            fragment.fragmentActivity.runOnUiThread(new RefreshRunnable(this));
        }
        if (closeType.equals("1")) {
            // currentMusicId falls back to 0 when the extra is absent.
            int currentMusicId = data.getIntExtra("currentMusicId", 0);
            fragment.fragmentActivity.runOnUiThread(new OpenScriptAnswerRunnable(this, currentMusicId));
        }
        return;
    }
}
