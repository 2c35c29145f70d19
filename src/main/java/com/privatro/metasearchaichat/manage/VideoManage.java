/*
 * Runs AI video generation tasks. It polls the server for a task's schedule, writes the reported
 * state into the local task table, and feeds a progress animation to the schedule activity and the
 * manage fragment. Polling loops on the main-thread progressHandler. sendPollMessage queues a
 * message 1 s ahead; handling it advances the stored schedule by the task's speed, then either
 * waits again until updateTime or calls pollSchedule. pollSchedule treats a taskStatus above 100
 * as failure and exactly 100 as success with a video download; any lower value updates progress
 * and keeps polling. progressValue and shouldContinue are static state shared with
 * ProgressUpdater.
 */
package com.privatro.metasearchaichat.manage;

import static app.app.AppInitializer.application;
import static com.privatro.baselib.mgr.UserManage.reportLog;
import static com.privatro.baselib.mgr.UserManage.reportRequestError;
import static com.privatro.baselib.mgr.UserManage.reportRequestErrorShort;
import static com.privatro.baselib.net.DataService.querySchedule;
import static com.privatro.baselib.utils.AppUtils.toBigDecimal;
import static com.privatro.baselib.utils.AppUtils.toInt;
import static com.privatro.baselib.utils.AppUtils.toLong;
import static com.privatro.baselib.utils.AppUtils.urlEncode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.app.AppInitializer;
import app.dallavo.DatabaseOpener;
import app.download.TextCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.AiVideoTaskDetailEntity;
import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.entities.VideoScheduleBean;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.DownloadManager;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.net.RequestCallback;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.FileCacheManager;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;
import com.privatro.metasearchaichat.ui.AiVideoScheduleUiRunnable;
import com.privatro.metasearchaichat.ui.fragments.AiVideoManageFragment;
import com.privatro.metasearchaichat.ui.fragments.TaskPollRunnable;

