/*
 * Destroys an FboFilter's shader program and deletes its frame buffer on the GL thread.
 */
package filter;

import android.opengl.GLES20;
import android.util.Log;

/**
 * <p>释放渲染程序并销毁帧缓冲</p>
 */
public final class DeleteFboTask implements Runnable {

	public final FboFilter filter;

    public DeleteFboTask(FboFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        filter.program.destroy();
        if (filter.fboIds[0] != 0) {
        	Log.d("TAG", "销毁一个 OpenGL frameBuffer "+filter.fboIds[0]);
            GLES20.glDeleteFramebuffers(1, filter.fboIds, 0);
            // Resetting the handle to zero lets CreateFboTask generate a new frame buffer later
            // and keeps a second run from deleting it again.
            filter.fboIds[0] = 0;
        }
    }
}
