/*
 * Generates the OpenGL frame buffer for an FboFilter on the GL thread and stores its handle in the
 * filter's shared fboIds array.
 */
package filter;

import android.opengl.GLES20;
import android.util.Log;

/**
 * <p>创建帧缓冲</p>
 */
public final class CreateFboTask implements Runnable {

	public final FboFilter filter;

    public CreateFboTask(FboFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        // A zero handle means no frame buffer exists yet, so running this repeatedly creates at
        // most one.
        if (filter.fboIds[0] == 0) {
            GLES20.glGenFramebuffers(1, filter.fboIds, 0);
            Log.d("TAG", "创建一个 OpenGL frameBuffer "+filter.fboIds[0]);
        }
    }
}
