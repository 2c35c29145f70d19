/*
 * Maps each boolean from the observed data onto the play activity's loading indicator: true shows
 * it and false hides it.
 */
package app.dallavo;

import androidx.lifecycle.Observer;

import com.privatro.libaiperson.ui.DallaVoPlayActivity;

public final class LoadingStateObserver implements Observer {
    public final DallaVoPlayActivity activity;

    public LoadingStateObserver(DallaVoPlayActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // The unboxing assumes a non-null Boolean, and any other type fails the cast.
        if (((Boolean) value).booleanValue()) {
            this.activity.showLoading();
        } else {
            this.activity.hideLoading();
        }
    }
}
