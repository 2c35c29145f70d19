/*
 * Forwards a selected inspiration item to the three-image host's onInspirationSelected2 only when
 * its videoType is 3; items of any other type are ignored.
 */
package app.imgvideo2;

import androidx.lifecycle.Observer;

import com.privatro.libimgvideo.entities.InspirationListDTO;

public final class TripleVideoItemObserver implements Observer<InspirationListDTO> {

    public final ThreeImgToVideoFragment host;

    public TripleVideoItemObserver(ThreeImgToVideoFragment host) { this.host = host; }

    @Override
    public final void onChanged(InspirationListDTO item) {
        if (item.videoType == 3) {
            host.onInspirationSelected2(item);
        }
    }
}
