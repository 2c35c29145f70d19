/*
 * Sets the scale type of the image in the current preview page's holder. Media with known
 * dimensions is center-cropped. When no media exists for the index, or its width and height are
 * both 0, the image is fitted inside the view instead.
 */
package app.photopick;

import android.widget.ImageView;

import com.lanvanor.basetoolslibrary.photoselect.entity.LocalMedia;

import app.preview.adapter.PhotoPreviewAdapter;
import app.preview.holder.MarkdownView;

public final class ThumbnailScaleRunnable implements Runnable {
    public final PhotoPreviewFragment fragment;

    public ThumbnailScaleRunnable(PhotoPreviewFragment photoPreviewFragment) {
        this.fragment = photoPreviewFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PhotoPreviewFragment photoPreviewFragment = this.fragment;
        PhotoPreviewAdapter photoPreviewAdapter = photoPreviewFragment.adapter;
        int i = photoPreviewFragment.currentIndex;
        MarkdownView viewHolder = photoPreviewAdapter.getViewHolder(i);
        // A null holder leaves nothing to change, so the run does nothing.
        if (viewHolder != null) {
            LocalMedia localMedia = null;
            if (i < photoPreviewAdapter.items.size()) {
                localMedia = photoPreviewAdapter.items.get(i);
            }
            // An index past the end of the list leaves localMedia null and gives FIT_CENTER.
            // Dimensions count as unknown only when both are 0, so width 0 with height 500 still
            // gets CENTER_CROP.
            if (localMedia == null || (localMedia.width == 0 && localMedia.height == 0)) {
                viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }
}
