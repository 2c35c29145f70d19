/*
 * Runs the material pipeline for trailers and the polling of task progress, using static state and
 * one Handler on the main looper. Pictures are uploaded one at a time and then audited in windows
 * of up to 20 URLs. Videos first have frames extracted, then each frame is uploaded, then the
 * frames are audited in batches through FrameAuditCallback. Each step posts a Handler message to
 * go on to the next item and advances static cursors that dispatchTrailerUploads resets before a
 * run. Results reach the generation and board screens through the registered callback fields and
 * are saved in UserManage's saved trailer set. A separate loop asks the server for a task's
 * schedule, stores progress in the local database and posts itself again until the task fails or
 * completes.
 */
package com.privatro.metasearchaichat.manage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.privatro.baselib.utils.SharedHelpers;
import com.privatro.baselib.utils.DebugLines;
import com.privatro.baselib.db.DaoSessions;

import com.privatro.metasearchaichat.adapters.TrailerAdapter;
import app.app.AppInitializer;
import app.download.SuccessCallback;
import app.download.TextCallback;

import com.privatro.baselib.net.FormBodies;
import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.LastTrailerSetEntity;
import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.entities.VideoScheduleBean;
import com.privatro.baselib.entities.trailer.MelteFenPicUrlEntity;
import com.privatro.baselib.entities.trailer.MelteFenSelectEntity;
import com.privatro.baselib.entities.trailer.PictureCheckUrlEntity;
import com.privatro.baselib.entities.trailer.TrailerFrameEntity;
import com.privatro.baselib.mgr.DbMigrationHelper;
import app.dallavo.DbHelper;
import com.privatro.baselib.mgr.DownloadManager;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.mgr.trailer.TrailerPictureManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.net.RequestCallback;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.FileCacheManager;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.UploadUtils;
import com.privatro.metasearchaichat.ui.boardchange.trailer.AiChangeTrailerBoardListActivity;
import com.privatro.metasearchaichat.ui.trailer.MelteFenBornActivity;
import com.privatro.metasearchaichat.ui.trailer.TrailerListFragment;
import com.privatro.metasearchaichat.viewmodel.trailer.MelteFenTaskViewModel;

import com.privatro.baselib.mgr.DbManager;

import json.JsonParser;

import logging.Logger2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONObject;

import app.aitool.model.AiFeatureTab;

public final class TrailerManage {
    /**
     * Each listener field is cast to one concrete type where it is used (TrailerListFragment,
     * MelteFenBornActivity, AiChangeTrailerBoardListActivity), so only instances of those types
     * may be registered; null means no screen listens and the notify methods return early.
     */
    public static TrailerPageCallback pageCallback;
    public static MelteFenBornCallback bornCallback;
    public static BoardChangeCallback boardCallback;
    /**
     * Exclusive end of the last picture audit window; the next window starts here, and the value
     * goes back to 0 once it reaches the list size.
     */
    public static int auditEnd;

    public static boolean isAllPass;

    /**
     * Output of splitAuditBatches; checkVideoFrames replaces it with a new list before each split.
     */
    public static List<List<MelteFenPicUrlEntity>> auditBatches;

    public interface TrailerStateCallback {

    }

    /**
     * These interfaces declare no methods; they only mark a registered listener, which the code
     * then casts to its concrete class.
     */
    public interface TrailerPageCallback {

    }

    public interface MelteFenBornCallback {

    }

    public interface BoardChangeCallback {

    }

    /**
     * 合规检测回调
     * @param code 结果 1：检测成功
     * @param msg 消息
     * @param trailerSelectEntities 检测的素材集合
     */
    public static void notifyBoardCheck(int code, String msg, List trailerSelectEntities) {
        // Acts only for a code of 1 once the saved set reports every selected item as checked. The
        // first item in the list is then either used for replacement or reported as illegal, so on
        // success the list must not be empty.
        if (null != boardCallback) {
            AiChangeTrailerBoardListActivity activity = (AiChangeTrailerBoardListActivity) boardCallback;
            if (code == 1) {
                LastTrailerSetEntity lastTrailerSet = UserManage.getLastTrailerSet();
                boolean isHadAllSelectWarnChecked = lastTrailerSet.getIsHadAllSelectWarnChecked();
                Logger2.debug("是否全部审核 = " + isHadAllSelectWarnChecked);
                if (isHadAllSelectWarnChecked) {
                    boolean isAllSelectPassWarn = lastTrailerSet.getIsAllSelectPassWarn();
                    MelteFenSelectEntity selectEntity = (MelteFenSelectEntity) trailerSelectEntities.get(0);
                    Logger2.debug("是否全部审核 通过 = " + isAllSelectPassWarn);
                    if (isAllSelectPassWarn) {
                        TrailerFrameEntity frameEntity = activity.selectedFrame;
                        // Images replace the storyboard frame with their audited picture URL;
                        // videos use the videoUrl that FrameAuditCallback stored after the upload.
                        if (selectEntity.getIsImageType()) {
                            TrailerPictureManage.replaceStoryboardImage(activity.taskId, frameEntity.sort, selectEntity.picUrlEntity.url, activity);
                        } else {
                            TrailerPictureManage.replaceStoryboardImage(activity.taskId, frameEntity.sort, selectEntity.frameCheckUrlEntity.videoUrl, activity);
                        }
                    } else {
                        activity.onIllegalMaterial(selectEntity);
                    }
                }
            } else {
                // Posted through runOnUiThread because callers include network callbacks.
                activity.runOnUiThread(() -> activity.showCheckFailed(msg));
            }
        }
    }

    /**
     * Multiplies the parsed number by UserManage.maxCache, and intValue drops the fraction.
     * Example: with maxCache 100, "1.5" gives 150 and "1.237" gives 123.
     */
    public static int parseScaledInt(String str) {
        BigDecimal bigDecimal1 = AppUtils.toBigDecimal(str);
        BigDecimal bigDecimal2 = AppUtils.toBigDecimal(UserManage.maxCache);
        return bigDecimal1.multiply(bigDecimal2).intValue();
    }


