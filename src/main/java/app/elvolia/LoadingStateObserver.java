/*
 * Observes a Boolean loading flag and mirrors it on the answer screen: true calls the activity's
 * showLoading, false calls hideLoading. The value must be a non-null Boolean, because it is cast
 * and unboxed.
 */
package app.elvolia;

import androidx.lifecycle.Observer;

import com.lorvozo.libaippt.ui.AiPowerPointAnswerActivity;

public final class LoadingStateObserver implements Observer {
    public final AiPowerPointAnswerActivity activity;

    public LoadingStateObserver(AiPowerPointAnswerActivity aiPowerPointAnswerActivity) {
        this.activity = aiPowerPointAnswerActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            this.activity.showLoading();
        } else {
            this.activity.hideLoading();
        }
    }
}
