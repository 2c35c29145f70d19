/*
 * Shows the play screen's loading indicator when the LiveData value is true and hides it when the
 * value is false. The value is cast and unboxed, so it must be a non-null Boolean.
 */
package app.mosaic2;

import androidx.lifecycle.Observer;

import com.privatro.libaipicmosaic.ui.PelviNorPlayActivity;

public final class LoadingObserver implements Observer {

    public final PelviNorPlayActivity activity;

    public LoadingObserver(PelviNorPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean show = (Boolean) o;
        if (show) {
            activity.showLoading();
        } else {
            activity.hideLoading();
        }
    }
}
