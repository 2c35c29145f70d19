/*
 * Handles the server's answer to a retry request for a trailer task. A network failure or a code
 * other than 1 shows a toast on the current activity and reports the error. Code 1 either resets
 * the progress fields of the stored task or, when none is stored, creates a task entity. Either
 * way it then starts the task through TrailerManage and asks the listener's owner to reload
 * history.
 */
package com.privatro.metasearchaichat.manage;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.db.greendao.DaoMaster;
import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DatabaseUpgradeHelper;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.mgr.UserManage;

import app.app.AppInitializer;
import app.aitool.model.AiFeatureTab;

import com.privatro.metasearchaichat.ui.trailer.TrailerManageListener;

import logging.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class RetryTaskCallback implements Callback {
    /**
     * Supplies taskId for the stored-task lookup and the data for a new task entity when none is
     * stored.
     */
    public final VideoDetailEntity videoDetail;
    /**
     * Declared as TrailerStateCallback, but onResponse casts it back to TrailerManageListener to
     * reach its owner's view model.
     */
    public final TrailerManage.TrailerStateCallback trailerCallback;

    public RetryTaskCallback(VideoDetailEntity videoDetailEntity, TrailerManageListener trailerCallback) {
        this.videoDetail = videoDetailEntity;
        this.trailerCallback = trailerCallback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The toast is posted to the UI thread of whichever activity AppInitializer reports as
        // current.
        AppInitializer.getCurrentActivity().runOnUiThread(new RetryNetworkToast());
        UserManage.reportRequestErrorShort("retry_task", e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String jsonStr = response.body().string();
            Log.d("wdc", "retryTask_jsonStr=" + jsonStr);
            JSONObject jsonObj = JSON.parseObject(jsonStr);
            Integer code = jsonObj.getInteger("code");
            // A missing code makes this unboxing throw NullPointerException, which the catch
            // reports like any other error.
            if (code != 1) {
                AppInitializer.getCurrentActivity().runOnUiThread(new RetryNetworkToastAlt());

                UserManage.reportRequestError("retry_task", jsonStr, "&code=0");
            } else {
                TrailerTaskEntity taskEntity = UserManage.getTrailerTaskEntity(videoDetail.taskId);
                if (taskEntity == null) {
                    taskEntity = TrailerManage.createTaskEntity(videoDetail);
                } else {
                    // The stored task is reset for a fresh run: progress "0", isOver "1", no
                    // progress image, retry count 0 and slowDecimalPoint off, then written back.
                    taskEntity.setSchedule("0");
                    taskEntity.setIsOver("1");
                    taskEntity.setScheduleImgUrl(null);
                    taskEntity.setRetryNum(0);
                    taskEntity.setSlowDecimalPoint(false);
                    // The shared DAO session is created on first use if nothing has opened it yet.
                    if (DbMigrationHelper.daoSession == null) {
                        Application application = ActivityFinisher.getInstance().application;
                        SQLiteDatabase writableDatabase = new DatabaseUpgradeHelper(application).getWritableDatabase();
                        DbMigrationHelper.daoSession = new DaoMaster(writableDatabase).newSession();
                    }
                    DbMigrationHelper.daoSession.trailerTaskDao.update(taskEntity);
                }

                // Both branches reach here, so a newly created entity and a reset one are started
                // the same way.
                TrailerManage.startTrailerTask(taskEntity);

                // 重试成功后刷新预告片列表
                TrailerManageListener listener = (TrailerManageListener) this.trailerCallback;
                Logger2.e("wdc retry");
                // Reloads history with arguments 0 and 1, then notifies FragmentCallbackManager
                // listeners of a change.
                listener.owner.trailerViewModel.loadHistory(0, 1);
                FragmentCallbackManager manager = FragmentCallbackManager.getInstance();
                int id = AiFeatureTab.AI_TRAILER.id;
                manager.notifyChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            UserManage.reportRequestErrorShort("retry_task", e.getMessage());
        }
    }
}
