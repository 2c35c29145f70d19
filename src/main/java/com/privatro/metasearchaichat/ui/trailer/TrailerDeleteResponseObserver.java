/*
 * Handles the JSON string answering a stop or delete request for a trailer video task. An empty
 * string only shows a network toast. Otherwise the code under "param" selects the branch. On code
 * 1, if the deleted task is the video task of the storyboard frame being generated, its pending
 * handler work is dropped, the deletion is logged to the server, and a deferred action is posted.
 * On success a loading dispatch follows, while any other code shows and reports the message. Every
 * non-empty response ends by reloading the history with arguments (0, 1).
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.render3.DeferredAction;
import app.aitool.model.AiFeatureTab;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.mgr.StoryboardPictureManageV2;
import com.privatro.baselib.mgr.UserManage;

public final class TrailerDeleteResponseObserver implements androidx.lifecycle.Observer {

    public final TrailerListFragment fragment;

    public TrailerDeleteResponseObserver(TrailerListFragment trailerListFragment) {
        fragment = trailerListFragment;
    }

    @Override
    public final void onChanged(java.lang.Object obj) {
        String json = (String) obj;
        TrailerListFragment trailerListFragment = this.fragment;
        if (TextUtils.isEmpty(json)) {
            Toast.makeText(trailerListFragment.fragmentActivity, "\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject jsonObject = JSON.parseObject(json);
            JSONObject params = jsonObject.getJSONObject("param");
            // The deleted task id is read from the top level of the response, while the result
            // code sits inside "param".
            String delTaskId = jsonObject.getString("taskId");
            Integer code = params.getInteger("code");
            if (code == 1) {

                AiStoryBoardEntity bornFrame = StoryboardPictureManageV2.getBornFrame();
                Log.i("tracer", "\u5220\u9664\u56de\u8c03 \u6b63\u5728\u751f\u6210\u7684\u5206\u955c json = " + UserManage.getUserBean().bornFrameJson);
                Log.i("tracer", "\u5220\u9664\u56de\u8c03 \u5220\u9664\u7684 task delTaskId = " + delTaskId);
                // The frame cleanup runs only when a frame is being generated and its videoTaskId
                // equals the deleted id.
                if (bornFrame != null && delTaskId.equals(bornFrame.videoTaskId)) {
                    if (StoryboardPictureManageV2.handler != null)
                        StoryboardPictureManageV2.handler.removeCallbacksAndMessages(null);
                    String modifyTaskId = bornFrame.modifyTaskId;
                    // The report body is built as "&taskId=<id>&modifyTaskId=<id>", pairing the
                    // deleted task with the frame's modify task.
                    UserManage.reportLog(trailerListFragment.currentActivity, "del_frame_born_video", com.privatro.baselib.utils.SharedHelpers.join("&taskId=", delTaskId, "&modifyTaskId=", modifyTaskId));
                    // Runs on the fragment's handler 300 ms later, after the storyboard handler's
                    // queue has already been cleared above.
                    trailerListFragment.handler.postDelayed(new DeferredAction(delTaskId, 14), 300L);
                }

                FragmentCallbackManager callbackManager = FragmentCallbackManager.getInstance();
                int id = AiFeatureTab.AI_TRAILER.id;
                callbackManager.dispatchLoading();

            } else {
                String msg = jsonObject.getString("msg");
                if (!TextUtils.isEmpty(msg))
                    com.privatro.baselib.utils.SharedHelpers.showToast(msg, 0);
                UserManage.reportRequestError("stop", msg, "&code=" + code);
            }
            logging.Logger2.e("logx responseStopVideo");
            // The reload runs after both success and failure, so the list reflects the server
            // state either way.
            trailerListFragment.trailerViewModel.loadHistory(0, 1);
        }
    }
}
