/*
 * A runnable that moves a task's displayed progress toward its stored schedule, sharing
 * VideoManage.progressValue and shouldContinue with the polling code. Progress is counted in
 * scaleSchedule units, so 100 * maxFrames means complete. A run either snaps to the target or adds
 * 100 and reposts itself on progressHandler 100 ms later. Values go to the schedule UI and to
 * notifyProgress. When a finished task (status 2) reaches full progress, progressValue is reset,
 * schedule 100 is stored, and the schedule activity is asked to refresh.
 */
package com.privatro.metasearchaichat.manage;

import static com.privatro.baselib.utils.AppUtils.toBigDecimal;
import static com.privatro.metasearchaichat.manage.VideoManage.progressValue;
import static com.privatro.metasearchaichat.manage.VideoManage.shouldContinue;

import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.entities.VideoScheduleBean;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ExecutorProvider;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;

import app.dallavo.DatabaseOpener;

import java.math.RoundingMode;

import tasks.StreamUpdateTask;
import app.callbacks.UiRunnable;

public final class ProgressUpdater implements Runnable {

    public final String taskId;
    public final VideoScheduleBean videoScheduleBean;

    public ProgressUpdater(String taskId, VideoScheduleBean videoScheduleBean) {
        this.taskId = taskId;
        this.videoScheduleBean = videoScheduleBean;
    }

    @Override
    public void run() {
        TaskEntity task = UserManage.getTaskEntity(taskId);
        // A task with status 1 is not animated: the current value is only reported, and
        // shouldContinue lets the next poll start an updater.
        if (task.status == 1) {
            shouldContinue = true;
            VideoManage.notifyProgress(progressValue);
            return;
        }
        // A progressValue of zero means nothing has been shown yet, so the display jumps straight
        // to the scaled schedule.
        if (progressValue == 0) {
            progressValue = VideoManage.scaleSchedule(task.schedule);
            shouldContinue = true;
            UserManage.runOnScheduleUi(VideoManage.scaleSchedule(task.schedule) + "");
            VideoManage.notifyProgress(VideoManage.scaleSchedule(task.schedule));
        } else {
            int valueSchedule;
            int newSchedule = VideoManage.scaleSchedule(task.schedule);
            if (task.slowDecimalPoint) {
                valueSchedule = newSchedule;
            } else {
                // Without slowDecimalPoint the target is rounded down to a whole multiple of
                // maxFrames. For example, with maxFrames 100, a scaled value of 4567 becomes 45 *
                // 100 = 4500.
                valueSchedule = toBigDecimal(newSchedule).
                        divide(toBigDecimal(UserManage.maxFrames), 0, RoundingMode.DOWN).intValue() * UserManage.maxFrames;
            }
            if (task.status == 2) {
                // A finished task always targets full progress, whatever schedule it reports.
                valueSchedule = 100 * UserManage.maxFrames;
            }
            // Within one step of 100 units the display snaps to the target; farther away, the else
            // branch takes one step and reschedules.
            if (progressValue + 100 >= valueSchedule) {
                progressValue = valueSchedule;
                if (progressValue >= 100 * UserManage.maxFrames) {
                    shouldContinue = true;
                    if (task.status == 2) {
                        // Resetting to zero makes the next updater treat the display as fresh and
                        // jump straight to its schedule.
                        progressValue = 0;
                        task.schedule = "100";
                        if (DbMigrationHelper.daoSession == null) {
                            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(DatabaseOpener.open(ActivityFinisher.getInstance().application));
                        }
                        DbMigrationHelper.daoSession.taskDao.update(task);
                        UserManage.runOnScheduleUi(VideoManage.scaleSchedule(task.schedule) + "");
                        VideoManage.notifyProgress(VideoManage.scaleSchedule(task.schedule));
                        if (VideoManage.scheduleView != null) {
                            AiVideoScheduleActivity activity = (AiVideoScheduleActivity) VideoManage.scheduleView;
                            activity.runOnUiThread(new StreamUpdateTask(5, activity, videoScheduleBean));
                            ExecutorProvider.getInstance().getExecutor().submit(new UiRunnable(3, activity, videoScheduleBean));
                        }
                    } else {
                        UserManage.runOnScheduleUi(String.valueOf(progressValue));
                        VideoManage.notifyProgress(progressValue);
                    }
                } else {
                    if (task.status == 2) {
                        shouldContinue = false;
                        UserManage.runOnScheduleUi(String.valueOf(progressValue));
                        VideoManage.notifyProgress(progressValue);
                        VideoManage.progressHandler.postDelayed(new ProgressUpdater(taskId, videoScheduleBean), 100);
                    } else {
                        shouldContinue = true;
                        UserManage.runOnScheduleUi(String.valueOf(progressValue));
                        VideoManage.notifyProgress(progressValue);
                    }
                }
            } else {
                // This branch leaves shouldContinue as it is, so pollSchedule will not post a
                // parallel updater while this chain keeps rescheduling itself.
                progressValue += 100;
                UserManage.runOnScheduleUi(String.valueOf(progressValue));
                VideoManage.notifyProgress(progressValue);
                VideoManage.progressHandler.postDelayed(new ProgressUpdater(taskId, videoScheduleBean), 100);
            }
        }
    }
}
