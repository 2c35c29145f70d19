/*
 * Adds release to SurfaceProcessor; the completeFuture default ignores both arguments and returns
 * FutureHelper.immediate(null).
 */
package app.render3;

import camera.SurfaceProcessor;

public interface SurfaceOutputProvider extends SurfaceProcessor {

    void release();

    default futures.FutureResult<Void> completeFuture(int v, int ms) {
        return futureutil.FutureHelper.immediate(null);
    }

}
