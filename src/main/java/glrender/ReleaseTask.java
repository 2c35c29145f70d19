/*
 * Frees a RenderState's GL objects, the filter and then the render callback, before handing the
 * EGL context to glThread.destroy.
 */
package glrender;

public final class ReleaseTask implements Runnable {
    public final RenderState renderer;

    public ReleaseTask(RenderState owner) {
        this.renderer = owner;
    }

    @Override
    public final void run() {
        this.renderer.glThread.detach();
        // The null checks let release run even when no filter or callback was ever created.
        if (this.renderer.filter != null) {
            this.renderer.filter.destroy();
        }
        if (this.renderer.renderCallback != null) {
            this.renderer.renderCallback.release();
        }

        if (this.renderer.glThread != null) {
            this.renderer.glThread.destroy(this.renderer.eglContext);
        }

    }
}
