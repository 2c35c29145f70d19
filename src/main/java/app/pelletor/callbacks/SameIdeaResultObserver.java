/*
 * When a chosen inspiration arrives, passes it to the static listener on PelleTorSameIdeaActivity
 * if one is set, then finishes that activity.
 */
package app.pelletor.callbacks;

import androidx.lifecycle.Observer;

import com.privatro.libimgvideo.entities.InspirationListDTO;
import com.privatro.libimgvideo.ui.PelleTorSameIdeaActivity;

import callback.InspirationListener;

public final class SameIdeaResultObserver implements Observer {
    public final PelleTorSameIdeaActivity activity;

    public SameIdeaResultObserver(PelleTorSameIdeaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        InspirationListDTO dto = (InspirationListDTO) value;

        InspirationListener listener = PelleTorSameIdeaActivity.listener;
        if (listener != null) {
            listener.applyInspiration(dto);
        }

        // The activity closes even when no listener is set, in which case the chosen inspiration
        // goes nowhere.
        activity.finish();
    }
}
