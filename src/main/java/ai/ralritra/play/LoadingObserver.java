/*
 * Shows or hides the play activity's loading indicator to match each boolean value the observer
 * receives.
 */
package ai.ralritra.play;

import androidx.lifecycle.Observer;

import com.privatro.libaipicsing.ui.CalnoVikPlayActivity;

public final class LoadingObserver implements Observer {
    public final CalnoVikPlayActivity activity;

    public LoadingObserver(CalnoVikPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object localIsShow) {
        // Unboxing cast: a null value throws NullPointerException, so the observed value must be a
        // non-null Boolean.
        if ((Boolean) localIsShow) {
            activity.showLoading();
        } else {
            activity.hideLoading();
        }
    }
}
