/*
 * Handles the raw response of the video task detail request on the list activity. An empty
 * response shows a fixed network toast. A JSON code other than 1 toasts the message if there is
 * one, then saves and closes the screen. Code 1 parses the result field into a task detail, stores
 * it on the activity, binds it to the widget and loads the frame list.
 */
package ui.boardchange.callbacks;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.AiVideoTaskDetailEntity;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;

public final class VideoTaskObserver implements Observer {
   public final AiChangeBoardListActivityV2 activity;

   public VideoTaskObserver(AiChangeBoardListActivityV2 activity) {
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

            // A failed detail request closes the screen instead of leaving it open.
            activity.saveAndFinish();
         } else {
            // The result field is read as a JSON string and then parsed into the task detail
            // class.
            AiVideoTaskDetailEntity detail = (AiVideoTaskDetailEntity)com.privatro.baselib.utils.EntityJson.fromJson(json.getString("result"), AiVideoTaskDetailEntity.class);
            activity.taskDetail = detail;
            activity.binding.bellaRioWidget.bindTaskDetail(detail);
            // The detail is stored and bound before the frame list load starts.
            activity.loadFrameList();
         }
      }
   }
}
