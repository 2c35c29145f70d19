/*
 * Manages storyboard modification tasks stored in the greenDAO database. modifyStoryboard posts a
 * modification request, records the returned task and shifts the valid and adopted flags for that
 * storyboard slot, then queryProgress polls the schedule endpoint. Each poll updates the stored
 * pictures for the task and, unless the result reports status 4, schedules another poll through
 * mainHandler 3000 ms later, keyed by the interned task id. The static callback is shared state:
 * each modifyStoryboard or queryProgress call replaces it, and delayed polls report to whichever
 * callback was set last.
 */
package com.privatro.metasearchaichat.manage;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.util.ActivityContextHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.db.greendao.DaoMaster;
import com.privatro.baselib.entities.QueryModifyScheduleResult;
import com.privatro.baselib.entities.StoryboardModifyTaskEntity;
import com.privatro.baselib.entities.StoryboardPictureEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DatabaseUpgradeHelper;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UrlHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.MiscUtils;

import app.aitool.model.ResultCode;
import app.app.AppInitializer;

import logging.Logger2;
import json.JsonParser;

import tasks.DeepReadUiTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.greenrobot.greendao.AbstractDao;

public final class StoryboardTaskManage {
    /**
     * Last callback passed to modifyStoryboard or queryProgress; the main-thread handler reads it
     * for every delayed poll, so a newer registration takes over the updates for all tasks being
     * polled.
     */
    public static Contact.GenerateImgCallBack callback;

