/*
 * Retries a failed or expired video from its history row; taps are ignored in select mode or when
 * the adapter has no callback. If the fragment's selected video is still being made, the only
 * action is to post RetryBlockedToastRunnable to the current activity's UI thread. Otherwise the
 * decision is made while holding the TrailerManage class lock. A video with a local task record,
 * or one that is still available, is retried through a form request carrying the encrypted params,
 * the app code and the taskId, with RetryTaskCallback receiving the entity and a
 * TrailerManageListener bound to the fragment. Any other video is remade by opening
 * MelteFenMakeActivity.
 */
package trailer.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.libaitrailer.MelteFenMakeActivity;
import com.privatro.metasearchaichat.manage.RetryTaskCallback;
import com.privatro.metasearchaichat.manage.TrailerManage;
import com.privatro.metasearchaichat.ui.trailer.RetryBlockedToastRunnable;
import com.privatro.metasearchaichat.ui.trailer.TrailerListFragment;
import com.privatro.metasearchaichat.ui.trailer.TrailerManageListener;

import app.app.AppInitializer;

import com.privatro.baselib.utils.AcsParamProvider;

import logging.Logger2;

import okhttp3.FormBody;

public final class RetryClickListener implements View.OnClickListener {
    public final TrailerHistoryAdapter adapter;
    public final VideoDetailEntity entity;

    public RetryClickListener(TrailerHistoryAdapter adapter, VideoDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.selectMode) {
            return;
        }
        TrailerHistoryAdapter.ItemCallback callback = adapter.callback;
        if (callback != null) {
            VideoDetailEntity videoEntity = this.entity;
            TrailerListFragment fragment = (TrailerListFragment) adapter.host;
            VideoDetailEntity selectedVideo = fragment.selectedVideo;
            // The block depends only on the fragment's selectedVideo, not on this row, so retrying
            // row B while row A is making is refused.
            if (selectedVideo != null && selectedVideo.isMaking()) {
                AppInitializer.getCurrentActivity().runOnUiThread(new RetryBlockedToastRunnable());
            } else {
                TrailerManageListener taskListener = new TrailerManageListener(fragment);
                // Locking on TrailerManage.class serialises the record lookup and the dispatch
                // with any other code that locks the same class object.
                synchronized (TrailerManage.class) {
                    Logger2.info("xyz 重试生成视频");
                    String taskId = videoEntity.taskId;
                    TrailerTaskEntity taskEntity = UserManage.getTrailerTaskEntity(taskId);
                    Logger2.debug("任务重试 taskEntity taskId = " + taskId);
                    Logger2.debug("任务 taskEntity = " + taskEntity);
                    // Without a local task record an expired video is made again from scratch
                    if (taskEntity != null || !UserManage.isVideoUnavailable(videoEntity)) {
                        String s = AcsParamProvider.getEncryptedParams();
                        DataService.postEnqueue("https://api.example/papp/promo_video/retry", new FormBody.Builder().add("acsparam", s).add("appCode", "YOUR_APP_CODE").add("taskId", taskId).build(), new RetryTaskCallback(videoEntity, taskListener));
                    } else {
                        int melteFenMakeActivity = MelteFenMakeActivity.DEFAULT_VALUE;
                        Activity activity = AppInitializer.getCurrentActivity();
                        Intent intent = new Intent(activity, (Class<?>) MelteFenMakeActivity.class);
                        // The remake screen receives only the taskId, under "KEY_TASK_ID".
                        intent.putExtra("KEY_TASK_ID", taskId);
                        activity.startActivity(intent);
                    }
                }
            }
        }
    }
}
