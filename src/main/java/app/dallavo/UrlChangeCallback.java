/*
 * Compares a URL delivered by the URL source with the history item's video URL. An equal URL only
 * hides the loading indicator. A different URL passes a task, built from the new URL and the
 * activity, to the current activity's UI thread, and that branch does not hide the loading
 * indicator here.
 */
package app.dallavo;

import app.app.AppInitializer;

import com.privatro.libaiperson.ui.DallaVoPlayActivity;

import java.util.Objects;

import app.quarolor.UrlSource;

public final class UrlChangeCallback implements UrlSource.UrlCallback {
    public final DallaVoPlayActivity activity;

    public UrlChangeCallback(DallaVoPlayActivity activity) {
        this.activity = activity;
    }

    @Override // source.UrlSource.UrlCallback
    public final void onUrl(String url) {
        if (!this.activity.historyItem.videoUrl.equals(url)) {
            DallaVoPlayActivity dallaVoPlayActivity = this.activity;
            Objects.requireNonNull(dallaVoPlayActivity);
            AppInitializer.getCurrentActivity().runOnUiThread(new com.alibaba.dashscope.audio.ttsv2.d_2(2, url, dallaVoPlayActivity));
            return;
        }
        this.activity.hideLoading();
    }
}
