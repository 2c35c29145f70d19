/*
 * Feeds images from an image reader into a ChatHistoryLoadTask's imageBuffer. Each availability
 * callback takes only the latest image and enqueues it if there is one. An IllegalStateException
 * from the reader is logged rather than allowed to escape.
 */
package app.util;

import logging.Logger;
import app.core.StringUtils;
import app.impl.ImageReaderProxy;

public final class ZslImageCallback implements ImageReaderProxy.Listener {
    public final ChatHistoryLoadTask zslControl;

    @Override
    public final void onImageAvailable(ImageReaderProxy iImageProxy) {
        ChatHistoryLoadTask zslControlImpl = this.zslControl;
        zslControlImpl.getClass();
        try {
            androidx.camera.core.c_2 image = iImageProxy.acquireLatestImage();
            if (image != null) {
                zslControlImpl.imageBuffer.enqueue(image);
            }
        } catch (IllegalStateException e) {
            Logger.e("ZslControlImpl", StringUtils.newBuilder("Failed to acquire latest image IllegalStateException = ").append(e.getMessage()).toString());
        }
    }

    public ZslImageCallback(ChatHistoryLoadTask zslControlImpl) {
        this.zslControl = zslControlImpl;
    }
}
