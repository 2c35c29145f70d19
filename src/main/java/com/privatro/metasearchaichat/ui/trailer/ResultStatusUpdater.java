/*
 * Switches the make-result page between its failed, finished and in-progress layouts according to
 * the task entity given at construction. A finished task also chooses between the expired and
 * adjust panels from its storyboard pictures and loads the cover image. An in-progress task with a
 * stored record hides the placeholder and posts a delayed message with what 4011006 and the task
 * ID to the activity's handler.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.os.Message;
import android.view.View;

import com.privatro.baselib.entities.StoryboardPictureEntity;
import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.manage.StoryboardTaskManage;

import java.util.List;

import logging.Logger2;

public final class ResultStatusUpdater implements Runnable {
    public final MelteFenMakeResultActivity resultActivity;
    public final TrailerTaskEntity taskEntity;

    public ResultStatusUpdater(MelteFenMakeResultActivity activity, TrailerTaskEntity entity) {
        this.resultActivity = activity;
        this.taskEntity = entity;
    }

    @Override
    public final void run() {
        // Failure is checked before success, so a task flagged as both shows the failed layout.
        if (this.taskEntity.getIsFailed()) {
            this.resultActivity.binding.failedLayout.setVisibility(View.VISIBLE);
            this.resultActivity.binding.waitingLayout.setVisibility(View.GONE);
            this.resultActivity.binding.makingLayout.setVisibility(View.GONE);
            this.resultActivity.binding.statusText.setVisibility(View.VISIBLE);
            this.resultActivity.binding.statusText.setText("视频生成失败，请重试");
            this.resultActivity.binding.resultLayout.setVisibility(View.GONE);
            this.resultActivity.binding.expiredLayout.setVisibility(View.GONE);
            // On failure the adjust panel stays visible and the expired panel is hidden.
            this.resultActivity.binding.adjustLayout.setVisibility(View.VISIBLE);
        } else {
            if (this.taskEntity.getIsSuccess()) {
                this.resultActivity.binding.resultLayout.setVisibility(View.VISIBLE);
                this.resultActivity.binding.makingHeader.setVisibility(View.GONE);
                this.resultActivity.binding.resultHeader.setVisibility(View.VISIBLE);
                this.resultActivity.binding.failedLayout.setVisibility(View.GONE);
                this.resultActivity.binding.waitingLayout.setVisibility(View.GONE);
                this.resultActivity.binding.makingLayout.setVisibility(View.GONE);
                List<StoryboardPictureEntity> storyboardPictureEntities = StoryboardTaskManage.getPictureList(this.resultActivity.taskId);
                // Adjusting stays available only while a picture still has status 1
                boolean allExpired = true;
                // An empty list keeps allExpired true, so a finished task with no pictures shows
                // the expired panel; a single picture with status 1 among any number of others is
                // enough to show adjust.
                for (StoryboardPictureEntity entity : storyboardPictureEntities) {
                    if (entity.status == 1) {
                        allExpired = false;
                        break;
                    }
                }
                if (allExpired) {
                    Logger2.debug("tracer 过期不展示调整");
                    this.resultActivity.binding.expiredLayout.setVisibility(View.VISIBLE);
                    this.resultActivity.binding.adjustLayout.setVisibility(View.GONE);
                } else {
                    this.resultActivity.binding.expiredLayout.setVisibility(View.GONE);
                    this.resultActivity.binding.adjustLayout.setVisibility(View.VISIBLE);
                }
                // The cover URL comes from the entity passed in, not from a fresh database read.
                final String imgUrl = this.taskEntity.scheduleImgUrl;
                TextUtils2.logConcat("视频的封面图 链接 = ", imgUrl);
                ImageLoader.loadImageOptional(this.resultActivity, this.resultActivity.binding.coverImage, imgUrl, true);
            } else {
                this.resultActivity.binding.failedLayout.setVisibility(View.GONE);
                this.resultActivity.binding.waitingLayout.setVisibility(View.GONE);
                this.resultActivity.binding.makingLayout.setVisibility(View.VISIBLE);
                // The in-progress branch re-reads the task by taskId; with no stored record the
                // placeholder keeps its visibility and no message is posted.
                TrailerTaskEntity entity = UserManage.getTrailerTaskEntity(this.resultActivity.taskId);
                if (entity != null) {
                    // The resolved type is not used here
                    new StoryBoardListToken().getType();
                    this.resultActivity.binding.placeholderLayout.setVisibility(View.GONE);
                    Logger2.info("视频结果页展示进度");
                    Message message = Message.obtain();
                    message.what = 4011006;
                    message.obj = entity.taskID;
                    // The message with the task ID reaches the activity's handler after 1000 ms;
                    // this is the only place in the runnable that schedules further work.
                    this.resultActivity.handler.sendMessageDelayed(message, 1000);
                }
                // Both expired and adjust panels stay hidden while the video is still being made,
                // whether or not a record was found.
                this.resultActivity.binding.expiredLayout.setVisibility(View.GONE);
                this.resultActivity.binding.adjustLayout.setVisibility(View.GONE);
            }
        }
    }
}
