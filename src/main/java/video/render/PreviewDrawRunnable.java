/*
 * Draws one preview frame: the view's filter renders first, then its EGL context presents the
 * result to the view.
 */
package video.render;

import com.privatro.libaiperson.record.AYPreviewView;

public final class PreviewDrawRunnable implements Runnable {
    public final AYPreviewView view;
    
    public PreviewDrawRunnable(AYPreviewView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        view.filter.render();
        view.eglContext.present(view);
    }
}
