/*
 * Tears down one capture session for a UseCaseController and then runs a follow-up task. run()
 * removes the session from the controller's releasedSessions, starts releasing it and closes the
 * given surface. It then waits on both the release future and the surface's termination future
 * before running onDone.
 */
package app.util;

import app.concurrent.ListenableFuture;
import click.ClickUtils;
import app.futures.Futures;
import app.impl.DeferrableSurface;
import app.impl.ImmediateSurface;

import java.util.Arrays;

public final class CloseSessionTask implements Runnable {
    public final UseCaseController processor;
    public final CaptureSession session;
    public final DeferrableSurface surface;
    public final Runnable onDone;

    @Override
    public final void run() {
        UseCaseController controller = this.processor;
        CaptureSession captureSession = this.session;
        DeferrableSurface deferrableSurface = this.surface;
        Runnable runnable = this.onDone;
        controller.releasedSessions.remove(captureSession);
        // The release future is kept so the listener below waits for the session release as well
        // as the surface.
        ListenableFuture<Void> releaseFuture = controller.releaseSession(captureSession);
        deferrableSurface.close();
        // onDone is added as a listener on the combined future of both, so it runs on the executor
        // from ClickUtils.directExecutor() once that combined future completes.
        Futures.allAsList(Arrays.asList(releaseFuture, deferrableSurface.getTerminationFuture())).addListener(runnable, ClickUtils.directExecutor());
    }

    public CloseSessionTask(UseCaseController controller, CaptureSession captureSession, ImmediateSurface immediateSurface, ShowStarPopTask showStarPopTask) {
        this.processor = controller;
        this.session = captureSession;
        this.surface = immediateSurface;
        this.onDone = showStarPopTask;
    }
}
