/*
 * Mirrors a boolean loading flag onto the list activity: true shows its loading view and false
 * hides it. The cast unboxes the value, so a null value throws instead of taking either branch.
 */
package ui.boardchange.callbacks;

import androidx.lifecycle.Observer;

import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;

public final class LoadingStateObserver implements Observer {
   public final AiChangeBoardListActivityV2 activity;

   public LoadingStateObserver(AiChangeBoardListActivityV2 activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      if ((Boolean)value) {
         this.activity.showLoading();
      } else {
         this.activity.hideLoading();
      }
   }
}
