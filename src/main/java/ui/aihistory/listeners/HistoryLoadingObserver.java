/*
 * Mirrors a Boolean flag onto the play screen's loading indicator, showing it on true and hiding
 * it on false.
 */
package ui.aihistory.listeners;

import androidx.lifecycle.Observer;

import com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity;

public final class HistoryLoadingObserver implements Observer {
    public final com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity activity;

    public HistoryLoadingObserver(AiHistoryPlayActivity activity) {
        this.activity = activity;

    }
    @Override
    public final void onChanged(Object value) {
        // The value is unboxed, so it must be a non-null Boolean: null throws a
        // NullPointerException, and any other type fails the cast.
        Boolean isShow = (Boolean) value;
        if (isShow) {
            this.activity.showLoading();
        } else {
            this.activity.hideLoading();
        }
    }
}
