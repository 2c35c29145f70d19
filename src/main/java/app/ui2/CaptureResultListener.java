/*
 * Completes the pending Context2 completer when a capture result arrives whose request carries it.
 * The request tag must be a WordChipAdapter whose "Camera2CameraControl" tag equals the
 * completer's hashCode.
 */
package app.ui2;

import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.util.AppConfig;
import app.words.WordChipAdapter;

public final class CaptureResultListener implements AppConfig.CaptureResultCallback {
   public final Context2 owner;

   public CaptureResultListener(Context2 owner) {
      this.owner = owner;
   }

   @Override
   public final boolean onCaptureResult(TotalCaptureResult result) {
      Context2 c2 = this.owner;
      CallbackToFutureAdapter.Completer<Void> completer;
      Object tag;
      Integer tagValue;
      if (c2.completer != null && (tag = result.getRequest().getTag()) instanceof WordChipAdapter && (tagValue = (Integer)((WordChipAdapter)tag).getTag("Camera2CameraControl")) != null && tagValue.equals(c2.completer.hashCode())) {
         // The field is cleared before set is called, so no later result can match the same
         // completer again.
         completer = c2.completer;
         c2.completer = null;
      } else {
         completer = null;
      }

      if (completer != null) {
         completer.set(null);
      }

      return false;
   }
}