    /**
     * Each call audits the window from auditEnd up to auditEnd+20, cut off at the list size.
     * Example: with 45 items the calls cover 0–20, 20–40 and 40–45, and after the third call
     * auditEnd returns to 0.
     */
    public static void checkPictureBatch(List<MelteFenSelectEntity> trailerSelectEntities) {
        int startIndex = auditEnd;
        auditEnd += 20;
        int size = trailerSelectEntities.size();

        // 每批最多 20 个，结束索引不超过集合长度
        if (auditEnd > size) {
            auditEnd = size;
        }
        // True when items remain after this window; the response handler uses it to choose between
        // posting the next window and reporting the final result.
        boolean result = size - auditEnd > 0;
        Logger2.debug("图片的审核 是否有剩余 = " + result + "；剩余多少 = " + (size - auditEnd));
        DebugLines.appendAndLog(new StringBuilder().append("图片的审核 开始索引 = ").append(startIndex).append("；结束索引 = "), auditEnd);

        List<MelteFenSelectEntity> selectEntities = trailerSelectEntities.subList(startIndex, auditEnd);
        StringBuilder pictures = new StringBuilder();
        for (MelteFenSelectEntity entity : selectEntities) {
            // Items already checked are not sent again. A passing item is reported as success at
            // once, while a failing one is removed from the screens and stops pending upload and
            // check steps.
            if (entity.isHadPicWarnChecked()) {
                MelteFenPicUrlEntity trailerPicUrlEntity = entity.picUrlEntity;
                String url = trailerPicUrlEntity.url;
                boolean pass = trailerPicUrlEntity.isPass;
                Logger2.debug("有已经审核过的图片，不再审核 链接 = " + url);
                Logger2.debug("有已经审核过的图片，不再审核 审核状态 = " + pass);
                if (pass) {
                    notifyCheckResult(1, "");
                } else {
                    removeTrailerItem(entity);
                    notifyBoardItem(entity);
                    messageHandler.removeMessages(TRAILER_MSG_WHAT_UPLOAD_PICTURE_LIST);
                    messageHandler.removeMessages(TRAILER_MSG_WHAT_CHECK_PICTURE_LIST);
                }
            } else {
                // Materials with no picture entity or an empty URL are left out of the request.
                MelteFenPicUrlEntity picUrlEntity = entity.picUrlEntity;
                if (picUrlEntity == null) {
                    continue;
                }
                String url = picUrlEntity.url;
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                pictures.append(url);
                pictures.append(",");
            }
        }
        // The whole joined text is sent, so imgList ends with a comma, for example "u1,u2,". If
        // every item was skipped, the request still goes out with an empty list.
        String substring = pictures.substring(0, pictures.length());

        // 全部分批完成后重置索引
        if (auditEnd == size) {
            auditEnd = 0;
        }
        String parentPath = "/papp/batch/img_audit";
        FormBody formBody = FormBodies.builder("acsparam", AttributionHelper.getEncryptedParams(), "appCode", "deepai")
                .add("imgList", substring)
                .build();
        String url = "https://service.example".concat(parentPath);

        boolean finalResult = result;
        DataService.postEnqueue(url, formBody, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                int code = 0;
                String msg = "";
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    code = jsonObject.getInt("code");
                    msg = jsonObject.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (code == 1) {
                    Type type = new TypeToken<HttpResult<PictureCheckUrlEntity>>() {
                    }.getType();

                    HttpResult<PictureCheckUrlEntity> fromJson = DataService.getGson().fromJson(response, type);
                    PictureCheckUrlEntity urlEntity = fromJson.result;
                    List<MelteFenPicUrlEntity> auditList = urlEntity.auditList;
                    // Returned items are matched to materials by URL across the whole list, not
                    // just this window. Each match gets the server's entity, which carries isPass,
                    // and is marked checked; materials that share a URL are all updated.
                    for (MelteFenPicUrlEntity entity : auditList) {
                        String entityUrl = entity.url;
                        for (int i = 0; i < trailerSelectEntities.size(); i++) {
                            MelteFenSelectEntity trailerSelectEntity = trailerSelectEntities.get(i);
                            if (entityUrl.equals(trailerSelectEntity.picUrlEntity.url)) {
                                trailerSelectEntity.setHadPicWarnChecked(true);
                                trailerSelectEntity.picUrlEntity = entity;
                                trailerSelectEntities.set(i, trailerSelectEntity);
                            }
                        }
                    }
                    // Locks the same monitor as the synchronized static methods of this class, so
                    // this read-modify-write of the saved set does not interleave with theirs.
                    synchronized (TrailerManage.class) {
                        refreshUploadState("checkPictureImageWarn", trailerSelectEntities, false);
                    }
                    // Going on through a Handler message runs the next window on the main looper,
                    // not inside this network callback.
                    if (finalResult) {
                        // 走到这里就说明还有剩余的未检测的素材
                        Message message = Message.obtain();
                        message.what = TRAILER_MSG_WHAT_CHECK_PICTURE_LIST;
                        message.obj = trailerSelectEntities;
                        messageHandler.sendMessage(message);
                    } else {
                        // 走到这里说明素材都已审核
                        notifyCheckResult(code, msg);
                        notifyBoardCheck(code, msg, trailerSelectEntities);
                    }
                } else {
                    notifyCheckResult(code, msg);
                    notifyBoardCheck(code, msg, trailerSelectEntities);
                }
            }

            @Override
            public void onFailed(String error) {
                // Drops any queued window so the chain stops after a failed request.
                messageHandler.removeMessages(TRAILER_MSG_WHAT_CHECK_PICTURE_LIST);
                notifyCheckResult(0, error);
                notifyBoardCheck(0, error, trailerSelectEntities);
            }
        });
    }

    /**
     * If the video was already audited, its stored result is reused. Otherwise its frame URLs are
     * split into windows of 20 and one request is posted per window, all at once, with every
     * FrameAuditCallback sharing checkList. Example: 45 frames give three requests, of 20, 20 and
     * 5 URLs.
     */
    public synchronized static void checkVideoFrames(ArrayList checkList, List<MelteFenSelectEntity> trailerSelectEntities, int index, PictureCheckUrlEntity videoFramesCheck) {
        Logger2.debug("视频帧的审核 校验索引 = " + index);
        // splitAuditBatches keeps its progress in these statics, so they must be reset before
        // every split.
        auditIndex = 0;
        auditBatches = new ArrayList<>();
        // Captured now so the callbacks' failure path has a trailer set to restore.
        LastTrailerSetEntity lastTrailerSet = UserManage.getLastTrailerSet();
        MelteFenSelectEntity entity = trailerSelectEntities.get(index);
        boolean hadPicWarnChecked = entity.isHadPicWarnChecked();
        Logger2.debug("是否校验 = " + hadPicWarnChecked);
        if (hadPicWarnChecked) {
            boolean allPass = entity.getFrameCheckUrlEntity().allPass;
            if (!allPass) {
                removeTrailerItem(entity);
                notifyBoardItem(entity);
                messageHandler.removeMessages(TRAILER_MSG_WHAT_EXTRACT_VIDEO_FRAMES);
                messageHandler.removeMessages(TRAILER_MSG_WHAT_UPLOAD_VIDEO_FRAMES);
            } else {
                notifyCheckResult(1, "");
            }
        }
        else {
            List<MelteFenPicUrlEntity> auditList = videoFramesCheck.getAuditList();

            List<List<MelteFenPicUrlEntity>> auditLists = splitAuditBatches(auditList);
            for (List<MelteFenPicUrlEntity> list : auditLists) {
                StringBuilder pictures = new StringBuilder();
                for (MelteFenPicUrlEntity entity1 : list) {
                    String url = entity1.url;
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    pictures.append(url);
                    pictures.append(",");
                }
                String substring = pictures.substring(0, pictures.length());

                String acsparam = AttributionHelper.getEncryptedParams();
                FormBody requestBody = new FormBody.Builder()
                        .add("acsparam", acsparam)
                        .add("appCode", "deepai")
                        .add("imgList", substring)
                        .build();
                String path = "/papp/batch/img_audit";
                String imgAudit = "https://service.example".concat(path);

                // Every window gets its own callback but the same checkList and index, so the
                // results build up on one item.
                FrameAuditCallback frameAuditCallback = new FrameAuditCallback(checkList, trailerSelectEntities, index, list, lastTrailerSet);
                DataService.postEnqueue(imgAudit, requestBody, frameAuditCallback);
            }
        }
    }

    /**
     * Recursive. Each level takes the next 20 items from auditIndex, adds that window to the
     * static auditBatches and recurses while items remain, then returns that same static list. The
     * windows are views of the input list, made with subList. An empty input still adds one empty
     * window.
     */
    public static List<List<MelteFenPicUrlEntity>> splitAuditBatches(List<MelteFenPicUrlEntity> list) {
        int startIndex = auditIndex;
        auditIndex += 20;
        int size = list.size();

        if (auditIndex > size) {
            auditIndex = size;
        }
        int endIndex = auditIndex;

        // 获取起始索引为startIndex、终止索引为endIndex的子列表
        List<MelteFenPicUrlEntity> sublist = list.subList(startIndex, endIndex);

        auditBatches.add(sublist);

        if (size - endIndex > 0) splitAuditBatches(list);

        return auditBatches;
    }

    /**
     * Start of the next window for splitAuditBatches.
     */
    public static int auditIndex = 0;

    /**
     * Cursors of the handler-driven chains: the video being extracted, and the picture being
     * uploaded.
     */
    public static int videoIndex;
    public static int picIndex;

    /**
     * Video whose frames are being uploaded, and the frame within that video.
     */
    public static int frameIndex;
    public static int frameImageIndex;

    /**
     * Bound to the main looper, so every chained step and every poll tick runs on the main thread.
     * Each message carries the list or task id that the next step works on, and msg.what selects
     * the step.
     */
    public static Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A poll tick first advances the local progress by speed, capped at 99.9. Example:
            // 97.5 + 3 = 100.5 gives "99.9", while 50 + 1.25 gives "51.25". It then saves the task
            // and either waits another second or asks the server.
            if (msg.what == TRAILER_MSG_WHAT_EXEC_TASK) {
                // 执行任务流程轮询
                String taskId = msg.obj.toString();
                TrailerTaskEntity trailerTaskEntity = UserManage.getTrailerTaskEntity(taskId);
                if (trailerTaskEntity != null) {
                    BigDecimal scheduleB = AppUtils.toBigDecimal(trailerTaskEntity.schedule);
                    BigDecimal speedB = AppUtils.toBigDecimal(trailerTaskEntity.speed);
                    BigDecimal add = scheduleB.add(speedB);
                    BigDecimal biggestB = AppUtils.toBigDecimal(add);
                    BigDecimal biggestNumB = AppUtils.toBigDecimal("99.9");
                    if (biggestB.compareTo(biggestNumB) >= 0) {
                        trailerTaskEntity.schedule = "99.9";
                    } else {
                        trailerTaskEntity.schedule = add.toString();
                    }
                    // The DAO session is opened lazily here and at each database write below,
                    // because any of them may be the first to run.
                    if (DbMigrationHelper.daoSession == null) {
                        DbMigrationHelper.daoSession = DaoSessions.open(DbHelper.openDatabase(DbManager.getInstance().openHelper));
                    }
                    DbMigrationHelper.daoSession.trailerTaskDao.update(trailerTaskEntity);
                    long updateTimeL = AppUtils.toLong(trailerTaskEntity.updateTime);
                    // updateTime holds epoch milliseconds set by updateTaskFromSchedule. Until
                    // that time passes, only local progress advances, once per second.
                    if (updateTimeL > 0 && System.currentTimeMillis() < updateTimeL) {
                        queryScheduleDelayed(taskId);
                    } else {
                        queryTaskSchedule(trailerTaskEntity);
                    }
                }
            }
            else if (msg.what == TRAILER_MSG_WHAT_CHECK_PICTURE_LIST) {
                // 多张图片检测任务
                @SuppressWarnings("unchecked")
                List<MelteFenSelectEntity> trailerSelectEntities = (List<MelteFenSelectEntity>) msg.obj;
                // msg.obj is the list posted by sendTrailerMessage or by the previous window; the
                // casts rely on that.
                checkPictureBatch(trailerSelectEntities);
            }
            else if (msg.what == TRAILER_MSG_WHAT_EXTRACT_VIDEO_FRAMES) {
                // 多视频的视频帧获取任务
                @SuppressWarnings("unchecked")
                List<MelteFenSelectEntity> trailerSelectEntities = (List<MelteFenSelectEntity>) msg.obj;
                extractVideoFrames(trailerSelectEntities);
            }
            else if (msg.what == TRAILER_MSG_WHAT_UPLOAD_VIDEO_FRAMES) {
                // 多视频帧上传任务
                @SuppressWarnings("unchecked")
                List<MelteFenSelectEntity> trailerSelectEntities = (List<MelteFenSelectEntity>) msg.obj;
                uploadVideoFrames(trailerSelectEntities);
            }
            else if (msg.what == TRAILER_MSG_WHAT_UPLOAD_PICTURE_LIST) {
                // 多图片上传任务
                @SuppressWarnings("unchecked")
                List<MelteFenSelectEntity> trailerSelectEntities = (List<MelteFenSelectEntity>) msg.obj;
                uploadPictures(trailerSelectEntities);
            }
        }
    };

    /**
     * The local file counts as complete only if it exists, is at least UserManage.videoMinSize
     * long, and lasts more than 3000 less than the expected duration. Example: a distance of
     * "20000" accepts 17500 but not 16000. Either result of the duration check is logged.
     */
    public static boolean isLocalVideoComplete(String taskId, String distance) {
        TrailerTaskEntity trailerTaskEntity = UserManage.getTrailerTaskEntity(taskId);
        if (trailerTaskEntity == null) {
            Logger2.error("wdc 确定有无同步数据");
            return false;
        } else {
            if (FileUtils.fileExists(trailerTaskEntity.videoPath)) {
                long fileLength = FileUtils.getFileLength(trailerTaskEntity.videoPath);
                if (fileLength >= UserManage.videoMinSize) {
                    long videoDurationFromPath = VideoFrameManager.getInstance().getVideoDuration(trailerTaskEntity.videoPath);
                    long duration = AppUtils.toLong(distance);
                    if (videoDurationFromPath > 0 && videoDurationFromPath > duration - 3000) {
                        Logger2.error("wdc 本地文件完整_videoDurationFromPath=" + videoDurationFromPath + ",duration=" + duration);
                        UserManage.reportLog(AppInitializer.getCurrentActivity(), "saveVideoToPhone", "&isLoadVideo=1" + "&videoDurationFromPath=" + videoDurationFromPath + "&duration=" + duration + "&fileLength=" + fileLength);
                        return true;
                    } else {
                        UserManage.reportLog(AppInitializer.getCurrentActivity(), "saveVideoToPhone", "&isLoadVideo=0" + "&videoDurationFromPath=" + videoDurationFromPath + "&duration=" + duration + "&fileLength=" + fileLength);
                        Logger2.error("wdc 本地文件不完整_videoDurationFromPath=" + videoDurationFromPath + ",duration=" + duration);
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                Logger2.error("wdc 需要重新下载");
                return false;
            }
        }
    }

    /**
     * Called after each audited item or window. On success it acts only once the saved set reports
     * every item checked: it reloads the list on screen, then either starts the trailer task or
     * shows the illegal-material tip.
     */
    public static void notifyCheckResult(int code, String msg) {
        if (null == bornCallback) {
            return;
        }
        MelteFenBornActivity activity = (MelteFenBornActivity) bornCallback;
        Logger2.debug("合规检测回调结果 code = " + code);
        Logger2.debug("合规检测回调结果 msg = " + msg);
        if (code == 1) {
            LastTrailerSetEntity lastTrailerSet = UserManage.getLastTrailerSet();
            boolean isHadAllSelectWarnChecked = lastTrailerSet.getIsHadAllSelectWarnChecked();
            Logger2.debug("合规检测回调结果 是不是所有的图片都审核了 = " + isHadAllSelectWarnChecked);
            // hasPendingResult makes sure the trailer task starts only once, even though this is
            // called once per audited item or batch.
            if (isHadAllSelectWarnChecked && !activity.hasPendingResult) {
                activity.generating = false;
                activity.binding.tipView.setText("该页面素材排序和视频相同，长按拖动修改图片顺序");
                List trailerSelectList = lastTrailerSet.getTrailerSelectList();
                TrailerAdapter selectAdapter = activity.adapter;
                // A copy, so adding the trailing add-entry of trailerType 3000 for the adapter
                // leaves the saved list unchanged.
                ArrayList list = new ArrayList<>(trailerSelectList);
                MelteFenSelectEntity addEntity = new MelteFenSelectEntity();
                addEntity.trailerType = 3000;
                list.add(addEntity);
                selectAdapter.setItems(list);
                Logger2.debug("刷新集合数据 json = " + new JsonParser().toJson(list));
                boolean isAllSelectPassWarn = lastTrailerSet.getIsAllSelectPassWarn();
                Logger2.debug("合规检测回调结果 是不是所有的图片都过审了 = " + isAllSelectPassWarn);
                if (isAllSelectPassWarn) {
                    activity.hasPendingResult = true;
                    MelteFenTaskViewModel viewModel = activity.viewModel;
                    viewModel.startTrailerTask();
                } else {
                    activity.hideLoading();
                    activity.runOnUiThread(() -> activity.showIllegalMaterialTip());
                }
            }
        } else {
            // Any code other than 1 shows the failure on the UI thread and reports msg.
            activity.runOnUiThread(() -> activity.showCheckFailed());
            UserManage.reportRequestErrorShort("trailer_check", "&msg=" + msg);
        }
    }

    /**
     * The duration is divided by 1000 only when isLocation is set; for example 15000 gives 15,
     * otherwise the number is kept as it is. Progress starts at "0".
     */
    public static TrailerTaskEntity createTaskEntity(VideoDetailEntity mVideo) {
        TrailerTaskEntity entity = new TrailerTaskEntity();
        entity.status = mVideo.status;
        entity.taskStatus = mVideo.taskStatus;
        entity.failReason = mVideo.failReason;
        entity.canRetry = mVideo.canRetry;
        entity.scriptTitle = mVideo.title;
        entity.videoUrl = mVideo.videoUrl;
        entity.scheduleImgUrl = mVideo.videoCover;
        entity.taskID = mVideo.taskId;
        entity.schedule = String.valueOf(0);
        int duration = AppUtils.toInt(mVideo.duration);
        entity.videoDuration = mVideo.isLocation ? duration / 1000 : duration;
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = DaoSessions.open(DbHelper.openDatabase(DbManager.getInstance().openHelper));
        }
        DbMigrationHelper.daoSession.trailerTaskDao.insert(entity);
        return entity;
    }

    /**
     * Copies the server's failure fields onto the stored task, saves it, and shows promptContent
     * as a toast only when it is not empty.
     */
    public static void markTaskFailed(String taskId, VideoScheduleBean videoSchedule, String promptContent) {
        UserManage.reportLog(AppInitializer.application, "boardFail", "&taskID=" + taskId);
        TrailerTaskEntity trailerTaskEntity = UserManage.getTrailerTaskEntity(taskId);
        trailerTaskEntity.status = AppUtils.toInt(videoSchedule.status);
        trailerTaskEntity.taskStatus = videoSchedule.taskStatus;
        trailerTaskEntity.failReason = videoSchedule.failReason;
        trailerTaskEntity.canRetry = videoSchedule.canRetry;
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = DaoSessions.open(DbHelper.openDatabase(DbManager.getInstance().openHelper));
        }
        DbMigrationHelper.daoSession.trailerTaskDao.update(trailerTaskEntity);
        Activity currentActivity = AppInitializer.getCurrentActivity();
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(promptContent)) {
                    Toast.makeText(AppInitializer.getCurrentActivity(), promptContent, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Synchronized form of refreshUploadState for video items; FrameAuditCallback and the frame
     * steps call it.
     */
    public static synchronized void refreshVideoUploadState(String location, List<MelteFenSelectEntity> trailerSelectEntities) {
        refreshUploadState(location, trailerSelectEntities, true);
    }

    /**
     * Removes the first row in the adapter with the same id. Add-entries are skipped before their
     * id is compared.
     */
    public static void removeTrailerItem(MelteFenSelectEntity entity) {
        if (null == bornCallback) {
            return;
        }
        MelteFenBornActivity activity = (MelteFenBornActivity) bornCallback;
        TrailerAdapter selectAdapter = activity.adapter;
        List items = selectAdapter.data;
        for (int i = 0; i < items.size(); i++) {
            MelteFenSelectEntity item = (MelteFenSelectEntity) items.get(i);
            if (!item.getIsAddType() && item.id.equals(entity.id)) {
                selectAdapter.removeItem(i);
                break;
            }
        }
        activity.hideLoading();
        activity.runOnUiThread(() -> activity.showIllegalMaterialTip());
    }

    public static void notifyBoardItem(MelteFenSelectEntity entity) {
        if (null != boardCallback) {
            ((AiChangeTrailerBoardListActivity) boardCallback).onIllegalMaterial(entity);
        }
    }

    /**
     * Sends the task id and the current local schedule. A failed request polls again after one
     * second. A taskStatus above 100 marks the task failed and one of exactly 100 marks it done;
     * both stop polling. Any other status updates the task and polls again.
     */
    public static void
    queryTaskSchedule(TrailerTaskEntity trailerTaskEntity) {
        long l = System.currentTimeMillis();
        String path = "/papp/promo_video/query_schedule";
        FormBody build = FormBodies.builder("acsparam", AttributionHelper.getEncryptedParams(), "appCode", "deepai")
                .add("taskId", trailerTaskEntity.taskID)
                .add("schedule", trailerTaskEntity.schedule)
                .build();
        String url = "https://service.example".concat(path);
        DataService.postEnqueue(url, build, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.error("wdc querySchedule_onFailure");
                queryScheduleDelayed(trailerTaskEntity.taskID);
                UserManage.reportRequestErrorShort("query_schedule", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read once into a String, which both the log and the parser use.
                    String request = response.body().string();
                    Logger2.error("wdc querySchedule_taskid=" + trailerTaskEntity.taskID + ",querySchedule=" + request);
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(request);
                    // code is an Integer, so the comparison unboxes it; a missing code ends in the
                    // catch, which polls again.
                    Integer code = jsonObject.getInteger("code");
                    if (code == 1) {
                        String result = jsonObject.getString("result");
                        VideoScheduleBean videoSchedule = new JsonParser().fromJson(result, VideoScheduleBean.class);
                        if (null == videoSchedule) {
                            queryScheduleDelayed(trailerTaskEntity.taskID);
                            return;
                        }
                        if (AppUtils.toInt(videoSchedule.taskStatus) > 100) {
                            UserManage.reportLog(AppInitializer.application, "querySchedule", "&status=fail" + "&taskId=" + trailerTaskEntity.taskID + "&param=" + AppUtils.urlEncode(request));
                            String promptContent = videoSchedule.getPromptContent();
                            markTaskFailed(trailerTaskEntity.taskID, videoSchedule, promptContent);
                            if (null != messageHandler) {
                                // Clears every message and callback on the shared handler,
                                // including queued picture and frame steps, not only polls.
                                messageHandler.removeCallbacksAndMessages(null);
                            }
                            // Set just before the check, so both end states always post the
                            // progress runnable after 100 ms. The in-progress branch posts it only
                            // while the flag is still true from startTrailerTask.
                            needRequery = true;
                            String taskId = trailerTaskEntity.taskID;
                            if (needRequery) {
                                needRequery = false;
                                messageHandler.postDelayed(new TrailerProgressRunnable(taskId), 100L);
                            }
                            int tabId = AiFeatureTab.AI_TRAILER.id;
                            FragmentCallbackManager.getInstance().dispatchLoading();
                        } else if (AppUtils.toInt(videoSchedule.taskStatus) == 100) {
                            UserManage.reportLog(AppInitializer.application, "querySchedule", "&status=success" + "&taskId=" + trailerTaskEntity.taskID + "&param=" + AppUtils.urlEncode(videoSchedule.videoUrl));
                            markTaskSuccess(trailerTaskEntity.taskID, videoSchedule);
                            if (null != messageHandler) {
                                messageHandler.removeCallbacksAndMessages(null);
                            }
                            FunnelReporter.getInstance().reportTrailerFunnel();
                            needRequery = true;
                            String taskId = trailerTaskEntity.taskID;
                            if (needRequery) {
                                needRequery = false;
                                messageHandler.postDelayed(new TrailerProgressRunnable(taskId), 100L);
                            }
                            int tabId = AiFeatureTab.AI_TRAILER.id;
                            FragmentCallbackManager.getInstance().dispatchLoading();
                        } else {
                            updateTaskFromSchedule(trailerTaskEntity.taskID, videoSchedule);
                            queryScheduleDelayed(trailerTaskEntity.taskID);
                            String taskId = trailerTaskEntity.taskID;
                            if (needRequery) {
                                needRequery = false;
                                messageHandler.postDelayed(new TrailerProgressRunnable(taskId), 100L);
                            }
                        }
                    } else {
                        queryScheduleDelayed(trailerTaskEntity.taskID);
                        UserManage.reportRequestError("query_schedule", request, "&code=0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    queryScheduleDelayed(trailerTaskEntity.taskID);
                    UserManage.reportRequestErrorShort("query_schedule", e.getMessage());
                }
            }
        });
    }

    /**
     * Copies entries from the given list into the saved list wherever the ids match, then saves
     * the set. With isVideo true, image items in the saved list are skipped, so only videos are
     * replaced; with false, video items are skipped. A matching element is replaced by the given
     * instance.
     */
    public static void refreshUploadState(String location, List<MelteFenSelectEntity> imageWarnCheckList, boolean isVideo) {
        Logger2.debug("刷新上传状态 funcLocal = " + location);
        Logger2.debug("刷新上传状态 isVideoType = " + isVideo);
        LastTrailerSetEntity lastTrailerSet = UserManage.getLastTrailerSet();

        List<MelteFenSelectEntity> trailerSelectList = lastTrailerSet.getTrailerSelectList();
        Logger2.debug("刷新上传状态 trailerSelectList json = " + new JsonParser().toJson(trailerSelectList));
        Logger2.debug("刷新上传状态 uploadList json = " + new JsonParser().toJson(imageWarnCheckList));
        for (int i = 0; i < trailerSelectList.size(); i++) {
            MelteFenSelectEntity entity = trailerSelectList.get(i);
            boolean isVideoType = isVideo ? entity.getIsImageType() : entity.getIsVideoType();
            if (!isVideoType) {
                for (MelteFenSelectEntity imageWarnCheckEntity : imageWarnCheckList) {
                    Logger2.debug("id 1 = " + imageWarnCheckEntity.id);
                    Logger2.debug("id 2 = " + entity.id);
                    Logger2.debug("b4 id json = " + new JsonParser().toJson(imageWarnCheckEntity));
                    if (entity.id.equals(imageWarnCheckEntity.id)) {
                        trailerSelectList.set(i, imageWarnCheckEntity);
                    }
                    Logger2.debug("after id json = " + new JsonParser().toJson(trailerSelectList.get(i)));
                }
            }
        }

        lastTrailerSet.setTrailerSelectList(trailerSelectList);
        UserManage.saveLastTrailerSet(lastTrailerSet);
    }

    /**
     * Shown only while the fragment's selected video is still being made.
     */
    public static void notifyTrailerProgress(int speed) {
        if (null != pageCallback) {
            TrailerListFragment fragment = (TrailerListFragment) pageCallback;
            VideoDetailEntity videoDetail = fragment.selectedVideo;
            if (videoDetail != null && videoDetail.isMaking()) {
                AppInitializer.getCurrentActivity().runOnUiThread(() -> fragment.showProgress(speed));
            }
        }
    }

    /**
     * Queues the next poll tick one second later, with the task id in obj.
     */
    public static void queryScheduleDelayed(String taskId) {
        if (null != messageHandler) {
            // 只发送轮训执行
            Message message = new Message();
            message.what = TRAILER_MSG_WHAT_EXEC_TASK;
            message.obj = taskId;
            messageHandler.sendMessageDelayed(message, 1000);
        }
    }

    /**
     * Stores the finished task, then downloads the video unless the saved path passes
     * isCacheAllowed. The file name uses the row id and the current time in milliseconds, so a new
     * download never overwrites an earlier file.
     */
    public static void markTaskSuccess(String taskId, VideoScheduleBean videoSchedule) {
        TrailerTaskEntity trailerTaskEntity = UserManage.getTrailerTaskEntity(taskId);
        trailerTaskEntity.status = AppUtils.toInt(videoSchedule.status);
        trailerTaskEntity.taskStatus = videoSchedule.taskStatus;
        trailerTaskEntity.failReason = videoSchedule.failReason;
        trailerTaskEntity.canRetry = videoSchedule.canRetry;
        trailerTaskEntity.videoUrl = videoSchedule.getVideoUrl();
        trailerTaskEntity.videoDuration = AppUtils.toInt(videoSchedule.getDuration());
        trailerTaskEntity.setScheduleImgUrl(videoSchedule.getScheduleImgUrl());
        trailerTaskEntity.storyboardImgListResps = JSON.toJSONString(videoSchedule.getStoryboardImgListResps());
        trailerTaskEntity.isOver = videoSchedule.isOver;
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = DaoSessions.open(DbHelper.openDatabase(DbManager.getInstance().openHelper));
        }
        DbMigrationHelper.daoSession.trailerTaskDao.update(trailerTaskEntity);
        UserManage.logDuantian(AppInitializer.application, "makeVideo");

        String videoPath = trailerTaskEntity.getVideoPath();
        if (!TextUtils.isEmpty(videoPath)) {
            if (FileCacheManager.isCacheAllowed(videoPath)) return;
        }

        String saveFilePath = FileUtils.getAiboxFilesDir(AppInitializer.application, "video");
        saveFilePath += "/video_" + trailerTaskEntity.id + "_" + System.currentTimeMillis() + ".mp4";
        // onText reads the task again before saving the path, so fields changed during the
        // download are not overwritten with the older copy. onDone only logs a saveFail event.
        DownloadManager.getInstance().downloadToFile(trailerTaskEntity.videoUrl, saveFilePath, new TextCallback() {
            @Override
            public void onText(String videoPath) {
                UserManage.reportLog(AppInitializer.application, "saveSuccess", "&fileLength=" + "&url=" + AppUtils.urlEncode(trailerTaskEntity.videoUrl));
                TrailerTaskEntity trailerTaskEntity1 = UserManage.getTrailerTaskEntity(taskId);
                trailerTaskEntity1.videoPath = videoPath;
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = DaoSessions.open(DbHelper.openDatabase(DbManager.getInstance().openHelper));
                }
                DbMigrationHelper.daoSession.trailerTaskDao.update(trailerTaskEntity1);

            }

            @Override
            public void onIndex(int index) {

            }

            @Override
            public void onDone() {
                UserManage.reportLog(AppInitializer.application, "saveFail", "&way=queryVideoSchedule" + "&msg=" + "&url=" + AppUtils.urlEncode(videoSchedule.getVideoUrl()));
            }
        });
    }

    /**
     * Copies the server's progress onto the stored task and saves it.
     */
    public static void updateTaskFromSchedule(String taskId, VideoScheduleBean videoSchedule) {
        TrailerTaskEntity trailerTaskEntity = UserManage.getTrailerTaskEntity(taskId);
        trailerTaskEntity.status = AppUtils.toInt(videoSchedule.getStatus());
        trailerTaskEntity.taskStatus = videoSchedule.taskStatus;
        trailerTaskEntity.failReason = videoSchedule.failReason;
        trailerTaskEntity.canRetry = videoSchedule.canRetry;
        trailerTaskEntity.schedule = videoSchedule.schedule;

        // Speed is computed only when waitTime is positive, which avoids division by zero, and is
        // rounded to 3 places with HALF_DOWN. Example: moveDistance 10 and waitTime 3 give
        // "3.333", which each poll tick then adds to the schedule.
        if (AppUtils.toBigDecimal(videoSchedule.waitTime).compareTo(AppUtils.toBigDecimal(0)) > 0) {
            BigDecimal bigDecimal = AppUtils.toBigDecimal(videoSchedule.moveDistance);
            BigDecimal waitTime = AppUtils.toBigDecimal(videoSchedule.waitTime);
            BigDecimal divide = bigDecimal.divide(waitTime, 3, RoundingMode.HALF_DOWN);
            String speed = divide.toString();
            trailerTaskEntity.speed = speed;
        }
        trailerTaskEntity.scheduleImgUrl = videoSchedule.scheduleImgUrl;
        trailerTaskEntity.intervalTime = videoSchedule.intervalTime;
        long currentTimeMillis = System.currentTimeMillis();
        // intervalTime is in seconds; for example "5" sets updateTime 5000 ms from now, and until
        // then poll ticks only advance progress locally.
        trailerTaskEntity.updateTime = String.valueOf(AppUtils.toLong(videoSchedule.intervalTime) * 1000 + currentTimeMillis);
        trailerTaskEntity.storyboardImgListResps = JSON.toJSONString(videoSchedule.getStoryboardImgListResps());
        trailerTaskEntity.isOver = videoSchedule.isOver;
        trailerTaskEntity.slowDecimalPoint = videoSchedule.slowDecimalPoint;
        // A change in retryNum means the server restarted generation, and a toast on the UI thread
        // tells the user.
        if (trailerTaskEntity.retryNum != videoSchedule.retryNum) {
            trailerTaskEntity.retryNum = videoSchedule.retryNum;
            Activity currentActivity = AppInitializer.getCurrentActivity();

            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SharedHelpers.showToast("视频生成异常，正在重试", 0);
                }
            });

        }
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = DaoSessions.open(DbHelper.openDatabase(DbManager.getInstance().openHelper));
        }
        DbMigrationHelper.daoSession.trailerTaskDao.update(trailerTaskEntity);
    }

    /**
     * One step per message over frameIndex, the video, and frameImageIndex, the frame within it.
     * Example: for videos of 3 and 2 frames the uploads go (0,0), (0,1), (0,2), then video 0 is
     * audited, then (1,0), (1,1), then video 1 is audited and frameIndex returns to 0.
     */
    public static void uploadVideoFrames(List<MelteFenSelectEntity> list) {
        MelteFenSelectEntity entity = list.get(frameIndex);
        boolean videoFrameUploadComplete = entity.isHadPicUpload();
        // A video whose frames are already uploaded is not uploaded again. A stored failing audit
        // removes it and stops the chain; otherwise it is sent for audit and the chain moves on.
        if (videoFrameUploadComplete) {
            // 本地拆帧成功，视频帧已上传
            boolean audited = entity.isHadPicWarnChecked();
            if (audited) {
                // 短视频审核完毕
                boolean warnLegal = entity.getFrameCheckUrlEntity().allPass;
                if (!warnLegal) {
                    // 不合规
                    removeTrailerItem(entity);
                    notifyBoardItem(entity);
                    messageHandler.removeMessages(TRAILER_MSG_WHAT_EXTRACT_VIDEO_FRAMES);
                    messageHandler.removeMessages(TRAILER_MSG_WHAT_UPLOAD_VIDEO_FRAMES);
                    return;
                }
            }
            // 开始检测下一个视频
            int checkedIndex = frameIndex;
            frameImageIndex = 0;
            frameIndex++;
            if (frameIndex >= list.size()) {
                frameIndex = 0;
                refreshVideoUploadState("isHadPicUpload", list);
                PictureCheckUrlEntity pictureCheckUrlEntity = entity.getFrameCheckUrlEntity();
                checkVideoFrames(new ArrayList(), list, checkedIndex, pictureCheckUrlEntity);
            } else {
                checkVideoFrames(new ArrayList(), list, checkedIndex, entity.getFrameCheckUrlEntity());
                sendTrailerMessage(TRAILER_MSG_WHAT_UPLOAD_VIDEO_FRAMES, list);
            }
        } else {
            List<String> localFramePathList = entity.getLocalFramePathList();
            // Requires at least one extracted frame, and an entity whose frame check holds an
            // audit list, which the success handler adds to.
            String localFramePath = localFramePathList.get(frameImageIndex);
            Logger2.debug("上传视频帧 本地视频帧的集合长度 = " + localFramePathList.size());
            Logger2.debug("上传视频帧 当前视频集合 索引 = " + frameIndex);
            Logger2.debug("上传视频帧 当前视频帧图片集合 索引 = " + frameImageIndex);
            UploadUtils.uploadImage(localFramePath, new SuccessCallback() {
                @Override
                public void onSuccess(String frameUrl) {
                    String urlLog = "上传视频每帧的 图片链接 = ";
                    TextUtils2.logConcat(urlLog, frameUrl);
                    // A success resets the retry counter, so the limit applies to consecutive
                    // failures of one frame.
                    frameRetryCount = 0;
                    PictureCheckUrlEntity pictureCheckUrlEntity = entity.getFrameCheckUrlEntity();
                    List<MelteFenPicUrlEntity> auditList = pictureCheckUrlEntity.getAuditList();
                    MelteFenPicUrlEntity melteFenPicUrlEntity = new MelteFenPicUrlEntity();
                    melteFenPicUrlEntity.url = frameUrl;
                    auditList.add(melteFenPicUrlEntity);
                    pictureCheckUrlEntity.setAuditList(auditList);
                    entity.setFrameCheckUrlEntity(pictureCheckUrlEntity);
                    list.set(frameIndex, entity);
                    allFrameUrls.add(melteFenPicUrlEntity);

                    String allFrameUrlsSizeLog = "上传视频帧 总视频帧集合的 数量 = ";
                    Logger2.debug(allFrameUrlsSizeLog + allFrameUrls.size());
                    allFrameUrlsSizeLog += new JsonParser().toJson(allFrameUrls);
                    Logger2.debug(allFrameUrlsSizeLog);

                    frameImageIndex++;
                    // After the last frame the video is marked uploaded, saved and audited; then
                    // both cursors move on, and the chain stops after the last video.
                    if (frameImageIndex >= localFramePathList.size()) {
                        entity.setHadPicUpload(true);
                        list.set(frameIndex, entity); //跟新到视频集合里面去
                        refreshVideoUploadState("uploadTrailerImg", list);
                        ArrayList melteFenPicUrlEntityList = new ArrayList();
                        boolean allPass = TrailerManage.isAllPass;
                        TrailerManage.checkVideoFrames(melteFenPicUrlEntityList, list, TrailerManage.frameIndex, pictureCheckUrlEntity);
                        allFrameUrls = new ArrayList<>();
                        frameImageIndex = 0;
                        frameIndex = TrailerManage.frameIndex + 1;
                        if (frameIndex >= list.size()) {
                            frameIndex = 0;
                            refreshVideoUploadState("videoFrameListIndex=0", list);
                        } else {
                            sendTrailerMessage(TRAILER_MSG_WHAT_UPLOAD_VIDEO_FRAMES, list);
                        }
                    } else {
                        sendTrailerMessage(TRAILER_MSG_WHAT_UPLOAD_VIDEO_FRAMES, list);
                    }
                }

                @Override
                public void onFailure() {
                    // At most four retries follow the first failure, then the chain stops and the
                    // failure is reported. The counter resets on success or when giving up.
                    if (frameRetryCount > 3) {
                        frameRetryCount = 0;
                        notifyCheckResult(0, "上传失败");
                        notifyBoardCheck(0, "上传失败", list);
                        return;
                    }
                    frameRetryCount += 1;
                    // Posting again with unchanged cursors retries the same frame.
                    sendTrailerMessage(TRAILER_MSG_WHAT_UPLOAD_VIDEO_FRAMES, list);
                }
            });
        }
    }

    /**
     * Same step pattern as the frame uploads, one picture per message. When picIndex passes the
     * last picture, the whole list is saved and its first audit window starts, and further windows
     * follow through their own messages.
     */
    public static void uploadPictures(List<MelteFenSelectEntity> list) {
        MelteFenSelectEntity entity = list.get(picIndex);
        String json = new JsonParser().toJson(entity);
        Logger2.debug("检视的示例 json = ".concat(json));
        // An uploaded picture that is already audited and failed removes the item and stops the
        // chain; otherwise the cursor just moves on.
        boolean picUpload = entity.isHadPicUpload();
        if (picUpload) {
            // 当前图片照片已上传
            boolean picWarnChecked = entity.isHadPicWarnChecked();
            if (picWarnChecked) {
                boolean isPass = entity.picUrlEntity.isPass;
                if (!isPass) {
                    // 不合规
                    removeTrailerItem(entity);
                    notifyBoardItem(entity);
                    messageHandler.removeMessages(TRAILER_MSG_WHAT_UPLOAD_PICTURE_LIST);
                    messageHandler.removeMessages(TRAILER_MSG_WHAT_CHECK_PICTURE_LIST);
                    return;
                }
            }
            picIndex++;
            if (picIndex >= list.size()) {
                picIndex = 0;
                synchronized (TrailerManage.class) {
                    refreshUploadState("requestImageWarnCheck", list, false);
                }
                checkPictureBatch(list);
            } else {
                sendTrailerMessage(TRAILER_MSG_WHAT_UPLOAD_PICTURE_LIST, list);
                Logger2.debug("有已上传的图片，链接 = " + entity.picUrlEntity.url);
                DebugLines.appendAndLog(new StringBuilder().append("有已上传的图片，继续下一个图片 索引 = "), picIndex);
            }
        } else {
            UploadUtils.uploadImage(entity.picRestorePath, new SuccessCallback() {
                @Override
                public void onSuccess(String url) {
                    // The entity is changed in place, and it is the same object as the list
                    // element, so no set is needed; the read below already sees the new URL.
                    picRetryCount = 0;
                    MelteFenPicUrlEntity melteFenPicUrlEntity = new MelteFenPicUrlEntity();
                    melteFenPicUrlEntity.url = url;
                    entity.picUrlEntity = melteFenPicUrlEntity;
                    entity.setHadPicUpload(true);
                    MelteFenPicUrlEntity picUrlEntity = list.get(picIndex).picUrlEntity;
                    Logger2.debug("宣传片图片上传 是否更新到集合中 = " + picUrlEntity.url);
                    picIndex++;
                    if (picIndex >= list.size()) {
                        List<MelteFenSelectEntity> trailerSelectList = list;
                        picIndex = 0;
                        synchronized (TrailerManage.class) {
                            refreshUploadState("requestImageWarnCheck", trailerSelectList, false);
                        }
                        checkPictureBatch(trailerSelectList);
                    } else {
                        sendTrailerMessage(TRAILER_MSG_WHAT_UPLOAD_PICTURE_LIST, list);
                    }
                }

                @Override
                public void onFailure() {
                    // The chain stops and reports the failure in the same way after four retries.
                    if (picRetryCount > 3) {
                        picRetryCount = 0;
                        notifyCheckResult(0, "上传失败");
                        notifyBoardCheck(0, "上传失败", list);
                        return;
                    }
                    picRetryCount += 1;
                    // Posting again with picIndex unchanged retries the same picture.
                    sendTrailerMessage(TRAILER_MSG_WHAT_UPLOAD_PICTURE_LIST, list);
                }
            });
        }
    }

    /**
     * The what codes that tell the steps apart on the shared handler; they must stay distinct.
     */
    static final int TRAILER_MSG_WHAT_EXEC_TASK = 7011955;
    static final int TRAILER_MSG_WHAT_UPLOAD_VIDEO_FRAMES = 7011959;
    static final int TRAILER_MSG_WHAT_UPLOAD_PICTURE_LIST = 7011958;

    static final int TRAILER_MSG_WHAT_CHECK_PICTURE_LIST = 7012029;
    static final int TRAILER_MSG_WHAT_EXTRACT_VIDEO_FRAMES = 7011956;

    /**
     * While true, the next in-progress poll response posts a progress runnable once.
     */
    public static boolean needRequery = true;

    /**
     * Consecutive upload failures of the current picture or frame; after the fifth failure in a
     * row the chain stops.
     */
    public static int picRetryCount;

    public static int frameRetryCount;

    /**
     * Posts at once to the main handler; the list travels in obj, so every step works on the same
     * instance.
     */
    public static void sendTrailerMessage(int msgWhat, List<MelteFenSelectEntity> list) {
        Message message = Message.obtain();
        message.what = msgWhat;
        message.obj = list;
        messageHandler.sendMessage(message);
    }

    /**
     * One step per message over videoIndex. Videos not yet extracted get their frames written to a
     * per-video folder on a background executor, and the listener advances the cursor. After the
     * last video the list is saved and frame upload begins.
     */
    public static void extractVideoFrames(List<MelteFenSelectEntity> list) {
        MelteFenSelectEntity entity = list.get(videoIndex);
        String videoFilePath = entity.videoFilePath;
        int videoDuration = entity.videoDuration;
        boolean isHadVideoExtract = entity.isHadVideoExtract();
        if (isHadVideoExtract) {
            // 视频帧已拆解
            boolean isVideoType = entity.isHadPicWarnChecked();
            // Despite the local's name, this is the checked flag; a stored failing audit removes
            // the video and stops both video chains.
            if (isVideoType) {
                // 已审核过，检查是否合规
                boolean isVideoCheckSuccess = entity.frameCheckUrlEntity.allPass;
                if (!isVideoCheckSuccess) {
                    // 不合规
                    removeTrailerItem(entity);
                    notifyBoardItem(entity);
                    messageHandler.removeMessages(TRAILER_MSG_WHAT_EXTRACT_VIDEO_FRAMES);
                    messageHandler.removeMessages(TRAILER_MSG_WHAT_UPLOAD_VIDEO_FRAMES);
                    return;
                }
            }
            videoIndex++;
            if (videoIndex >= list.size()) {
                videoIndex = 0;
                refreshVideoUploadState("isHadVideoExtract", list);
                ExecutorService scheduledThreadPool = Executors.newScheduledThreadPool(10);
                // The pool task only posts the first upload message, so the upload steps still run
                // on the main looper.
                scheduledThreadPool.submit(() -> sendTrailerMessage(TRAILER_MSG_WHAT_UPLOAD_VIDEO_FRAMES, list));
            } else {
                sendTrailerMessage(TRAILER_MSG_WHAT_EXTRACT_VIDEO_FRAMES, list);
            }
        } else {
            VideoFrameManager frameManager = VideoFrameManager.getInstance();
            VideoFrameManager.VideoListener listener = new VideoFrameManager.VideoListener() {
                @Override
                public void onFramesExtracted(List<String> framePathList) {
                    entity.setLocalFramePathList(framePathList);
                    entity.setHadVideoExtract(true);
                    list.set(videoIndex, entity);
                    videoIndex++;
                    if (videoIndex >= list.size()) {
                        videoIndex = 0;
                        refreshVideoUploadState("onFrameExtract", list);
                        ExecutorService scheduledThreadPool = Executors.newScheduledThreadPool(10);
                        scheduledThreadPool.submit(() -> sendTrailerMessage(TRAILER_MSG_WHAT_UPLOAD_VIDEO_FRAMES, list));
                    } else {
                        sendTrailerMessage(TRAILER_MSG_WHAT_EXTRACT_VIDEO_FRAMES, list);
                    }
                }
            };
            Activity activity = AppInitializer.getCurrentActivity();
            ArrayList<String> framePaths = new ArrayList<>();
            String frameRoot = FileUtils.getAiboxFilesDir(activity, "ai_frame_extract");
            // The folder is named after the file name up to its first dot; for example
            // "clip.v2.mp4" gives "clip".
            String frameDirName = FileUtils.getFileNameFromPath(videoFilePath).split("\\.")[0];
            File frameDir = new File(frameRoot, frameDirName);
            // 先清理上一次拆帧留下的文件夹
            if (frameDir.exists()) {
                File[] files = frameDir.listFiles();
                if (files == null) {
                    Logger2.info("存在该文件夹，删除文件夹 = " + frameDir.delete());
                } else {
                    for (int i = 0; i < files.length; i++) {
                        Logger2.info("该文件夹存在，优先删除文件 = " + files[i].delete());
                    }
                    if (frameDir.listFiles() == null) {
                        Logger2.info("该文件夹不存在文件，删除文件夹 = " + frameDir.delete());
                    }
                }
            }
            Logger2.info("没有该文件夹，创建文件夹 = " + frameDir.mkdir());
            String outputPattern = frameDir.getPath().concat(File.separator).concat("extract_frame_%03d.jpg");
            try {
                int seconds = videoDuration / 1000;
                // 视频越长，每秒抽取的帧数越少
                float frameRate = seconds < 4 ? 1.0F : seconds < 31 ? 0.2F : seconds < 181 ? 0.125F : 0.06F;
                ExecutorService executor = frameManager.executor;
                if (executor != null) {
                    // shutdown lets a running extraction finish but takes no new work; the new
                    // executor then runs this video.
                    executor.shutdown();
                }
                (frameManager.executor = frameManager.newExecutor())
                        .submit(() -> frameManager.extractFrames(videoFilePath, frameRate, outputPattern, activity, listener, framePaths, frameDir));
            } catch (Exception e) {
                UserManage.reportLog(activity, "compress_video_time_use", "&zipState=catch_zip_error&error=" + e.getMessage());
                // The listener gets the empty path list, marking the video extracted with no
                // frames, before the error is thrown again.
                listener.onFramesExtracted(framePaths);
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Frame URLs uploaded so far for the current video; it is cleared after that video's last
     * frame.
     */
    public static List<MelteFenPicUrlEntity> allFrameUrls;

    /** The frames of the trailer board a material replacement is being checked for. */
    public static List frameList;

    public static void setFrameList(List list) {
        frameList = list;
    }

    /**
     * Starts polling for a task. When a poll of this task is already queued, the call does
     * nothing; a poll of another task gives way to this one, so two polling loops never run at once.
     */
    public static void startTrailerTask(TrailerTaskEntity entity) {
        // Set so that the first in-progress response posts a progress runnable again.
        // Handler.hasMessages with an object compares obj by reference.
        needRequery = true;
        boolean hasExecTaskMsg = messageHandler.hasMessages(TRAILER_MSG_WHAT_EXEC_TASK, entity.taskID);
        if (hasExecTaskMsg) {
            Logger2.error("wdc hasMsg");
            return;
        }
        Logger2.error("wdc startTrailerTask");
        if (null != messageHandler) {
            // Clears every pending message on the shared handler, including picture and frame
            // steps.
            messageHandler.removeCallbacksAndMessages(null);
        }
        queryTaskSchedule(entity);
    }

    /**
     * Resets all cursors and counters, then splits the materials by type. Pictures start through a
     * pool task that posts the first upload message, and videos start extracting directly on the
     * calling thread. Both chains then share the main handler, so their steps are interleaved.
     */
    public static void dispatchTrailerUploads(List<MelteFenSelectEntity> trailerSelectEntities) {
        checkCount = 0;
        picIndex = 0;
        auditEnd = 0;
        videoIndex = 0;
        frameIndex = 0;
        frameImageIndex = 0;
        allFrameUrls = new ArrayList<>();
        List<MelteFenPicUrlEntity> allFrameUrls = new ArrayList<>();
        List<MelteFenSelectEntity> picList = new ArrayList<>();
        List<MelteFenSelectEntity> videoList = new ArrayList<>();
        for (MelteFenSelectEntity trailerSelectEntity : trailerSelectEntities) {
            if (trailerSelectEntity.getIsImageType()) {
                picList.add(trailerSelectEntity);
            } else if (trailerSelectEntity.getIsVideoType()) {
                videoList.add(trailerSelectEntity);
            }
        }
        if (picList.size() > 0) {
            ExecutorService scheduledThreadPool = Executors.newScheduledThreadPool(10);
            Runnable runnable = () -> sendTrailerMessage(TRAILER_MSG_WHAT_UPLOAD_PICTURE_LIST, picList);
            scheduledThreadPool.submit(runnable);
        }
        if (videoList.size() > 0) {
            extractVideoFrames(videoList);
        }
    }

    /**
     * Number of frame-audit responses in the current run; dispatchTrailerUploads resets it to 0.
     */
    public static int checkCount;

    public static int extraCount = 0;
}
