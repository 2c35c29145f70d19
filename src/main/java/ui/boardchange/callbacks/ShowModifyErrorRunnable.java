/*
 * Shows a short failure toast for a modify operation on the history activity and picks the text by
 * modify type. Types 0 and 1 share one message, type 2 has its own, and every other type,
 * including negative values, gets the third.
 */
package ui.boardchange.callbacks;

import android.widget.Toast;

import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardHistoryActivity;

public final class ShowModifyErrorRunnable implements Runnable {
   public final AiChangeBoardHistoryActivity activity;

   public final int modifyType;

   public ShowModifyErrorRunnable(AiChangeBoardHistoryActivity activity, int modifyType) {
      this.activity = activity;
      this.modifyType = modifyType;
   }

   public final void run() {
      int isPictureModify;
      // isPictureModify works as a flag: it is 1 for types 0 and 1 and 0 otherwise, so type 2 is
      // only checked when the flag is 0.
      if (modifyType == 0 || modifyType == 1) {
         isPictureModify = 1;
      } else {
         isPictureModify = 0;
      }

      if (isPictureModify != 0) {
         Toast.makeText(activity, "\u65b0\u7684\u753b\u9762\u5e94\u7528\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
      } else if (modifyType == 2) {
         Toast.makeText(activity, "\u52a8\u6001\u753b\u9762\u5e94\u7528\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
      } else {
         Toast.makeText(activity, "\u4e0a\u4f20\u7684\u753b\u9762\u5e94\u7528\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
      }
   }
}
