/*
 * Runs one of three actions chosen by kind, and the meaning of target and flag depends on that
 * kind. Kind 0 switches a Context2 control between active and inactive. Kind 1 passes an enabled
 * flag to the StateController behind a listener. Any other kind shows a purchase toast on an
 * Activity. The target must match the kind, or the cast in run throws ClassCastException.
 */
package app.ui2;

import android.app.Activity;

import app.camera2.ControlInactiveException;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.media.ComputedValue;
import app.media.StateController;
import app.util.AppConfig;
import app.util.ControlRunnable;

import com.privatro.metasearchaichat.wxapi.WXPayEntryActivity;

public final class ActionRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final boolean flag;

   public ActionRunnable(Object target, boolean flag, int kind) {
      this.kind = kind;
      this.target = target;
      this.flag = flag;
   }

   /**
    * Fixes kind at 2, so run takes the default branch and shows the purchase toast for the given
    * activity.
    */
   public ActionRunnable(boolean hasAnthologyTab, Activity activity) {
      this.kind = 2;
      this.flag = hasAnthologyTab;
      this.target = activity;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         Context2 c2 = (Context2)this.target;
         boolean state = this.flag;
         // Only a real change acts. On activation, a deferred update is submitted once to the
         // control's executor and the pending mark is cleared. On deactivation, any outstanding
         // completer is failed and dropped, so CaptureResultListener can no longer complete it.
         if (c2.active != state) {
            c2.active = state;
            if (state) {
               if (c2.pendingUpdate) {
                  AppConfig impl = c2.controlImpl;
                  impl.executor.execute(new ControlRunnable(impl, 0));
                  c2.pendingUpdate = false;
               }
            } else {
               CallbackToFutureAdapter.Completer<Void> cb = c2.completer;
               if (cb != null) {
                  cb.setException(new ControlInactiveException("The camera control has became inactive."));
                  c2.completer = null;
               }
            }
         }
         break;
      case 1:
         ComputedValue.Listener listener = (ComputedValue.Listener)this.target;
         boolean enabled = this.flag;
         StateController controller = ((StateController.ValueListener)listener).outer;
         controller.enabled = enabled;
         // update is called only when the controller's state is 2; in any other state the new
         // enabled value just waits in the field.
         if (controller.state == 2) {
            controller.update();
         }
         break;
      default:
         WXPayEntryActivity.showPurchaseToast(this.flag, (Activity)this.target);
      }

   }
}
