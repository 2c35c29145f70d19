/*
 * A runnable whose kind field picks one of two jobs. Kind 0 is submitted to a background executor
 * by StoryBoardAdapter. It asks VideoFrameManager for the cached first frame of a storyboard
 * entity's video URL and, if one comes back, posts an ImageSetRunnable to the ImageView. Any other
 * kind has an html converter context render a jsoup element. The fields are plain Objects cast
 * according to kind, so callers must pass matching types.
 */
package com.privatro.metasearchaichat.adapters;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.privatro.baselib.entities.AiStoryBoardHistoryEntity;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.vladsch.flexmark.html2md.converter.HtmlMarkdownWriter;
import com.vladsch.flexmark.html2md.converter.HtmlNodeConverterContext;
import com.vladsch.flexmark.html2md.converter.internal.HtmlConverterCoreNodeRenderer;

import org.jsoup.nodes.Element;

public final class ImageLoadRunnable implements Runnable {
    public final Object adapter;
    public final Object entity;
    public final Object imageView;
    public final Object manager;
    public final int kind;

    public ImageLoadRunnable(Object adapter, Object manager, Object entity, Object imageView, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.manager = manager;
        this.entity = entity;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                StoryBoardAdapter adapter = (StoryBoardAdapter) this.adapter;
                VideoFrameManager manager = (VideoFrameManager) this.manager;
                AiStoryBoardHistoryEntity aiStoryBoardHistoryEntity = (AiStoryBoardHistoryEntity) this.entity;
                ImageView imageView = (ImageView) this.imageView;
                adapter.getClass();
                Bitmap loadFirstFrameCached = manager.loadFirstFrameCached(aiStoryBoardHistoryEntity.url);
                // A null frame leaves the image view as it is.
                if (loadFirstFrameCached != null) {
                    // post queues the update on the view's UI thread, because this code runs on
                    // the executor thread and must not touch the view directly.
                    imageView.post(new ImageSetRunnable(adapter, imageView, loadFirstFrameCached));
                    return;
                }
                return;
            default:
                HtmlConverterCoreNodeRenderer renderer = (HtmlConverterCoreNodeRenderer) this.adapter;
                ((HtmlNodeConverterContext) this.entity).render((Element) this.imageView);
                return;
        }
    }
}
