/*
 * When the capture session reports an error, rebuilds the session config for one camera id and use
 * case and refreshes the capture session.
 */
package app.camera2;

import l0.c2_2;
import l0.g2_2;
import l0.u1_2;

public final class ErrorCallback implements c2_2.c_2 {
  public final CameraImpl mCamera2Impl;
  public final String cameraId;
  public final u1_2 useCase;
  public final g2_2 config;

  @Override
  public final void onError() {
    // A use case that is no longer attached is skipped, so no config is applied for it.
    if(mCamera2Impl.isUseCaseAttached(cameraId)) {
    mCamera2Impl.applySessionConfig(mCamera2Impl.createSessionConfigBuilder(cameraId, useCase,  config).e());
    mCamera2Impl.updateCaptureSession();
    }
  }

  public ErrorCallback(CameraImpl camera2Impl, String cameraId, u1_2 useCase, g2_2 config) {
    this.mCamera2Impl = camera2Impl;this.cameraId = cameraId;this.useCase = useCase;
    this.config = config;
  }
}
