/*
 * Polls the server for the progress of a song-making task and mirrors each returned song into the
 * local song table. scheduleQuery posts a delayed message to a main-looper handler, whose
 * handleMessage calls queryProgress. That method clears pending messages and requests the task
 * list. It polls again on network failure, a non-JSON body, a code other than 1, or any song still
 * at taskStatus 0 or 50. Finished songs get their row updated, downloads started, a one-time popup
 * and a progressCallback notice. Once nothing is pending, the saved task id is cleared and use is
 * reported if all songs succeeded.
 */
package com.privatro.libaimusic.mgr;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.app.AppInitializer;

import com.privatro.baselib.utils.AppUtils;
import logging.LogHelper;

import debug.DebugLog;

import app.aitool.model.AiFeatureTab;

import app.util.ActivityContextHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.entities.beltara.BeltaRaScriptReportEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.ClassNameLogger;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.mgr.UserBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AiVideoReportCallback;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.libaimusic.entities.MusicScheduleResult;
import com.privatro.libaimusic.ui.fragment.LoggingPlayDownloadCallback;
import com.privatro.libaimusic.ui.fragment.MusicScheduleListener;

import logging.Logger2;

import json.JsonParser;

import app.net.http.HttpClient;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.greendao.AbstractDao;

/**
 * 音乐制作 进度管理类
 */
public final class MusicProgressManage {
    /**
     * Listener told about each finished or failed song. queryProgress casts it to
     * MusicScheduleListener before calling it, so an object of another type stored here makes that
     * cast throw ClassCastException.
     */
    public static ProgressCallback progressCallback;
    /**
     * Bound to the main looper, so every delayed poll starts queryProgress on the main thread;
     * messages are told apart by their what code and carry the task id in obj.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with this code, as posted by scheduleQuery, start a poll; obj is
            // turned back into the task id with toString.
            if (msg.what == 9051609) {
                String taskId = msg.obj.toString();
                queryProgress(taskId);
            }
        }
    };
    /** 上次查询接口时间 */
    public static long lastQueryTime = 0;
    /**
     * Fills the given row, or a new one when null, from one server song. queryProgress maps title
     * to musicName, tags to musicDesc, timbre to musicSelectSex and absoluteMusic to musicType.
     * Both download flags are reset to false; taskId, musicWords and failReason are left
     * untouched.
     */
    public static BeltaRaListEntity convertDataToBeltaRaListEntity(BeltaRaListEntity beltaRaListEntity, int id, int status, String audioUrl, String coverUrl, String musicName, String musicDesc,
                                                             int musicLikeState, int songWordsLikeState, int musicDuration, String musicSelectSex, String musicSelectTypeName, String musicSelectEmotionName, String musicInspiration, String musicSelectInstrumentsName, String musicSelectRhythmName, int musicType) {
        if (beltaRaListEntity == null) {
            beltaRaListEntity = new BeltaRaListEntity();
        }
        beltaRaListEntity.music_id = id;
        beltaRaListEntity.musicType = musicType;
        beltaRaListEntity.status = status;
        beltaRaListEntity.audioUrl = audioUrl;
        beltaRaListEntity.coverUrl = coverUrl;
        beltaRaListEntity.musicName = musicName;
        beltaRaListEntity.musicDesc = musicDesc;
        beltaRaListEntity.musicInspiration = musicInspiration;
        beltaRaListEntity.audioIsLoad = false;
        beltaRaListEntity.coverIsLoad = false;
        beltaRaListEntity.musicLikeState = musicLikeState;
        beltaRaListEntity.songWordsLikeState = songWordsLikeState;
        beltaRaListEntity.musicSecDuration = musicDuration;
        beltaRaListEntity.musicSelectSex = musicSelectSex;
        beltaRaListEntity.musicSelectTypeName = musicSelectTypeName;
        beltaRaListEntity.musicSelectEmotionName = musicSelectEmotionName;
        beltaRaListEntity.musicSelectInstrumentsName = musicSelectInstrumentsName;
        beltaRaListEntity.musicSelectRhythmName = musicSelectRhythmName;
        return beltaRaListEntity;
    }