import logging.Logger2;
import json.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public final class VideoManage {

    /**
     * When non-null it is cast to AiVideoScheduleActivity so UI updates can be posted to it; null
     * skips those updates.
     */
    public static ScheduleView scheduleView;
    public static boolean busy = false;
    public static ItemListener chatView;
    /**
     * When non-null, notifyProgress casts this to AiVideoManageFragment.
     */
    public static DetailView detailView;

    /**
     * Turns a percentage schedule string into progress units. For example, "45.5" with maxFrames
     * 100 gives 4550; intValue drops any fraction that remains.
     */
    public static int scaleSchedule(String schedule) {
        return toBigDecimal(schedule).multiply(toBigDecimal(UserManage.maxFrames)).intValue();
    }

    public static void insertTaskFromDetail(VideoDetailEntity videoDetailEntity) {
        TaskEntity item = new TaskEntity();
        item.status = videoDetailEntity.status;
        item.taskStatus = videoDetailEntity.taskStatus;
        item.failReason = videoDetailEntity.failReason;
        item.canRetry = videoDetailEntity.canRetry;
        item.scriptTheme = videoDetailEntity.title;
        item.videoUrl = videoDetailEntity.videoUrl;
        item.scheduleImgUrl = videoDetailEntity.videoCover;
        item.taskID = videoDetailEntity.taskId;
        // For location details the duration is divided by 1000, so 15000 becomes 15; for other
        // details it is stored as given.
        item.videoDuration = videoDetailEntity.isLocation ? AppUtils.toInt(videoDetailEntity.duration) / 1000 : AppUtils.toInt(videoDetailEntity.duration);
        // The DAO session is opened lazily before every database write in this class, so any of
        // these writes can run first.
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(DatabaseOpener.open(ActivityFinisher.getInstance().application));
        }
        DbMigrationHelper.daoSession.taskDao.insert(item);
    }

    public interface DetailCallback {
        void onResult(int code, HttpResult<AiVideoTaskDetailEntity> result);
    }

    public interface DetailView {
    }

    public interface ScheduleView {
    }

    public interface TaskListener {
        /** The retried task was stored and its polling restarted. */
        void onRetry();
    }

    public interface ItemListener {
    }

    /**
     * Records a failed task. It logs the event and copies status, taskStatus, failure reason and
     * retry flag from the server bean into the stored task. When promptContent is non-empty it is
     * shown as a toast on the current activity's UI thread. getTaskEntity must return a task for
     * taskId.
     */
    public static void markTaskFailed(String taskId, VideoScheduleBean videoScheduleBean, String promptContent) {
        UserManage.reportLog(AppInitializer.application, "boardFail", "&taskID=" + taskId);
        TaskEntity taskEntity = UserManage.getTaskEntity(taskId);
        taskEntity.status = toInt(videoScheduleBean.status);
        taskEntity.taskStatus = videoScheduleBean.taskStatus;
        taskEntity.failReason = videoScheduleBean.failReason;
        taskEntity.canRetry = videoScheduleBean.canRetry;
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(DatabaseOpener.open(ActivityFinisher.getInstance().application));
        }
        DbMigrationHelper.daoSession.taskDao.update(taskEntity);
        Activity activity = AppInitializer.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(promptContent)) {
                    Toast.makeText(AppInitializer.getActivity(), promptContent, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Stores the finished task's result fields and logs the event. It then downloads the video
     * unless the task already has a non-empty path that FileCacheManager allows. onText re-reads
     * the task and writes the downloaded file path into it; onDone only reports a saveFail event.
     */
    public static void handleTaskSuccess(String taskId, VideoScheduleBean videoScheduleBean) {
        TaskEntity taskEntity1 = UserManage.getTaskEntity(taskId);
        taskEntity1.status = toInt(videoScheduleBean.status);
        taskEntity1.taskStatus = videoScheduleBean.taskStatus;
        taskEntity1.failReason = videoScheduleBean.failReason;
        taskEntity1.canRetry = videoScheduleBean.canRetry;
        taskEntity1.videoUrl = videoScheduleBean.getVideoUrl();
        taskEntity1.videoDuration = toInt(videoScheduleBean.getDuration());
        taskEntity1.setScheduleImgUrl(videoScheduleBean.getScheduleImgUrl());
        taskEntity1.storyboardImgListResps = JSON.toJSONString(videoScheduleBean.getStoryboardImgListResps());
        taskEntity1.isOver = videoScheduleBean.isOver;
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(DatabaseOpener.open(ActivityFinisher.getInstance().application));
        }
        DbMigrationHelper.daoSession.taskDao.update(taskEntity1);
        UserManage.logDuantian(application, "makeVideo");

        String videoPath = taskEntity1.getVideoPath();
        if (TextUtils.isEmpty(videoPath) || !FileCacheManager.isCacheAllowed(videoPath)) {
            // The file name combines the task's row id with the current time, so repeated
            // downloads for the same task get distinct files.
            videoPath = FileUtils.getAiboxFilesDir(application, "video") + "/" + "video_" + taskEntity1.id + "_" + System.currentTimeMillis() + ".mp4";
            DownloadManager.getInstance().downloadToFile(taskEntity1.videoUrl, videoPath, new TextCallback() {

                @Override
                public void onIndex(int bytesRead) {
                }

                @Override
                public void onText(String file) {
                    reportLog(application, "saveSuccess", "&fileLength=&url=" + urlEncode(taskEntity1.videoUrl));
                    TaskEntity taskEntity = UserManage.getTaskEntity(taskId);
                    taskEntity.videoPath = file;
                    if (DbMigrationHelper.daoSession == null) {
                        DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(DatabaseOpener.open(ActivityFinisher.getInstance().application));
                    }
                    DbMigrationHelper.daoSession.taskDao.update(taskEntity);
                }

                @Override
                public void onDone() {
                    reportLog(application, "saveFail", "&way=queryVideoSchedule&msg=&url=" + urlEncode(videoScheduleBean.getVideoUrl()));
                }
            });
        }
    }

    /**
     * Requests a task's detail and passes the outcome to callback. A failed request or a body that
     * parses to null gives code 0 and a null result; otherwise the server's code is passed with
     * the parsed result.
     */
    public static void queryTaskDetail(String taskId, DetailCallback callback) {
        String acsParam = AttributionHelper.getParam();
        FormBody request = com.privatro.baselib.net.FormBodies.builder(
                "taskId", taskId,
                "acsparam", acsParam
        )
                .add("appCode", "YOUR_APP_CODE")
                .build();
        RequestCallback dataCallback = new RequestCallback() {

            @Override
            public void onFailed(String message) {
                callback.onResult(0, null);
            }

            @Override
            public void onSuccess(String data) {
                JsonParser gson = new JsonParser();
                HttpResult<AiVideoTaskDetailEntity> httpResult = gson.fromJson(data, new TypeToken<HttpResult<AiVideoTaskDetailEntity>>() {
                }.getType());
                if (httpResult == null) {
                    callback.onResult(0, null);
                    return;
                }
                callback.onResult(httpResult.code, httpResult);
            }
        };
        DataService.postEnqueue("https://app.example" + "/papp/ai_video/task_detail", request, dataCallback);
    }

    /**
     * The first 50 characters are kept before newlines are removed, so the result can be shorter
     * than 50; null or empty input gives an empty string.
     */
    public static String sanitizePrompt(String promptContent) {
        if (TextUtils.isEmpty(promptContent)) {
            return "";
        }
        if (promptContent.length() > 50) {
            return promptContent.substring(0, 50).replaceAll("\n", "");
        }
        return promptContent.replaceAll("\n", "");
    }

    /**
     * The local copy counts as complete only when the file exists, has at least videoMinSize
     * bytes, and its measured duration is positive and greater than the server duration minus
     * 3000. For example, a server duration of 60000 accepts any local duration above 57000.
     * Complete and incomplete files are both reported with their measurements.
     */
    public static boolean isLocalVideoComplete(String taskId, String duration) {
        TaskEntity taskEntity = UserManage.getTaskEntity(taskId);
        if (taskEntity == null) {
            Logger2.log("wdc 确定有无同步数据");
            return false;
        }
        if (FileUtils.fileExists(taskEntity.videoPath)) {
            long fileSizeBytes = FileUtils.getFileLength(taskEntity.videoPath);
            if (fileSizeBytes < UserManage.videoMinSize) {
                return false;
            }
            long videoDurationFromPath = VideoFrameManager.getInstance().getVideoDuration(taskEntity.videoPath);
            long serverDuration = toLong(duration);
            if (videoDurationFromPath > 0 && videoDurationFromPath > serverDuration - 3000) {
                Logger2.log("wdc 本地文件完整" + "_videoDurationFromPath=" + videoDurationFromPath + ",duration=" + serverDuration);
                reportLog(AppInitializer.getActivity(), "saveVideoToPhone", "&isLoadVideo=1&videoDurationFromPath=" + videoDurationFromPath + "&duration=" + serverDuration + "&fileLength=" + fileSizeBytes);
                return true;
            } else {
                reportLog(AppInitializer.getActivity(), "saveVideoToPhone", "&isLoadVideo=0&videoDurationFromPath=" + videoDurationFromPath + "&duration=" + serverDuration + "&fileLength=" + fileSizeBytes);
                Logger2.log("wdc 本地文件不完整" + "_videoDurationFromPath=" + videoDurationFromPath + ",duration=" + serverDuration);
            }
        } else {
            Logger2.log("wdc 需要重新下载");
        }
        return false;
    }

    /**
     * A network error, a code other than 1, a null bean or an exception each queue another poll 1
     * s later. Only the success and failure statuses end the loop.
     */
    public static void pollSchedule(final TaskEntity task) {
        System.currentTimeMillis();
        querySchedule(toBigDecimal(task.schedule).toString(), task.taskID, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.log("wdc querySchedule_onFailure");
                sendPollMessage(task.taskID);
                reportRequestErrorShort("query_schedule", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    JSONObject jsonObject = JSON.parseObject(string);
                    // getInteger returns a boxed Integer, so a reply without a code throws on
                    // unboxing and lands in the catch, which also polls again.
                    if (jsonObject.getInteger("code") != 1) {
                        sendPollMessage(task.taskID);
                        reportRequestError("query_schedule", string, "&code=0");
                        return;
                    }
                    String result = jsonObject.getString("result");
                    JsonParser gson = new JsonParser();
                    VideoScheduleBean videoScheduleBean = gson.fromJson(result, VideoScheduleBean.class);
                    if (videoScheduleBean == null) {
                        sendPollMessage(task.taskID);
                        return;
                    }
                    if (toInt(videoScheduleBean.taskStatus) > 100) {
                        reportLog(application, "querySchedule", "&status=fail&taskId=" + task.taskID + "&param=" + urlEncode(string));
                        String promptContent = videoScheduleBean.getPromptContent();
                        markTaskFailed(task.taskID, videoScheduleBean, promptContent);

                        // This removes pending poll messages and any running updater chain before
                        // the final updater is posted.
                        if (progressHandler != null) {
                            progressHandler.removeCallbacksAndMessages(null);
                        }
                        if (scheduleView != null) {
                            boolean success = !TextUtils.isEmpty(promptContent);
                            AiVideoScheduleActivity activity = (AiVideoScheduleActivity) scheduleView;
                            activity.runOnUiThread(new AiVideoScheduleUiRunnable(activity, success, 0));
                        }
                        shouldContinue = true;
                        ProgressUpdater updater = new ProgressUpdater(task.taskID, videoScheduleBean);
                        // shouldContinue stays false while the final updater runs; ProgressUpdater
                        // sets it back to true when a run ends without rescheduling.
                        shouldContinue = false;
                        progressHandler.postDelayed(updater, 100);
                    } else if (toInt(Integer.valueOf(videoScheduleBean.taskStatus)) == 100) {
                        reportLog(application, "querySchedule", "&status=success&taskId=" + task.taskID + "&param=" + urlEncode(videoScheduleBean.videoUrl));
                        handleTaskSuccess(task.taskID, videoScheduleBean);

                        if (progressHandler != null) {
                            progressHandler.removeCallbacksAndMessages(null);
                        }
                        shouldContinue = true;
                        ProgressUpdater updater = new ProgressUpdater(task.taskID, videoScheduleBean);
                        shouldContinue = false;
                        progressHandler.postDelayed(updater, 100);
                    } else {
                        // Below 100 the task is still running: its progress is stored, the next
                        // poll is queued, and a new updater starts only when none is running.
                        updateTaskProgress(task.taskID, videoScheduleBean);
                        sendPollMessage(task.taskID);
                        if (scheduleView != null) {
                            AiVideoScheduleActivity activity = (AiVideoScheduleActivity) scheduleView;
                            activity.runOnUiThread(new androidx.appcompat.app.q_2(7, activity, videoScheduleBean));
                        }
                        ProgressUpdater updater = new ProgressUpdater(task.taskID, videoScheduleBean);
                        if (shouldContinue) {
                            shouldContinue = false;
                            progressHandler.postDelayed(updater, 100);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    sendPollMessage(task.taskID);
                    reportRequestErrorShort("query_schedule", e.getMessage());
                }
            }
        });
    }

    /**
     * Pushes a value to the manage fragment only while its selected video is still being made; the
     * update runs on the current activity's UI thread.
     */
    public static void notifyProgress(int processValue) {
        if (detailView != null) {
            AiVideoManageFragment fragment = (AiVideoManageFragment) detailView;
            if (fragment.selectedVideo != null && fragment.selectedVideo.isMaking()) {
                Activity activity = AppInitializer.getActivity();
                activity.runOnUiThread(new TaskPollRunnable(fragment, processValue));
            }
        }
    }

    /**
     * Each poll message adds the task's speed to the stored schedule, for example 40.5 + 1.25 =
     * 41.75. The sum is capped at 99.9, so the local estimate never reaches completion by itself.
     * Until updateTime has passed, the loop only waits in 1 s steps; after that it queries the
     * server.
     */
    public static Handler progressHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_POLL_SCHEDULE_KEY) {
                String taskId = msg.obj.toString();
                TaskEntity task = UserManage.getTaskEntity(taskId);
                // A task that can no longer be found ends the loop, since no further message is
                // queued.
                if (task != null) {
                    BigDecimal bigDecimal = toBigDecimal(task.schedule);
                    BigDecimal bigDecimal1 = bigDecimal.add(toBigDecimal(task.speed));
                    BigDecimal bigDecimal2 = toBigDecimal("99.9");
                    if (toBigDecimal(bigDecimal1).compareTo(bigDecimal2) >= 0) {
                        task.schedule = "99.9";
                    } else {
                        task.schedule = bigDecimal1.toString();
                    }
                    if (DbMigrationHelper.daoSession == null) {
                        DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(DatabaseOpener.open(ActivityFinisher.getInstance().application));
                    }
                    DbMigrationHelper.daoSession.taskDao.update(task);
                    if (toLong(task.updateTime) > 0 && System.currentTimeMillis() < toLong(task.updateTime)) {
                        sendPollMessage(taskId);
                    } else {
                        pollSchedule(task);
                    }
                }
            }
        }
    };

    /**
     * Each call queues one more poll message 1 s ahead; restartPolling looks for such a pending
     * message before starting a poll of its own.
     */
    public static void sendPollMessage(String taskId) {
        if (progressHandler != null) {
            Message message = new Message();
            message.what = MSG_POLL_SCHEDULE_KEY;
            message.obj = taskId;
            progressHandler.sendMessageDelayed(message, 1000);
        }
    }

    /**
     * This what code marks poll messages; restartPolling uses it to detect a queued poll.
     */
    private static final int MSG_POLL_SCHEDULE_KEY = 6211619;
    /**
     * True means no updater chain is running, so pollSchedule may post one. It is cleared whenever
     * an updater is posted, and ProgressUpdater sets it again whenever a run ends without
     * rescheduling itself.
     */
    public static boolean shouldContinue = true;
    /**
     * Displayed progress in scaleSchedule units, where 100 * maxFrames is complete; 0 means
     * nothing has been shown yet.
     */
    public static int progressValue = 0;

    /**
     * Re-enables updaters and polls at once, unless a poll message is already queued, in which
     * case the existing loop continues. Before polling, every other pending callback, such as an
     * updater chain, is removed.
     */
    public static void restartPolling(TaskEntity taskEntity) {
        shouldContinue = true;
        if (progressHandler.hasMessages(MSG_POLL_SCHEDULE_KEY)) {
            Logger2.log("wdc hasMsg");
            return;
        }
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        pollSchedule(taskEntity);
    }

    /**
     * Copies a running task's state from the server bean and derives two values. Speed is
     * moveDistance / waitTime to 3 decimals, for example 5 / 4 = 1.250, and is left unchanged when
     * waitTime is not positive. updateTime is now plus intervalTime seconds; until then the poll
     * loop only advances the local estimate.
     */
    public static void updateTaskProgress(String taskId, VideoScheduleBean videoScheduleBean) {
        TaskEntity task = UserManage.getTaskEntity(taskId);
        task.status = toInt(videoScheduleBean.getStatus());
        task.taskStatus = videoScheduleBean.taskStatus;
        task.failReason = videoScheduleBean.failReason;
        task.canRetry = videoScheduleBean.canRetry;
        task.schedule = videoScheduleBean.schedule;
        if (toBigDecimal(videoScheduleBean.waitTime).compareTo(toBigDecimal(0)) > 0) {
            BigDecimal d = toBigDecimal(videoScheduleBean.moveDistance);
            BigDecimal e = toBigDecimal(videoScheduleBean.waitTime);
            task.speed = d.divide(e, 3, RoundingMode.HALF_DOWN).toString();
        }
        task.scheduleImgUrl = videoScheduleBean.scheduleImgUrl;
        task.intervalTime = videoScheduleBean.intervalTime;
        long now = System.currentTimeMillis();
        long update = toLong(videoScheduleBean.intervalTime) * 1000;
        task.updateTime = String.valueOf(now + update);
        task.storyboardImgListResps = JSON.toJSONString(videoScheduleBean.getStoryboardImgListResps());
        task.isOver = videoScheduleBean.isOver;
        task.slowDecimalPoint = videoScheduleBean.slowDecimalPoint;
        // A changed retryNum is stored and announced with a retry toast on the UI thread.
        if (task.retryNum != videoScheduleBean.retryNum) {
            task.retryNum = videoScheduleBean.retryNum;
            Activity activity = AppInitializer.getActivity();
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    com.privatro.baselib.utils.SharedHelpers.showToast("视频生成异常，正在重试", 0);
                }
            });
        }
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(DatabaseOpener.open(ActivityFinisher.getInstance().application));
        }
        DbMigrationHelper.daoSession.taskDao.update(task);
    }
}
