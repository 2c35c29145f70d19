package app.jobs;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.widgets.AiComparisonImageView2;

import java.io.File;
import java.util.List;

import async.ResultFuture;
import concurrent.Futures;
import concurrent.ImmediateFuture;
import logging.Logger;
import core.SurfaceRequest;
import enhance.EnhancePage;
import enums.EnumOrdinals;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import impl.Timebase;
import loaders.ComparisonImageTarget;
import logging.AppLog;
import media.Encoder;
import profiles.EncoderProfiles;

public final class ActionTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final Object extra;
    public final int selector;

    public ActionTask(Object obj, Object obj2, Object obj3, int i) {
        this.selector = i;
        this.target = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.selector;
        switch (i) {
            case 0:
                Recorder recorder = (Recorder) this.target;
                SurfaceRequest request = (SurfaceRequest) this.argument;
                Timebase timebase = (Timebase) this.extra;
                // An already serviced request cannot be given a new session, so it is only logged.
                if (request.isServiced()) {
                    Logger.warn("Recorder", "Ignore the SurfaceRequest " + request + " isServiced: " + request.isServiced() + " VideoEncoderSession: " + recorder.videoEncoderSession + " has been configured with a persistent in-progress recording.");
                    return;
                }
                VideoEncoderSession session = recorder.videoEncoderSession;
                int state = EnumOrdinals.ordinal(session.state);
                // true while the current session is already set up for this request
                boolean configured = true;
                // States 0, 2 and 4 need a new session; in 1 and 3 the session is reused only if
                // it already holds this request. Any other state is an error.
                if (state == 0 || state == 2 || state == 4) {
                    configured = false;
                } else if (state == 1 || state == 3) {
                    configured = session.surfaceRequest == request;
                } else {
                    throw new IllegalStateException("State " + androidx.core.os.a_2.d(session.state) + " is not handled");
                }
                // A persistent recording in progress also forces a new session, even when the
                // current one matches.
                if (!configured || recorder.isPersistentRecordingInProgress()) {
                    VideoEncoderSession newSession = new VideoEncoderSession(recorder.encoderFactory, recorder.sequentialExecutor, recorder.executor);
                    MediaSpec mediaSpec = (MediaSpec) Recorder.getObservableData(recorder.mediaSpecSource);
                    EncoderProfiles encoderProfiles = recorder.encoderProfiles;
                    ResultFuture configureFuture;
                    // A newly built session should be in state 0; otherwise configuring fails at
                    // once with a failed future.
                    if (EnumOrdinals.ordinal(newSession.state) != 0) {
                        IllegalStateException illegalStateException = new IllegalStateException("configure() shouldn't be called in " + androidx.core.os.a_2.d(newSession.state));
                        configureFuture = new ImmediateFuture.FailedFuture<>(illegalStateException);
                    } else {
                        newSession.state = 2;
                        newSession.surfaceRequest = request;
                        Logger.debug("VideoEncoderSession", "Create VideoEncoderSession: " + newSession);
                        // The released and ready-to-release futures are created before configuring
                        // starts, so their completers exist before any configure result arrives.
                        newSession.releasedFuture = CallbackToFutureAdapter.getFuture(new CallbackAdapter(newSession));
                        newSession.readyToReleaseFuture = CallbackToFutureAdapter.getFuture(new EventAdapter(newSession));
                        com.google.common.util.concurrent.ListenableFuture safeFuture = CallbackToFutureAdapter.getFuture(new ConfigureResolver(newSession, request, timebase, encoderProfiles, mediaSpec));
                        Futures.addCallback(safeFuture, new ConfigureCallback(newSession), newSession.executor);
                        // Cancelling the returned future does not cancel the configure work
                        // itself.
                        configureFuture = Futures.nonCancellationPropagating(safeFuture);
                    }
                    // The recorder switches to the new session before configuring ends, and
                    // SessionCallback handles the outcome on the sequential executor.
                    recorder.videoEncoderSession = newSession;
                    Futures.addCallback(configureFuture, new SessionCallback(recorder, newSession), recorder.sequentialExecutor);
                    return;
                }
                Logger.warn("Recorder", "Ignore the SurfaceRequest " + request + " isServiced: " + request.isServiced() + " VideoEncoderSession: " + recorder.videoEncoderSession + " has been configured with a persistent in-progress recording.");
                return;
            case 1:
                Encoder encoder = (Encoder) this.target;
                List<?> list = (List) this.argument;
                Runnable runnable = (Runnable) this.extra;
                // In state 8 the codec is neither stopped nor flushed.
                if (encoder.state != 8) {
                    if (!list.isEmpty()) {
                        Logger.debug(encoder.tag, "encoded data and input buffers are returned");
                    }
                    // Only surface input that is allowed to flush is flushed; everything else
                    // stops the codec. A flush is marked so that the reset below is skipped.
                    if (!(encoder.input instanceof Encoder.SurfaceInput) || encoder.stopInsteadOfFlush) {
                        encoder.mediaCodec.stop();
                    } else {
                        encoder.mediaCodec.flush();
                        encoder.codecFlushed = true;
                    }
                }
                if (runnable != null) {
                    runnable.run();
                }
                int currentState = encoder.state;
                // In state 7 the encoder is released and does not return to state 1.
                if (currentState == 7) {
                    encoder.releaseInternal();
                    return;
                }
                if (!encoder.codecFlushed) {
                    encoder.reset();
                }
                encoder.setState(1);
                // States 5 and 6 restart the encoder after the reset; state 6 pauses it again
                // straight away.
                if (currentState == 5 || currentState == 6) {
                    encoder.start();
                    if (currentState == 6) {
                        encoder.pause();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                AiComparisonImageView2 aiComparisonImageView2 = (AiComparisonImageView2) this.target;
                Object obj = this.argument;
                ImageView imageView = (ImageView) this.extra;
                com.bumptech.glide.g_2 requestBuilder = com.bumptech.glide.b_2.d(aiComparisonImageView2.getContext()).k();
                requestBuilder.F = obj;
                requestBuilder.H = true;
                requestBuilder.D(new ComparisonImageTarget(aiComparisonImageView2, imageView));
                return;
            default:
                EnhancePage enhancePage = (EnhancePage) this.target;
                Uri uri = (Uri) this.argument;
                LocalPictureVideoResult localPictureVideoResult = (LocalPictureVideoResult) this.extra;
                // A uri path equal to the file path is reported as an event; processing carries on
                // either way.
                if (!TextUtils.isEmpty(uri.getPath()) && uri.getPath().equals(localPictureVideoResult.filePath)) {
                    UserManage.reportEvent(enhancePage.context, "same_uri_and_path", "&msg=" + localPictureVideoResult.filePath);
                }
                File file = new File(localPictureVideoResult.filePath);
                AppLog.info("选中文件的路径 = " + localPictureVideoResult.filePath);
                // Bytes divided by 1024 twice gives MB, e.g. 15,728,640 bytes is 15.0 MB.
                float length = ((float) file.length()) / 1024.0f;
                float f = length / 1024.0f;
                AppLog.info("选中文件的大小 = " + f + "mb");
                AppLog.info("选中文件的是否可读 exists = " + file.exists());
                // Files over 10 MB are compressed first, and the compressed path replaces filePath
                // before processing.
                if (f > 10.0f) {
                    localPictureVideoResult.filePath = FileUtils.compressImage(localPictureVideoResult.filePath, "ai_pic_enhance");
                    AppLog.info("压缩后 - 选中文件的大小 = " + (((float) new File(localPictureVideoResult.filePath).length()) / 1024.0f / 1024.0f) + "mb");
                }
                enhancePage.processImage(localPictureVideoResult.filePath);
                return;
        }
    }
}
