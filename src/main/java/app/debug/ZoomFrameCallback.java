/*
 * Choreographer frame callback that forwards each frame to the zoom view's onFrameTick, ignoring
 * the frame time.
 */
package app.debug;

import android.view.Choreographer;

import com.privatro.metasearchaichat.widgets.ZoomImageView;

public final class ZoomFrameCallback implements Choreographer.FrameCallback {
    public final ZoomImageView zoomView;

    public ZoomFrameCallback(ZoomImageView zoomImageView) {
        this.zoomView = zoomImageView;
    }

    /**
     * A Choreographer frame callback fires once per posting, so it has to be posted again for each
     * further frame.
     */
    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long j) {
        ZoomImageView zoomView = this.zoomView;
        zoomView.onFrameTick();
    }
}
