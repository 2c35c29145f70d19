/*
 * Puts the history activity into its in-progress modify view and logs the modify type. Types 0 and
 * 1 get one pair of fixed labels for the status text and the description button, and any other
 * type gets the second pair; the button is disabled in both cases.
 */
package ui.boardchange.callbacks;

import android.view.View;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardHistoryActivity;

import logging.Logger2;

public final class ShowModifyingStateRunnable implements Runnable {
   public final AiChangeBoardHistoryActivity activity;

   public final int modifyType;

   public ShowModifyingStateRunnable(AiChangeBoardHistoryActivity activity, int modifyType) {
      this.activity = activity;
      this.modifyType = modifyType;
   }

   /**
    * Switches the screen into its modifying state: the modifying layout is shown while the
    * video preview and its cover image are hidden.
    */
   public final void run() {
      activity.binding.dynamicBornLayout.setVisibility(View.VISIBLE);
      // The failure layout is hidden so it does not show together with the in-progress layout.
      activity.binding.dynamicFailedLayout.setVisibility(View.GONE);
      activity.videoView.setVisibility(View.GONE);
      activity.imageView.setVisibility(View.GONE);
      StringBuilder message = new StringBuilder("\u5f53\u524d\u7684 modifyType = ");
      message.append(modifyType);
      Logger2.info(message.toString());
      boolean isPictureModify;
      // For example, type 1 selects the first label pair, while type 2 or 3 selects the second.
      if (modifyType == 0 || modifyType == 1) {
         isPictureModify = true;
      } else {
         isPictureModify = false;
      }

      if (isPictureModify) {
         activity.binding.bornDescText.setText("\u5206\u955c\u91cd\u7ed8\u4e2d");
         activity.binding.descView.setText("\u4f7f\u7528\u56fe\u7247");
      } else {
         activity.binding.bornDescText.setText("\u52a8\u6001\u753b\u9762\u751f\u6210\u4e2d");
         activity.binding.descView.setText("\u4f7f\u7528\u52a8\u56fe");
      }

      // Disabling happens after the labels are set, so the button shows its new text but cannot be
      // pressed.
      activity.binding.descView.setEnabled(false);
   }
}
