/*
 * Observes a string for the picture detail screen: an empty or null value hides the loading
 * indicator, and any other value is passed to rebornPicture.
 */
package com.privatro.metasearchaichat.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

public final class AiPicDetailObserver implements Observer {
    public final AiPicDetailActivity activity;

    @Override
    public final void onChanged(Object data) {
        AiPicDetailActivity activity = this.activity;
        // The cast assumes the observed LiveData carries Strings, and any other type throws
        // ClassCastException.
        String progress = (String) data;
        if (TextUtils.isEmpty(progress)) {
            activity.hideLoading();
        } else {
            activity.rebornPicture(progress);
        }
    }


    public AiPicDetailObserver(AiPicDetailActivity activity) {
        this.activity = activity;
    }

}
