/*
 * Passes a SceneAnimation straight to a listener's onEvent, and filters capture results by
 * delegating to CapturePipeline.checkResult with false as its second argument.
 */
package app.util;

import android.hardware.camera2.TotalCaptureResult;

import app.anim.SceneAnimation;
import app.core.ResultCallback;

public final class CaptureResultCallback implements CapturePipeline.ResultListener.Checker, ResultCallback, SceneAnimation.Notifier {

	@Override
	public void deliver(SceneAnimation.Listener callback, SceneAnimation result) {
		callback.onEvent(result);
	}

	@Override
	public boolean accepts(TotalCaptureResult result) {
		return CapturePipeline.checkResult(result, false);
	}

}
