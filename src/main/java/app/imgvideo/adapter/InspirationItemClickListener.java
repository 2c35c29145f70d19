/*
 * Forwards a tap on an inspiration item to the owning SameInspirationAdapter's listener as an
 * onInspirationSelected call with the captured entry, and does nothing when the listener is null.
 */
package app.imgvideo.adapter;

import android.view.View;

import com.privatro.libimgvideo.entities.InspirationListDTO;

public final class InspirationItemClickListener implements View.OnClickListener {
    public final SameInspirationAdapter owner;
    public final InspirationListDTO dto;

    public InspirationItemClickListener(SameInspirationAdapter sameInspirationAdapter, InspirationListDTO inspirationListDTO) {
        this.owner = sameInspirationAdapter;
        this.dto = inspirationListDTO;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, not at bind time.
        if (owner.listener != null) {
            owner.listener.onInspirationSelected(dto);
        }
    }

}
