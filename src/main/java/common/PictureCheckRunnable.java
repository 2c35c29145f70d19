package common;

import android.widget.ImageView;

import com.privatro.baselib.entities.trailer.MelteFenSelectEntity;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.adapters.TrailerAdapter;

/**
 * Posted on a picture item's thumbnail once the view is laid out: loads the item's local picture
 * at the thumbnail's measured size. The kind tells the posting places apart; the trailer adapter
 * passes 2 for a picture material.
 */
public final class PictureCheckRunnable implements Runnable {
    public final TrailerAdapter adapter;
    public final MelteFenSelectEntity entity;
    public final ImageView imageView;
    public final int kind;

    public PictureCheckRunnable(TrailerAdapter adapter, MelteFenSelectEntity entity, ImageView imageView, int kind) {
        this.adapter = adapter;
        this.entity = entity;
        this.imageView = imageView;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The restored local copy is shown when there is one, else the picture as picked.
        String path = entity.picRestorePath != null ? entity.picRestorePath : entity.picFilePath;
        ImageLoader.loadUrlSized(adapter.context33, imageView, path, imageView.getWidth(), imageView.getHeight());
    }
}
