/*
 * Runnable whose three Object fields are cast to different types depending on type. With type 0
 * they are a trailer adapter, a trailer entity and an image view. With any other type they are an
 * HTML writer, a heading node and a renderer context. The caller must pass objects that match the
 * chosen type, or the casts in run fail.
 */
package com.privatro.metasearchaichat.adapters;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.helper.ImageLoadTask;

import com.privatro.baselib.entities.trailer.MelteFenSelectEntity;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.vladsch.flexmark.ast.Heading;
import com.vladsch.flexmark.html.HtmlWriter;
import com.vladsch.flexmark.html.renderer.CoreNodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRendererContext;

public final class TrailerThumbnailTask implements Runnable {
    
    /**
     * Picks the branch in run, and so decides what types owner, ownerResult and context must have.
     */
    public final int    type;
    public final Object owner;
    public final Object ownerResult;
    public final Object context;
    
    public TrailerThumbnailTask(Object owner, Object ownerResult, Object context, int type) {
        this.type = type;
        this.owner = owner;
        this.ownerResult = ownerResult;
        this.context = context;
    }
    
    @Override
    public void run() {
        // type 0 loads a trailer thumbnail, any other type renders a heading
        switch (type) {
            case 0: {
                TrailerAdapter         adapter       = (TrailerAdapter) owner;
                MelteFenSelectEntity  item          = (MelteFenSelectEntity) ownerResult;
                ImageView              imageView     = (ImageView) context;
                
                VideoFrameManager     manager  = VideoFrameManager.getInstance();
                Bitmap               bitmap   = null;
                String               videoPath = item.videoFilePath;
                
                // Paths starting with http, including https, use the cached first-frame loader; a
                // local file path such as one on the device goes to getFirstFrame instead.
                if (videoPath.startsWith("http")) {
                    bitmap = manager.loadFirstFrameCached(videoPath);
                } else {
                    bitmap = manager.getFirstFrame(videoPath);
                }
                // If no frame is obtained, nothing is posted and the view keeps its previous
                // image. Posting sends the bitmap to the view's UI thread to be shown.
                if (bitmap != null) {
                    imageView.post(new ImageLoadTask(adapter, imageView, bitmap, 1));
                }
                break;
            }
            
            default: {
                final HtmlWriter          html    = (HtmlWriter) owner;
                final Heading             heading = (Heading) ownerResult;
                final NodeRendererContext ctx     = (NodeRendererContext) context;
                // The tag name is h followed by the heading level, so level 2 gives h2. The nested
                // runnable renders the heading's children inside that tag.
                html.withAttr().tagLine("h" + heading.getLevel(), new Runnable() {
                    @Override
                    public void run() {
                        ctx.renderChildren(heading);
                    }
                });
                break;
            }

        }
    }
}
