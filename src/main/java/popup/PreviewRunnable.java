/*
 * Copies one inspiration item into the popup's views: the cover loads into the player's thumbnail
 * while playVideo starts the item's asset. A failure thrown by playVideo is only printed, so the
 * words and cover set before it still show.
 */
package popup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.privatro.libimgvideo.entities.InspirationListDTO;
import com.privatro.libimgvideo.pop.PopMaterialHeng16Video;

/**
 * Fills the landscape inspiration preview once its new size is laid out: the words, the cover
 * frame and the playing video.
 */
public final class PreviewRunnable implements Runnable {
    public final PopMaterialHeng16Video pop;
    public final InspirationListDTO item;

    public PreviewRunnable(PopMaterialHeng16Video pop, InspirationListDTO item) {
        this.pop = pop;
        this.item = item;
    }

    @Override
    public final void run() {
        pop.videoCard.setEnabled(false);
        pop.promptText.setText(item.inspirationWords);
        pop.playButton.setVisibility(android.view.View.GONE);
        // The same drawable serves while the cover loads and when it fails, so a missing cover
        // still fills the thumbnail.
        int placeholder = com.privatro.baselib.R.drawable.drawable_313131_placeholder;
        // Memory and disk caching both stay on, so reopening the same item can reuse the cover.
        Glide.with(pop.getContext()).load(item.coverImg)
                .apply(new RequestOptions().transform(new CenterCrop()).placeholder(placeholder).error(placeholder)
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(pop.playerView.thumbView);
        try {
            pop.playVideo(item.assetUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
