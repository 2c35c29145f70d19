/*
 * Moves the trailer progress bar one step per run. Each run reads the task row for taskId and
 * pushes values through TrailerManage.notifyTrailerProgress. The bar value lives in the static
 * TrailerManage.extraCount, which every instance shares. A climbing step posts a new instance on
 * messageHandler 100 ms later, so the chain goes on until a missing row, a failure, a first tick
 * or a completed success returns without posting another.
 */
package com.privatro.metasearchaichat.manage;

import android.util.Log;

import app.util.ActivityContextHelper;

import com.privatro.baselib.db.greendao.DaoMaster;
import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class TrailerProgressRunnable implements Runnable {
    public final String taskId;

    public TrailerProgressRunnable(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public void run() {
        TrailerTaskEntity entity = UserManage.getTrailerTaskEntity(taskId);
        // A missing row stops the chain with no progress update.
        if (entity == null) return;

        // 出错
        if (entity.getIsFailed()) {
            // A failed task leaves the bar at its current value, flags a requery and posts no
            // further tick.
            TrailerManage.needRequery = true;

            TrailerManage.notifyTrailerProgress(TrailerManage.extraCount);

            return;
        }

        // extraCount == 0 marks the first tick, so the bar jumps straight to the stored schedule
        // and does not climb from zero; a task already made climbs on from there to its end.
        if (TrailerManage.extraCount == 0 && !entity.getIsSuccess()) {

            // Start the progress bar from the schedule stored in the database
            TrailerManage.extraCount = TrailerManage.parseScaledInt(entity.schedule);

            // This first tick posts no follow-up: it shows the stored value, flags needRequery and
            // ends the chain.
            TrailerManage.needRequery = true;

            TrailerManage.notifyTrailerProgress(TrailerManage.parseScaledInt(entity.schedule));

        } else {
            // Reaching this branch with extraCount at 0 means the task already succeeded, so the
            // climb starts from the stored schedule and not from zero.
            if (TrailerManage.extraCount == 0) TrailerManage.extraCount = TrailerManage.parseScaledInt(entity.schedule);
            int newProgress = TrailerManage.parseScaledInt(entity.schedule);

            // Round the target progress down to a multiple of maxCache
            if (!entity.slowDecimalPoint) {
                // For example, if newProgress is 2350 and maxCache is 500, 2350 divided by 500
                // rounds down to 4, so the target becomes 2000.
                BigDecimal bigDecimal = AppUtils.toBigDecimal(newProgress);
                bigDecimal = bigDecimal.divide(AppUtils.toBigDecimal(UserManage.maxCache), 0, RoundingMode.DOWN);
                newProgress = UserManage.maxCache * bigDecimal.intValue();
            }

            if (entity.getIsSuccess()) {
                // A succeeded task always targets the full value, whatever its stored schedule
                // says.
                newProgress = TrailerManage.parseScaledInt(String.valueOf(100));
            }

            // Completion waits until the bar itself has reached the full value, and until then a
            // succeeded task keeps climbing by 100 per tick in the branch below.
            if (entity.getIsSuccess() && TrailerManage.extraCount >= TrailerManage.parseScaledInt(String.valueOf(100))) {
                // Resetting to 0 makes the next task's first run take the first-tick branch.
                TrailerManage.extraCount = 0;

                // Writes the finished state to the row before it is saved, so later lookups see
                // the task as complete.
                entity.status = 2;
                entity.taskStatus = 100;
                entity.schedule = String.valueOf(100);

                // 更改数据库属性
                if (DbMigrationHelper.daoSession == null) {
                    // Opens the shared session if it is absent so the update below has a session.
                    DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityFinisher.getInstance().application);
                }

                DbMigrationHelper.daoSession.trailerTaskDao.update(entity);

                TrailerManage.notifyTrailerProgress(TrailerManage.parseScaledInt(String.valueOf(100)));

                Log.d("wdc", "更新进度条 结束_current_progress=" + TrailerManage.extraCount);
            } else {
                // Each tick adds 100 and clamps at the target. For example, with extraCount at
                // 1900 and a target of 2000, the bar goes to 2000 and needRequery is set, and
                // later ticks stay at 2000 until the stored schedule grows.
                TrailerManage.extraCount += 100;

                if (TrailerManage.extraCount >= newProgress) {
                    TrailerManage.extraCount = newProgress;

                    TrailerManage.needRequery = true;
                }

                Log.d("wdc", "进度更新 progress=" + TrailerManage.extraCount + "，new_progress=" + newProgress);

                TrailerManage.notifyTrailerProgress(TrailerManage.extraCount);

                String currentTaskId = taskId;

                // A fresh instance with the same id is posted, so this path always continues the
                // chain.
                TrailerManage.messageHandler.postDelayed(new TrailerProgressRunnable(currentTaskId), 100);
            }

        }
    }
}
