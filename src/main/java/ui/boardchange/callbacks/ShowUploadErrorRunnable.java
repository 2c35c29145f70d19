/*
 * Switches the list activity from its uploading view to its upload-failed view, sets the activity
 * as the click handler of the action button and toasts the given message.
 */
package ui.boardchange.callbacks;

import android.view.View;
import android.widget.Toast;

import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;

public final class ShowUploadErrorRunnable implements Runnable {
   public final AiChangeBoardListActivityV2 activity;

   public final String message;

   public final int code;

   public ShowUploadErrorRunnable(AiChangeBoardListActivityV2 activity, String message, int code) {
      this.activity = activity;
      this.message = message;
      this.code = code;
   }

   public final void run() {
      activity.binding.uploadingLayout.setVisibility(View.GONE);
      activity.binding.uploadFailedLayout.setVisibility(View.VISIBLE);
      activity.binding.actionButton.setOnClickListener(activity);
      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
      // A code of 0 also saves and closes the screen; any other code leaves the failed view open.
      if (code == 0) {
         activity.saveAndFinish();
      }
   }
}
