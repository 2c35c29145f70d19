/*
 * Receives the outcome of a request to composite the video again from the list activity. On
 * failure it posts a ToastOrScrollRunnable to the UI thread with the code and logs a fixed error.
 * On success it logs, closes the schedule screen through ActivityFinisher, may open a new schedule
 * screen for the returned task id and finishes the activity.
 */
package ui.boardchange.callbacks;

import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;

import chatperson.ToastOrScrollRunnable;
import logging.Logger2;

public final class VideoCompositeCallback implements Contact.CompositeVideoCallBack {
   public final AiChangeBoardListActivityV2 activity;

   public VideoCompositeCallback(AiChangeBoardListActivityV2 activity) {
      this.activity = activity;
   }

   @Override
   public final void onFailure(int code) {
      // The visible reaction is posted with runOnUiThread, so this method does not touch any views
      // itself.
      this.activity.runOnUiThread(new ToastOrScrollRunnable(code, this, 1));
      Logger2.error("重新合成请求发起失败");
   }

   @Override
   public final void onSuccess(String taskId) {
      Logger2.info("重新合成请求发起成功");
      // The schedule screen opens only while the app listener is set, but this screen is
      // closed in every case.
      ActivityFinisher.getInstance().finishScheduleActivity();
      // The old schedule screen is closed before a new one can be started for the new task id.
      if (CustomerServiceHelper.getInstance().listener != null) {
         AiVideoScheduleActivity.start(taskId);
      }

      this.activity.finish();
   }
}
