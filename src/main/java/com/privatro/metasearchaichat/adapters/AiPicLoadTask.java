/*
 * Loads a picture into a clipped-corner image view as a Runnable, sized to its container. The
 * adapter supplies only the context, and the entity supplies the file path. The size is read when
 * the task runs.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.widgets.AiBoxClipCornerImageView;

public final class AiPicLoadTask implements Runnable {

    /**
     * The adapter.
     */
    public final CallbackHostAdapter adapter;
    /**
     * The image view.
     */
    public final AiBoxClipCornerImageView imageView;
    /**
     * The pic entity.
     */
    public final AiPicDbDataEntity picEntity;
    /**
     * The container.
     */
    public final RelativeLayout container;

    public AiPicLoadTask(CallbackHostAdapter adapter, AiBoxClipCornerImageView imageView, AiPicDbDataEntity picEntity, RelativeLayout container) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.picEntity = picEntity;
        this.container = container;
    }

    @Override
    public void run() {
        View container = this.container;
        // Width and height are read at run time, not at construction. A container that has not
        // been laid out yet reports 0 for both.
        ImageLoader.loadUrlSized(adapter.context, imageView, picEntity.picFilePath, container.getWidth(), container.getHeight());
    }
}