    public static Handler mainHandler;
    static {
        // Bound to the main looper, so delayed polls start on the main thread; message what
        // 7031519 carries a task id in obj and triggers queryProgress with the current static
        // callback.
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 7031519) {
                    queryProgress(msg.obj + "", callback);
                }
            }
        };
    }

    /**
     * 按图片id查找分镜图
     */
    public static StoryboardPictureEntity getPictureByImgId(int imgId) {
        // Opens the shared session lazily when nothing has set it; the finders below repeat this
        // check before reading.
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.openDatabase(ActivityFinisher.getInstance().application));
        }
        // Loads every picture row and returns the first with a matching imgId, or null when none
        // matches; the cost grows with the whole table, not with one task.
        List<StoryboardPictureEntity> list = DbMigrationHelper.daoSession.storyboardPictureDao.loadAll();

        StoryboardPictureEntity theEntity = null;
        for (StoryboardPictureEntity pictureEntity : list) {
            if (pictureEntity.imgId == imgId) {
                theEntity = pictureEntity;
                break;
            }
        }
        return theEntity;
    }

    public static void queryProgressDelayed(String taskId) {
        if (mainHandler != null) {
            // Schedules the next poll of taskId 3000 ms later. Interning gives equal ids one
            // shared String instance, which lets removeMessages(7031519, taskId.intern()) in
            // queryProgress find this message, since Handler compares the object by reference.
            Message msg = new Message();
            msg.what = 7031519;
            msg.obj = taskId.intern();
            mainHandler.sendMessageDelayed(msg, 3000);
        }
    }

    public static void invalidateTask(int sort, String videoTaskId) {
        // Undoes a pending modification for a slot: the valid task for sort and videoTaskId is
        // marked invalid, and the task named by its backTaskId gets its adopted flag back,
        // reversing steps 2 and 3 of modifyStoryboard's success path. Does nothing when no valid
        // task exists.
        StoryboardModifyTaskEntity tmpEntity = findValidTask(sort, videoTaskId);
        if (tmpEntity != null) {
            tmpEntity.setIsValid(false);
            DbMigrationHelper.getDaoSession().getStoryboardModifyTaskEntityDao().update(tmpEntity);
            if (!TextUtils.isEmpty(tmpEntity.backTaskId)) {
                StoryboardModifyTaskEntity backEntity = findTaskById(tmpEntity.backTaskId);
                if (backEntity != null) {
                    backEntity.setIsAdopt(true);
                    DbMigrationHelper.getDaoSession().getStoryboardModifyTaskEntityDao().update(backEntity);
                }
            }
        }
    }

    /**
     * 查询进度
     */
    public static void queryProgress(String taskId, Contact.GenerateImgCallBack callback) {
        MiscUtils.logConcat("wdc 开始查询进度=", taskId);
        // Stored before the lookup so that later delayed polls, which come back through
        // mainHandler, report to this callback.
        StoryboardTaskManage.callback = callback;
        final StoryboardModifyTaskEntity entity = findTaskById(taskId);
        // An unknown task stops polling; passing null removes every pending message and runnable
        // on mainHandler, so polls queued for other task ids are cancelled too.
        if (entity == null) {
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            return;
        }

        // The schedule query sends the task id together with the modifyType saved when the task
        // was recorded.
        String pathParams = "?taskId=" + taskId + "&modifyType=" + entity.modifyType;
        // Inside this callback, callback means this call's parameter, not the static field, so
        // answers to this request go to the listener passed here.
        Callback callback2 = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("wdc", "查询进度: error：" + e);
                UserManage.reportRequestErrorShort("query_modify_schedule", e.getMessage());

                // A network failure does not end polling; the same task is queried again after the
                // delay, and the listener is told through onFailure.
                StoryboardTaskManage.queryProgressDelayed(taskId);

                if (callback != null) {
                    callback.onFailure(ResultCode.NetworkError.code, "/papp/ai_video/query_modify_schedule");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String jsonString = response.body().string();
                    Logger2.e("wdc query_modify_schedule=" + jsonString);
                    JSONObject jsonObj = JSON.parseObject(jsonString);
                    Integer code = jsonObj.getInteger("code");
                    String data = jsonObj.getString("result");
                    // A missing code makes this unboxing throw; the catch then reports the error
                    // and schedules another poll.
                    if (code == 1) {
                        QueryModifyScheduleResult result = new JsonParser().fromJson(data, QueryModifyScheduleResult.class);
                        // An unparseable result is treated as a failed poll: query again later,
                        // report the raw body, and notify onFailure.
                        if (result == null) {
                            StoryboardTaskManage.queryProgressDelayed(taskId);

                            UserManage.reportRequestErrorShort("query_modify_schedule", jsonString);

                            if (callback != null) {
                                callback.onFailure(ResultCode.Failure.code, "/papp/ai_video/query_modify_schedule");
                            }
                            return;
                        }

                        ArrayList<StoryboardPictureEntity> pList = getPictureList(taskId);
                        List<QueryModifyScheduleResult.ImgItemBean> imgList = result.getImgList();

                        // With no pictures stored for this task yet, one row is inserted per
                        // returned item. Otherwise only stored pictures are refreshed, matched by
                        // imgId: for stored ids 5 and 6 and returned ids 5, 6 and 7, rows 5 and 6
                        // are updated and item 7 is not added.
                        if (pList.size() == 0) {
                            for (QueryModifyScheduleResult.ImgItemBean item : imgList) {
                                StoryboardPictureEntity pictureEntity = new StoryboardPictureEntity();
                                pictureEntity.setStoryboardTaskId(taskId);
                                pictureEntity.setImgId(item.id);
                                pictureEntity.setImgUrl(item.imgUrl);
                                pictureEntity.setStatus(item.status);
                                pictureEntity.setDescription(item.description);
                                pictureEntity.setModifyType(result.modifyType);
                                if (DbMigrationHelper.daoSession == null) {
                                    Application application = ActivityFinisher.getInstance().application;
                                    SQLiteDatabase writableDatabase = new DatabaseUpgradeHelper(application).getWritableDatabase();
                                    DbMigrationHelper.daoSession = new DaoMaster(writableDatabase).newSession();
                                }
                                DbMigrationHelper.daoSession.storyboardPictureDao.insert(pictureEntity);
                            }
                        } else {
                            for (StoryboardPictureEntity pictureEntity : pList) {
                                int imgId = pictureEntity.imgId;

                                QueryModifyScheduleResult.ImgItemBean theItem = null;
                                for (QueryModifyScheduleResult.ImgItemBean item : result.imgList) {
                                    if (imgId == item.id) {
                                        theItem = item;
                                        break;
                                    }
                                }
                                if (theItem != null) {
                                    pictureEntity.setImgUrl(theItem.imgUrl);
                                    pictureEntity.setStatus(theItem.status);
                                    pictureEntity.setDescription(theItem.description);
                                    pictureEntity.setModifyType(result.modifyType);
                                    if (DbMigrationHelper.daoSession == null) {
                                        Application application = ActivityFinisher.getInstance().application;
                                        SQLiteDatabase writableDatabase = new DatabaseUpgradeHelper(application).getWritableDatabase();
                                        DbMigrationHelper.daoSession = new DaoMaster(writableDatabase).newSession();
                                    }
                                    DbMigrationHelper.daoSession.storyboardPictureDao.update(pictureEntity);
                                }
                            }
                        }

                        // Status 4 ends polling for this task by removing its queued message; any
                        // other status falls through to another delayed poll below.
                        if (result.status == 4) {
                            if (mainHandler != null) {
                                mainHandler.removeMessages(7031519, taskId.intern());
                            }

                            // For modifyType 2 only the first image item decides the task's flags;
                            // an empty imgList throws here and the catch schedules another poll.
                            if (result.modifyType == 2) {
                                // Item status 2 or 3 leaves the task neither valid nor adopted and
                                // posts a DeepReadUiTask carrying the result to the main thread.
                                if (result.imgList.get(0).status == 2 || result.imgList.get(0).status == 3) {
                                    StoryboardModifyTaskEntity tmpEntity = findTaskById(taskId);
                                    if (tmpEntity != null) {
                                        tmpEntity.setIsValid(false);
                                        tmpEntity.setIsAdopt(false);
                                        if (DbMigrationHelper.daoSession == null) {
                                            Application application = ActivityFinisher.getInstance().application;
                                            SQLiteDatabase writableDatabase = new DatabaseUpgradeHelper(application).getWritableDatabase();
                                            DbMigrationHelper.daoSession = new DaoMaster(writableDatabase).newSession();
                                        }
                                        DbMigrationHelper.daoSession.getStoryboardModifyTaskEntityDao().update(tmpEntity);

                                        mainHandler.post(new DeepReadUiTask(result, 10));
                                    }
                                }
                                // Item status 4 marks the task invalid but adopted, the same flags
                                // StoryboardImgCallback sets after a successful image replacement.
                                if (result.imgList.get(0).status == 4) {
                                    StoryboardModifyTaskEntity tmpEntity = findTaskById(taskId);
                                    if (tmpEntity != null) {
                                        tmpEntity.setIsValid(false);
                                        tmpEntity.setIsAdopt(true);
                                        if (DbMigrationHelper.daoSession == null) {
                                            Application application = ActivityFinisher.getInstance().application;
                                            SQLiteDatabase writableDatabase = new DatabaseUpgradeHelper(application).getWritableDatabase();
                                            DbMigrationHelper.daoSession = new DaoMaster(writableDatabase).newSession();
                                        }
                                        DbMigrationHelper.daoSession.getStoryboardModifyTaskEntityDao().update(tmpEntity);
                                    }
                                }
                            }

                            Logger2.e("wdc 生成完毕=" + callback);
                            if (callback != null) {
                                // entity was looked up at the start of this query; the first
                                // argument true marks the status 4 outcome.
                                callback.onQueryProgressSuccess(true, entity, imgList);
                            }
                            return;
                        }

                        // Any status other than 4: poll again in 3000 ms and hand the current
                        // image list to the listener with false as the first argument.
                        Logger2.e("wdc 再次查询进度=" + callback);
                        StoryboardTaskManage.queryProgressDelayed(taskId);

                        if (callback != null) {
                            callback.onQueryProgressSuccess(false, entity, imgList);
                        }
                    } else {
                        // A non-1 code also keeps polling; the raw body is reported and the
                        // listener gets onFailure.
                        StoryboardTaskManage.queryProgressDelayed(taskId);

                        UserManage.reportRequestError("query_modify_schedule", jsonString, "&code=0");

                        if (callback != null) {
                            callback.onFailure(ResultCode.Failure.code, "/papp/ai_video/query_modify_schedule");
                        }
                    }
                } catch (Exception e) {
                    // Exceptions also keep polling, so a response that keeps failing to parse is
                    // retried every 3000 ms until the task is missing or reports status 4.
                    UserManage.reportRequestErrorShort("query_modify_schedule", e.getMessage());
                    StoryboardTaskManage.queryProgressDelayed(taskId);
                    if (callback != null) {
                        callback.onFailure(ResultCode.Failure.code, "/papp/ai_video/query_modify_schedule");
                    }
                }
            }
        };
        // Sends the query through DataService; the outcome arrives in callback2's methods.
        DataService.getEnqueue(UrlHelper.buildUrl("https://api.service.example/papp/ai_video/query_modify_schedule", pathParams), callback2);
    }

    /**
     * 提交分镜修改任务，成功后开始查询进度
     */
    public static void modifyStoryboard(String taskId, int sort, int requestType, String description, Contact.GenerateImgCallBack callback) {
        // The response handler below reads the static field rather than this parameter, so a later
        // call that replaces it also redirects this request's result.
        StoryboardTaskManage.callback = callback;

        String url = "https://api.service.example/papp/ai_video/modify_storyboard";
        // Form fields: a fixed modifyType of 1, the slot's sort, the video task id, requestType
        // sent as type, and the description text.
        FormBody.Builder formBodyBuilder = com.privatro.baselib.net.FormBodies.builder("acsparam", AttributionHelper.getEncryptedParams(),
                "appCode", "deepai");
        formBodyBuilder.add("modifyType", "" + 1);
        formBodyBuilder.add("sort", "" + sort);
        formBodyBuilder.add("taskId", "" + taskId);
        formBodyBuilder.add("type", "" + requestType);
        formBodyBuilder.add("description", description);
        FormBody formBody = formBodyBuilder.build();

        Callback callback2 = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UserManage.reportRequestErrorShort("modify_storyboard", e.getMessage());
                if (StoryboardTaskManage.callback != null) {
                    StoryboardTaskManage.callback.onFailure(ResultCode.NetworkError.code, "/papp/ai_video/modify_storyboard");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String jsonStr = response.body().string();
                    Logger2.e("wdc modify_storyboard=" + jsonStr);
                    JSONObject jsonObj = JSON.parseObject(jsonStr);
                    Integer code = jsonObj.getInteger("code");
                    if (code == 1) {
                        JSONObject jsonObject = jsonObj.getJSONObject("result");
                        // pTaskId2 is the id of the new modification task; the taskId parameter
                        // remains the video task id and is stored as videoTaskId.
                        String pTaskId2 = jsonObject.getString("taskId");

                        if (DbMigrationHelper.daoSession == null) {
                            Application application = ActivityFinisher.getInstance().application;
                            SQLiteDatabase writableDatabase = new DatabaseUpgradeHelper(application).getWritableDatabase();
                            DbMigrationHelper.daoSession = new DaoMaster(writableDatabase).newSession();
                        }
                        AbstractDao dao = DbMigrationHelper.daoSession.getStoryboardModifyTaskEntityDao();

                        // 1.新生成的数据库新数据
                        StoryboardModifyTaskEntity modifyTaskEntity = new StoryboardModifyTaskEntity();
                        modifyTaskEntity.setTaskId(pTaskId2);
                        modifyTaskEntity.setStoryboardSort(sort);
                        modifyTaskEntity.setIsValid(true);
                        // The new row starts as valid for this slot with videoId 0 and modifyType
                        // 1, matching the form field that was sent.
                        modifyTaskEntity.setVideoId(0L);
                        modifyTaskEntity.setVideoTaskId(taskId);
                        modifyTaskEntity.setRequestType(requestType);

                        modifyTaskEntity.setModifyType(1);

                        // 2.新数据要回退的修改任务
                        StoryboardModifyTaskEntity backEntity = findAdoptedTask(sort, taskId);
                        if (backEntity != null) {
                            modifyTaskEntity.setBackTaskId(backEntity.taskId);

                            backEntity.setIsAdopt(false);
                            dao.update(backEntity);
                        }

                        // 3.老数据失效
                        StoryboardModifyTaskEntity tmpEntity = findValidTask(sort, taskId);
                        if (tmpEntity != null) {
                            if (tmpEntity.isValid) {
                                tmpEntity.setIsValid(false);
                                dao.update(tmpEntity);
                            }
                        }

                        dao.insert(modifyTaskEntity);

                        if (StoryboardTaskManage.callback != null) {
                            StoryboardTaskManage.callback.onGenerateSuccess(sort, modifyTaskEntity.modifyType);
                        }

                        // Polling for the new task starts at once, without the 3000 ms delay; only
                        // later polls wait.
                        StoryboardTaskManage.queryProgress(pTaskId2, StoryboardTaskManage.callback);
                    } else {
                        // A non-empty msg from the server is shown as a toast on the UI thread
                        // before the failure is reported.
                        String msg = jsonObj.getString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            AppInitializer.getCurrentActivity().runOnUiThread(new ToastRunnable(msg));
                        }

                        UserManage.reportRequestError("modify_storyboard", jsonStr, "&code=0");

                        if (StoryboardTaskManage.callback != null) {
                            StoryboardTaskManage.callback.onFailure(ResultCode.Failure.code, "/papp/ai_video/modify_storyboard");
                        }
                    }
                } catch (Exception e) {
                    UserManage.reportRequestErrorShort("modify_storyboard", e.getMessage());
                    if (StoryboardTaskManage.callback != null) {
                        StoryboardTaskManage.callback.onFailure(ResultCode.Failure.code, "/papp/ai_video/modify_storyboard");
                    }
                }
            }
        };
        DataService.postEnqueue(url, formBody, callback2);
    }

    /**
     * Returns the first adopted task whose videoTaskId equals vTaskId and whose storyboardSort
     * equals sort, or null; rows with an empty videoTaskId never match.
     */
    public static StoryboardModifyTaskEntity findAdoptedTask(int sort, String vTaskId) {
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.openDatabase(ActivityFinisher.getInstance().application));
        }
        List<StoryboardModifyTaskEntity> list = DbMigrationHelper.daoSession.getStoryboardModifyTaskEntityDao().loadAll();

        for (StoryboardModifyTaskEntity entity : list) {
            if (entity.isAdopt && !TextUtils.isEmpty(entity.videoTaskId) && entity.videoTaskId.equals(vTaskId)) {
                if (entity.storyboardSort == sort) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * 本段所有的图片
     */
    public static ArrayList<StoryboardPictureEntity> getPictureList(String taskId) {
        // Returns an empty list rather than null for an unknown task, so callers can test size()
        // == 0 as queryProgress does.
        ArrayList<StoryboardPictureEntity> pList = new ArrayList<>();

        final StoryboardModifyTaskEntity entity = findTaskById(taskId);
        if (entity == null) {
            Logger2.e("wdc pList0=" + pList.size());
            return pList;
        }

        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.openDatabase(ActivityFinisher.getInstance().application));
        }
        List<StoryboardPictureEntity> list = DbMigrationHelper.daoSession.storyboardPictureDao.loadAll();
        for (StoryboardPictureEntity pictureEntity : list) {
            // A picture belongs to the task when its storyboardTaskId equals the task's taskId,
            // which queryProgress sets when inserting pictures.
            if (pictureEntity.storyboardTaskId.equals(entity.taskId)) {
                pList.add(pictureEntity);
            }
        }
        Logger2.e("wdc pList1=" + pList.size());
        return pList;
    }

    /**
     * Same scan as findAdoptedTask but keyed on isValid; modifyStoryboard and invalidateTask use
     * it to find the row to switch off.
     */
    public static StoryboardModifyTaskEntity findValidTask(int sort, String vTaskId) {
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.openDatabase(ActivityFinisher.getInstance().application));
        }
        List<StoryboardModifyTaskEntity> list = DbMigrationHelper.daoSession.getStoryboardModifyTaskEntityDao().loadAll();

        for (StoryboardModifyTaskEntity entity : list) {
            if (entity.isValid && !TextUtils.isEmpty(entity.videoTaskId) && entity.videoTaskId.equals(vTaskId)) {
                if (entity.storyboardSort == sort) {
                    return entity;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first row whose taskId equals the argument, or null; queryProgress,
     * getPictureList and StoryboardImgCallback use it as the id lookup.
     */
    public static StoryboardModifyTaskEntity findTaskById(String taskId) {
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.openDatabase(ActivityFinisher.getInstance().application));
        }
        List<StoryboardModifyTaskEntity> list = DbMigrationHelper.daoSession.getStoryboardModifyTaskEntityDao().loadAll();

        StoryboardModifyTaskEntity theTask = null;
        for (StoryboardModifyTaskEntity entity : list) {
            if (entity.taskId.equals(taskId)) {
                theTask = entity;
                break;
            }
        }
        return theTask;
    }
}
