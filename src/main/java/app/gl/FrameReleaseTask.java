/*
 * Runnable that destroys the renderer's filter and then tells its release listener, if one is set;
 * it expects filter to have been assigned already, as TextureInitTask does.
 */
package app.gl;

import app.gl.PreviewRenderer.ReleaseListener;

public final class FrameReleaseTask implements Runnable {

    public final PreviewRenderer renderer;

    public FrameReleaseTask(PreviewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        renderer.filter.destroy();
        ReleaseListener listener = renderer.callback;
        if (listener != null) {
            listener.onReleased();
        }
    }

}
