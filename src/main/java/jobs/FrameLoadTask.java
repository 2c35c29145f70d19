package jobs;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.trailer.TrailerFrameEntity;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.utils.ImageLoader;

import trailer.list.TrailerFrameAdapter;

/**
 * Shows a trailer frame that is a video by its first frame, decoded off the main thread; kind 3 is
 * the frame list. Without a frame the upload placeholder is shown.
 */
public final class FrameLoadTask implements Runnable {
    public final TrailerFrameAdapter adapter;
    public final TrailerFrameEntity entity;
    public final ImageView imageView;
    public final int kind;

    public FrameLoadTask(TrailerFrameAdapter adapter, TrailerFrameEntity entity, ImageView imageView, int kind) {
        this.adapter = adapter;
        this.entity = entity;
        this.imageView = imageView;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Bitmap frame = VideoFrameManager.getInstance().loadFirstFrameCached(entity.url);
        if (frame != null) {
            imageView.post(() -> ImageLoader.loadImageWithCrop(adapter.adapterContext, imageView, frame, true));
        } else {
            imageView.post(() -> ImageLoader.loadImageWithCrop(adapter.adapterContext, imageView, R.mipmap.deiduploading, true));
        }
    }
}
