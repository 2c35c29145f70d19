/*
 * Runs on the GL thread to destroy a ShaderFilter's shader program and release its output
 * RenderCallback if one was created.
 */
package filter;

import render2.RenderCallback;

public final class ReleaseTask implements Runnable {
	public final ShaderFilter filter;

    public ReleaseTask(ShaderFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
    	filter.program.destroy();
        RenderCallback callback = filter.callback;
        if (callback != null) {
        	callback.release();
        }
    }
}
