/*
 * Handles the raw response of the upload commit request on the list activity. An empty response
 * shows a fixed network toast. Otherwise the JSON code decides: code 1 logs the response and
 * reloads the frame list, and any other code toasts the server message if there is one and reports
 * the failure with the code appended.
 */
package ui.boardchange.callbacks;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;

import logging.Logger2;

public final class UploadCommitObserver implements Observer {
   public final AiChangeBoardListActivityV2 activity;

   public UploadCommitObserver(AiChangeBoardListActivityV2 activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      String response = (String)value;
      if (TextUtils.isEmpty(response)) {
         Toast.makeText(activity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
      } else {
         JSONObject json = JSON.parseObject(response);
         Integer code = json.getInteger("code");
         boolean success;
         if (code == 1) {
            success = true;
         } else {
            success = false;
         }

         if (!success) {
            String msg = json.getString("msg");
            if (!TextUtils.isEmpty(msg)) {
               Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }

            // The error report is sent even when msg is empty; the extra argument is "&code=" plus
            // the code, for example &code=0.
            UserManage.reportRequestError("uploadCommit", msg, "&code=" + code);
         } else {
            Logger2.debug("dev uploadCommitResponse=" + response);
            activity.loadFrameList();
         }
      }
   }
}
