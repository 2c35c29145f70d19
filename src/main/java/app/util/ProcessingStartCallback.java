/*
 * Finishes starting a processing capture session once its underlying CaptureSession is ready.
 * apply() ignores its argument and checks that the session is in state 2. It wraps every output
 * surface, as a SessionProcessorSurface, in a RequestProcessor, hands that to the session
 * processor and moves the session to state 3. Any session config or capture requests stored
 * earlier are then applied, so work queued before the start is carried out.
 */
package app.util;

import androidx.core.util.Preconditions;
import logging.Logger;
import app.core.StringUtils;
import app.function.Function;
import app.impl.DeferrableSurface;
import app.impl.SessionConfig;
import app.impl.SessionProcessorSurface;

import java.util.ArrayList;
import java.util.List;

public final class ProcessingStartCallback implements Function {
    public final ConvertProgressFragment session;

    @Override
    public final Object apply(Object obj) {
        ConvertProgressFragment processingCaptureSession = this.session;
        CaptureSession captureSession = processingCaptureSession.captureSession;
        // Any state other than 2 throws IllegalArgumentException, and its message includes the
        // current state.
        Preconditions.checkArgument(processingCaptureSession.state == 2, StringUtils.newBuilder("Invalid state state:").append(com.privatro.baselib.utils.TextParts.valueOf(processingCaptureSession.state)).toString());
        List<DeferrableSurface> surfaces = processingCaptureSession.outputConfig.getSurfaces();
        ArrayList<SessionProcessorSurface> processorSurfaces = new ArrayList<>();
        for (DeferrableSurface surface : surfaces) {
            // A single surface of another type fails the whole start with IllegalArgumentException
            // before the session processor is told anything.
            Preconditions.checkArgument(surface instanceof SessionProcessorSurface, "Surface must be SessionProcessorSurface");
            processorSurfaces.add((SessionProcessorSurface) surface);
        }
        RequestProcessor requestProcessor = new RequestProcessor(captureSession, processorSurfaces);
        processingCaptureSession.getClass();
        Logger.d("ProcessingCaptureSession", StringUtils.newBuilder("== onCaptureSessinStarted (id = ").append(processingCaptureSession.id).append(")").toString());
        processingCaptureSession.sessionProcessor.onCaptureSessionStart(requestProcessor);
        // The state becomes 3 before the stored config and requests below are replayed.
        processingCaptureSession.state = 3;
        SessionConfig sessionConfig = processingCaptureSession.sessionConfig;
        if (sessionConfig != null) {
            processingCaptureSession.setSessionConfig(sessionConfig);
        }
        if (processingCaptureSession.pendingCaptureConfigs != null) {
            processingCaptureSession.issueCaptureRequests(processingCaptureSession.pendingCaptureConfigs);
            // Cleared after issuing so the same capture configs are not sent again on a later
            // call.
            processingCaptureSession.pendingCaptureConfigs = null;
        }
        return null;
    }

    public ProcessingStartCallback(ConvertProgressFragment processingCaptureSession) {
        this.session = processingCaptureSession;
    }
}
