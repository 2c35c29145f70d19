/*
 * On confirmation, asks DataService to delete the schedule screen's video by task ID and reacts to
 * the reply. A transport failure posts DeferredAction with code 10. A reply code other than 1
 * posts SecondaryActionRunnable with code 14. Code 1 posts MainActionRunnable with code 15, then
 * finishes the main activity and opens a fresh main page. Parse errors are only printed.
 */
package com.privatro.metasearchaichat.ui;

import app.render3.DeferredAction;
import app.util.MainActionRunnable;
import app.util.SecondaryActionRunnable;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopDeleteRemind;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public final class VideoDeleteConfirmListener implements PopDeleteRemind.ConfirmListener {
    public final AiVideoScheduleActivity scheduleActivity;

    public VideoDeleteConfirmListener(AiVideoScheduleActivity scheduleActivity) {
        this.scheduleActivity = scheduleActivity;
    }


    // 删除视频（确认删除后调用）
    @Override
    public final void onConfirm() {
        // 轮询页-删除视频
        DataService.deleteVideo(this.scheduleActivity.taskId, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // 轮询页-删除视频失败
                scheduleActivity.runOnUiThread(new DeferredAction(this, 10));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read outside the try, so an IOException here propagates out of
                // onResponse instead of being printed.
                String responseData = response.body().string();
                try {
                    JSONObject object = new JSONObject(responseData);
                    int code = object.getInt("code");
                    if (code == 1) {
                        // 轮询页-删除视频成功
                        scheduleActivity.runOnUiThread(new MainActionRunnable(this, 15));
                        // Unlike the posted runnable, these two calls run directly on whichever
                        // thread delivers the callback.
                        ActivityFinisher.getInstance().finishMainActivity();
                        AiVideoScheduleActivity activity = scheduleActivity;
                        activity.openMainPage();
                    } else {
                        // 轮询页-删除视频失败
                        scheduleActivity.runOnUiThread(new SecondaryActionRunnable(this, 14));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