    /**
     * Loads every row and returns the first whose music_id matches, or null when none does. Later
     * rows with the same music_id are never returned, and the cost grows with the whole table
     * because no query filter is used.
     */
    public static BeltaRaListEntity queryDbByMusicId(int musicId) {
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getDatabase(ActivityFinisher.getInstance().application));
        }
        List<BeltaRaListEntity> beltaRaListEntity = DbMigrationHelper.daoSession.beltaRaListDao.loadAll();
        for (BeltaRaListEntity a : beltaRaListEntity) {
            if (a.music_id == musicId) {
                return a;
            }
        }
        return null;
    }

    /**
     * Picks up the polling of a song task that was still being made when the app last closed.
     */
    public static void resumeProgress(String taskId) {
        // The first poll runs three seconds later, through the same delayed-message path as every
        // retry.
        scheduleQuery(taskId);
    }

    /**
     * 3秒后查询任务进度
     */
    public static void scheduleQuery(String taskId) {
        // A fresh Message is built on each call because a Message that is already queued cannot be
        // sent again. With a null handler the call does nothing and polling stops.
        if (handler != null) {
            Message message = new Message();
            message.what = 9051609;
            message.obj = taskId;
            handler.sendMessageDelayed(message, 3000);//3秒
        }
    }
    public static void queryProgress(String taskId) {
        // Records when the latest poll began, before any request is made.
        lastQueryTime = System.currentTimeMillis();
        Logger2.e("dev querySchedule");
        if (handler != null) {
            // Drops every pending message on this handler, so a poll started directly while a
            // delayed one waits does not lead to two polling loops. This also drops messages
            // posted for any other task id.
            handler.removeCallbacksAndMessages(null);
        }//必须写不然会保留上一次的查询信息
        // The task id is appended as the taskId query parameter; for example, task "abc" gives
        // ...query_schedule?taskId=abc.
        DataService.getEnqueue(TextUtils2.concat("https://api.service.example/papp/ai_audio/query_schedule", TextUtils2.concat("?taskId=", taskId)), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are retried every three seconds with no limit on the number of
                // attempts.
                scheduleQuery(taskId);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject jsonObject;
                try {
                    // Only a RuntimeException from parsing is caught. An IOException while reading
                    // the body propagates out of onResponse instead of reaching the retry below.
                    jsonObject = JSON.parseObject(response.body().string());
                } catch (RuntimeException e) {
                    jsonObject = null;
                }
                // An error page or other body that is not JSON is retried like a network failure.
                if (jsonObject == null) {
                    scheduleQuery(taskId);
                    return;
                }
                // Only code 1 leads to the task list being read; any other code is polled again in
                // the final else branch.
                if (jsonObject.getInteger("code") == 1) {
                    String json = jsonObject.getJSONObject("result").getString("taskList");
                    // allGenerationSuccessful starts true and is cleared by any song that is
                    // pending, already at status 1, or failed. needRetry is set only by a song
                    // still at taskStatus 0 or 50.
                    boolean allGenerationSuccessful = true/*是否全部成功*/, needRetry = false;
                    Type type = new TypeToken<List<MusicScheduleResult>>() {
                    }.getType();
                    // Parses taskList with the Gson TypeToken type into one MusicScheduleResult
                    // per song.
                    List<MusicScheduleResult> list = new JsonParser().fromJson(json, type);
                    for (MusicScheduleResult monitorSchedule : list) {
                        BeltaRaListEntity beltaRaListEntity = queryDbByMusicId(monitorSchedule.id);
                        // A song with no local row is inserted first, then read back, so the
                        // object used below is the stored row that update can find.
                        if (beltaRaListEntity == null) {
                            beltaRaListEntity = convertDataToBeltaRaListEntity(null, monitorSchedule.id, monitorSchedule.status, monitorSchedule.audioUrl, monitorSchedule.coverUrl,
                                    monitorSchedule.title, monitorSchedule.tags,
                                    monitorSchedule.audioLikeOrDislike, monitorSchedule.promptLikeOrDislike, monitorSchedule.duration,
                                    monitorSchedule.timbre, monitorSchedule.musicGenre, monitorSchedule.musicEmotions,
                                    monitorSchedule.inspiration, monitorSchedule.instrument, monitorSchedule.rhythm,monitorSchedule.absoluteMusic);
                            if (DbMigrationHelper.daoSession == null) {
                                DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getDatabase(ActivityFinisher.getInstance().application));
                            }
                            DbMigrationHelper.daoSession.beltaRaListDao.insert(beltaRaListEntity);
                            beltaRaListEntity = queryDbByMusicId(monitorSchedule.id);
                        }
                        // Rows already at status 1 or 2 are skipped without changes. Status 1 also
                        // clears allGenerationSuccessful, while status 2 leaves it as is; for
                        // example, two rows at status 2 end polling and still count as all
                        // successful.
                        if (beltaRaListEntity.status == 1 || beltaRaListEntity.status == 2) {
                            Logger2.e("dev  已处理数据");
                            if (beltaRaListEntity.status == 1) {
                                allGenerationSuccessful = false;
                                continue;
                            }
                            continue;
                        }
                        // A taskStatus of 0 or 50 leaves the row unchanged and schedules another
                        // poll once the whole list has been walked.
                        if (monitorSchedule.taskStatus == 0 || monitorSchedule.taskStatus == 50) {
                            needRetry = true;
                            allGenerationSuccessful = false;
                            continue;
                        }
                        // A taskStatus above 100 stores the server's failure state on the row and
                        // reports the song with completed=false. A taskStatus from 1 to 99 other
                        // than 50 matches no branch, so that song neither changes its row nor asks
                        // for a retry.
                        if (monitorSchedule.taskStatus > 100) {
                            //生成失败
                            if (DbMigrationHelper.daoSession == null) {
                                DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getDatabase(ActivityFinisher.getInstance().application));
                            }
                            AbstractDao dao = DbMigrationHelper.daoSession.beltaRaListDao; //获取Dao
                            beltaRaListEntity.status = monitorSchedule.status;
                            beltaRaListEntity.taskStatus = monitorSchedule.taskStatus;
                            beltaRaListEntity.failReason = monitorSchedule.failReason;
                            beltaRaListEntity.canRetry = monitorSchedule.canRetry;
                            beltaRaListEntity.audioUrl = monitorSchedule.audioUrl;
                            beltaRaListEntity.coverUrl = monitorSchedule.coverUrl;
                            dao.update(beltaRaListEntity);
                            if (progressCallback != null) {
                                ((MusicScheduleListener) progressCallback).onScheduleResult(monitorSchedule, false);
                            }
                            // Called once per failed or finished song, not once per poll.
                            FragmentCallbackManager.getInstance().dispatchLoading();
                            allGenerationSuccessful = false;
                        } else if (monitorSchedule.taskStatus == 100) {
                            if (DbMigrationHelper.daoSession == null) {
                                DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getDatabase(ActivityFinisher.getInstance().application));
                            }
                            AbstractDao dao = DbMigrationHelper.daoSession.beltaRaListDao; //获取Dao
                            ClassNameLogger.appendAndLog(new StringBuilder("dev musicMakingSuccess_audioUrl=").append(monitorSchedule.audioUrl).append(",id="), monitorSchedule.id);
                            beltaRaListEntity.status = monitorSchedule.status;
                            beltaRaListEntity.taskStatus = monitorSchedule.taskStatus;
                            beltaRaListEntity.failReason = monitorSchedule.failReason;
                            beltaRaListEntity.canRetry = monitorSchedule.canRetry;
                            beltaRaListEntity.audioUrl = monitorSchedule.audioUrl;
                            beltaRaListEntity.coverUrl = monitorSchedule.coverUrl;
                            beltaRaListEntity.musicSecDuration = monitorSchedule.duration;
                            beltaRaListEntity.musicName = monitorSchedule.title;
                            beltaRaListEntity.musicDesc = monitorSchedule.tags;
                            dao.update(beltaRaListEntity);
                            // The download flags decide whether each file is fetched, so a file
                            // already stored is not downloaded again. The two downloads run
                            // independently, and the cover callback may itself call downloadAudio
                            // when the cover file is smaller than audioSize.
                            if (!beltaRaListEntity.audioIsLoad) {
                                downloadAudio(beltaRaListEntity, null);
                            }
                            if (!beltaRaListEntity.coverIsLoad) {
                                downloadCover(beltaRaListEntity);
                            }
                            UserBean userBean = UserManage.getUserBean();
                            // The popup key is the taskId and the song id joined by an underscore;
                            // for example, task "t9" and id 42 give "t9_42". contains checks for
                            // it as a substring of the stored string.
                            if (!TextUtils.isEmpty(userBean.showSuccessPopMusicIds)
                                    && userBean.showSuccessPopMusicIds.contains(monitorSchedule.taskId + "_" + monitorSchedule.id)) {
                                DebugLog.logWithText(new StringBuilder("dev 已展示过_showSuccessPopMusicIds="), userBean.showSuccessPopMusicIds);
                            } else {
                                Activity currentActivity = AppInitializer.getCurrentActivity();
                                // The popup is posted to the UI thread of whatever activity is
                                // current at this moment.
                                currentActivity.runOnUiThread(new MusicFinishPopTask(currentActivity, monitorSchedule, userBean));
                            }
                            Logger2.e("dev 刷新adapter结果_refreshItemData_id mgr = " + monitorSchedule.id);
                            Logger2.e("dev 刷新adapter结果_refreshItemData_id queryMusicProgressCallBack = " + progressCallback);
                            // progressCallback is told with completed=true after the row is
                            // written and the downloads are started, not after they finish.
                            if (progressCallback != null) {
                                ((MusicScheduleListener) progressCallback).onScheduleResult(monitorSchedule, true);
                            }
                            FragmentCallbackManager.getInstance().dispatchLoading();
                        }
                    }
                    // While any song is pending, the method returns here and the stored
                    // making_music_taskId is kept.
                    if (needRetry) {//需要继续重试
                        scheduleQuery(taskId);
                        return;
                    }
                    // The task id is cleared and saved even when some songs failed; only the
                    // pending case above keeps it.
                    UserManage.getUserBean().making_music_taskId = "";//歌曲生成结束删除taskid
                    UserManage.saveUserBean();

                    if (handler != null) {
                        // Clears any message queued while this response was being handled, so
                        // nothing polls again after the task is over.
                        handler.removeCallbacksAndMessages(null);
                    }
                    // Use is reported only when no song failed or stayed at status 1. The local
                    // count is raised and logged, then sent to FunnelReporter and posted to the
                    // report endpoint with the attribution parameters.
                    if (allGenerationSuccessful) { //所有任务全部成功才进行上报
                        Logger2.e("所有都成功了 = 上报次数");
                        AiFeatureTab feature = AiFeatureTab.AI_MUSIC;
                        Logger2.log("上报次数 功能 = " + feature.name);
                        FunnelReporter reporter = FunnelReporter.getInstance();
                        UserManage.recordFuncUse(feature.id);
                        LogHelper.logCount("上报次数 功能次数 = ", UserManage.getFuncUseCount(feature.id));
                        reporter.reportByFunnelType(feature.id);
                        HttpClient.post("https://api.service.example/papp/reportaiboxusecount",
                                com.privatro.baselib.utils.SharedHelpers.builderOf("appCode=deepai&param=", AttributionHelper.buildParam(AppInitializer.application), "&reportType=")
                                        .append(feature.id).toString(), new AiVideoReportCallback());
                    }
                } else {
                    // A response with a code other than 1 is polled again three seconds later.
                    scheduleQuery(taskId);//继续查询
                }
            }
        });
    }

    /**
     * The cover is saved under musicBg as photo_<id>_<millis>.<ext>; for example, id 5 and a
     * coverUrl ending "a.jpg" give photo_5_<millis>.jpg. The timestamp gives each download its own
     * file, and CoverDownloadCallback then records the path or starts the audio download.
     */
    public static void downloadCover(BeltaRaListEntity beltaRaListEntity) {
        String outPath = FileUtils.getAiboxFilesDir(AppInitializer.application, "musicBg") + "/photo_" + beltaRaListEntity.id + "_" + System.currentTimeMillis() + "." + fileExtension(beltaRaListEntity.coverUrl);
        FileDownParam param = new FileDownParam();
        param.setOutPath(outPath);
        param.setUrl(beltaRaListEntity.coverUrl);
        param.setOnFileWriteCallback(new CoverDownloadCallback(beltaRaListEntity));
        FileUtils.downloadByParam(param);
    }

    /**
     * Saves the audio in the music folder under the cleaned song name plus the extension of
     * audioUrl. On success the row is marked audioIsLoad with its local path and saved before
     * onSuccess. A missing row or a download error calls onFailure2, and a null loadCallback is
     * skipped.
     */
    public static void downloadAudio(BeltaRaListEntity beltaRaListEntity, LoadCallback loadCallback) {
        ClassNameLogger.appendAndLog(new StringBuilder("dev saveMusicUrlToLocation_audioUrl=").append(beltaRaListEntity.audioUrl).append(",id="), beltaRaListEntity.music_id);
        String musicName = buildSafeFileName(beltaRaListEntity.music_id, beltaRaListEntity.musicName);
        String outPath = FileUtils.getAiboxFilesDir(AppInitializer.application, "music") + "/" + musicName + "." + fileExtension(beltaRaListEntity.audioUrl);
        FileDownParam param = new FileDownParam();
        param.setOutPath(outPath);
        param.setUrl(beltaRaListEntity.audioUrl);
        param.setOnFileWriteCallback(new FileUtils.DownloadCallback() {
            @Override
            public void onDownloadSuccess(String localAudioUrl) {
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getDatabase(ActivityFinisher.getInstance().application));
                }
                AbstractDao dao = DbMigrationHelper.daoSession.beltaRaListDao; //获取Dao
                // Re-reading by music_id writes onto the currently stored row rather than the
                // object captured when the download began.
                BeltaRaListEntity entity = queryDbByMusicId(beltaRaListEntity.music_id);
                if (entity != null) {
                    entity.audioIsLoad = true;//下载成功音乐
                    entity.localAudioUrl = localAudioUrl;
                    dao.update(entity);
                    if (loadCallback != null) {
                        loadCallback.onSuccess();
                    }
                } else if (loadCallback != null) {
                    loadCallback.onFailure2();
                }
            }

            @Override
            public void onDownloadError(String filePath, FileDownParam params) {
                if (loadCallback != null) {
                    loadCallback.onFailure2();
                }
            }
        });
        FileUtils.downloadByParam(param);
    }

    /**
     * Returns the text after the last dot, or the whole string when there is no dot. A query
     * string stays attached, so ".../song.mp3?x=1" gives "mp3?x=1", and a null path throws
     * NullPointerException.
     */
    public static String fileExtension(String path) {
        return path.substring(path.lastIndexOf(".") + 1);
    }

    /**
     * Keeps only CJK characters from U+4E00 to U+9FA5, ASCII digits and letters; for example, "My
     * Song!" becomes "MySong". An empty or null name falls back to the default title. A negative
     * id returns the cleaned name alone; otherwise AppUtils.concatWithInt joins it with the id.
     */
    public static String buildSafeFileName(int id, String musicName) {
        String s = "未命名歌曲";
        if (!TextUtils.isEmpty(musicName)) {
            s = musicName.replaceAll("[^\\u4E00-\\u9FA50-9A-Za-z]", ""); //只保留中文，数字，大小写字母
        }
        if (id < 0) return s;
        return AppUtils.concatWithInt(s, id);
    }

    /**
     * The row is inserted first and then read back by music_id, so the downloads work on the
     * stored row. With isDownload false, only the insert happens, and only the audio download
     * reports to the given callback.
     */
    public static void saveAndDownload(BeltaRaListEntity beltaRaListEntity, boolean isDownload, LoadCallback loggingPlayDownloadCallback) {
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getDatabase(ActivityFinisher.getInstance().application));
        }
        DbMigrationHelper.daoSession.beltaRaListDao.insert(beltaRaListEntity);
        BeltaRaListEntity daoBean = queryDbByMusicId(beltaRaListEntity.music_id);
        if (isDownload) {
            downloadAudio(daoBean, loggingPlayDownloadCallback);
            downloadCover(daoBean);
        }
    }

    public static void saveScriptTasks(BeltaRaScriptReportEntity beltaRaScriptReportEntity, String musicWords, String musicSelectSex, String musicSelectTypeName,
                                       String musicSelectEmotionName,
                                       String musicSelectInstrumentsName, String musicSelectRhythmName, int songWordsLikeState, String musicInspiration) {
        // A leading title in 《》 is cut when 《 appears within the first eleven characters. The cut
        // starts two characters after 》, skipping it and one more character: "《Sea》\nwaves" has 《
        // at 0 and 》 at 4, giving substring(6) = "waves".
        if (musicWords.contains("》") && musicWords.contains("《") && musicWords.indexOf("《") <= 10) { //默认在《》出现之前10个字显示
            musicWords = musicWords.substring(musicWords.indexOf("》") + 2);
        }
        BeltaRaListEntity firstMusicData = new BeltaRaListEntity();
        // taskList must hold at least two entries; otherwise get(1) below throws
        // IndexOutOfBoundsException before anything is written.
        BeltaRaScriptReportEntity.TaskListBean taskListBean = beltaRaScriptReportEntity.getTaskList().get(0);
        firstMusicData.music_id = taskListBean.getId();
        firstMusicData.taskId = taskListBean.getTaskId();
        firstMusicData.musicType = taskListBean.getAbsoluteMusic();
        // Status 0 lets queryProgress go on to the row's taskStatus instead of skipping the row as
        // already handled.
        firstMusicData.status = 0;
        firstMusicData.audioUrl = taskListBean.getAudioUrl();
        firstMusicData.coverUrl = taskListBean.getCoverUrl();
        firstMusicData.musicName = taskListBean.getTitle();
        firstMusicData.musicDesc = taskListBean.getTags().toString();
        firstMusicData.musicWords = musicWords;
        firstMusicData.musicSecDuration = taskListBean.getDuration();
        firstMusicData.musicLikeState = taskListBean.getAudioLikeOrDislike() == null ? 0 : taskListBean.getAudioLikeOrDislike();
        firstMusicData.songWordsLikeState = songWordsLikeState;
        firstMusicData.musicSelectSex = musicSelectSex;
        firstMusicData.musicSelectTypeName = musicSelectTypeName;
        firstMusicData.musicSelectEmotionName = musicSelectEmotionName;
        firstMusicData.musicSelectInstrumentsName = musicSelectInstrumentsName;
        firstMusicData.musicSelectRhythmName = musicSelectRhythmName;
        firstMusicData.musicInspiration = musicInspiration;

        BeltaRaListEntity secondMusicData = new BeltaRaListEntity();
        BeltaRaScriptReportEntity.TaskListBean taskListBean1 = beltaRaScriptReportEntity.getTaskList().get(1);
        secondMusicData.music_id = taskListBean1.getId();
        secondMusicData.taskId = taskListBean1.getTaskId();
        secondMusicData.musicType = taskListBean.getAbsoluteMusic();
        secondMusicData.status = 0;
        secondMusicData.audioUrl = taskListBean1.getAudioUrl();
        secondMusicData.coverUrl = taskListBean1.getCoverUrl();
        secondMusicData.musicName = taskListBean1.getTitle();
        secondMusicData.musicDesc = taskListBean1.getTags().toString();
        secondMusicData.musicWords = musicWords;
        secondMusicData.musicSecDuration = taskListBean1.getDuration();
        secondMusicData.musicLikeState = taskListBean1.getAudioLikeOrDislike() == null ? 0 : taskListBean1.getAudioLikeOrDislike();
        secondMusicData.songWordsLikeState = songWordsLikeState;
        secondMusicData.musicSelectSex = musicSelectSex;
        secondMusicData.musicSelectTypeName = musicSelectTypeName;
        secondMusicData.musicSelectEmotionName = musicSelectEmotionName;
        secondMusicData.musicSelectInstrumentsName = musicSelectInstrumentsName;
        secondMusicData.musicSelectRhythmName = musicSelectRhythmName;
        secondMusicData.musicInspiration = musicInspiration;

        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getDatabase(ActivityFinisher.getInstance().application));
        }
        AbstractDao dao = DbMigrationHelper.daoSession.beltaRaListDao; //获取Dao
        // Both rows are inserted without checking for an existing row with the same music_id; in
        // that case queryDbByMusicId returns whichever matching row loadAll lists first.
        dao.insert(firstMusicData);
        dao.insert(secondMusicData);
    }

    /**
     * In queryProgress, completed is true for a finished song and false for a failed one.
     */
    public interface ProgressCallback {
        void onScheduleResult(MusicScheduleResult result, boolean completed);
    }

    /**
     * onSuccess follows a recorded download; onFailure2 follows a download error or, for audio, a
     * row that is no longer stored.
     */
    public interface LoadCallback {
        void onSuccess();
        void onFailure2();
    }
}
