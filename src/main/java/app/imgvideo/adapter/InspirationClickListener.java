package app.imgvideo.adapter;

import android.view.View;

import com.privatro.libimgvideo.entities.InspirationListDTO;


/**
 * Hands the tapped inspiration to the host (ThreeImgToVideoFragment.onInspirationSelected2), which
 * copies its images and text into the picture slots and registers the image URLs with VideoScheduler.
 */
public final class InspirationClickListener implements View.OnClickListener {
    public final InspirationAdapter adapter;
    public final InspirationListDTO item;

    public InspirationClickListener(InspirationAdapter adapter, InspirationListDTO inspirationListDTO) {
        this.adapter = adapter;
        this.item = inspirationListDTO;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so a click does nothing while the adapter has no
        // listener. The host (ThreeImgToVideoFragment) fills its picture slots from the item.
        InspirationAdapter.ClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onInspirationSelected2(item);
        }
    }
}
