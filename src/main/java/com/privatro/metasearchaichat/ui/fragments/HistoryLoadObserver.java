/*
 * Handles one page of the video history list, delivered as a JSON string. It updates the empty
 * view and edit button, copies changed server states into local task records, pulls out an
 * in-progress video to show its progress and restart polling, and fills the adapter. The
 * "is_refresh" flag decides whether the page replaces the adapter data (1) or is appended to it.
 * An empty string is treated as no network and only shows a toast; a code other than 1 shows the
 * server message and reports the error. State is shared through the fragment's loaded,
 * selectedVideo and adapter data, and through VideoManage.detailView.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.manage.VideoManage;

import java.lang.reflect.Type;
import java.util.List;

import app.util.ActivityContextHelper;
import com.google.gson.Gson;

public final class HistoryLoadObserver implements androidx.lifecycle.Observer {
    public final AiVideoManageFragment fragment;

    public HistoryLoadObserver(AiVideoManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object receivedObject) {
        // Expected shape: is_refresh and a param object holding code, msg and a result with isNext
        // and videoInfoList, where videoInfoList is read as a string and parsed again below.
        String json = (String) receivedObject;
        AiVideoManageFragment fragment = this.fragment;
        int i = fragment.DEFAULT_FLAG;

        if (TextUtils.isEmpty(json)) {
            Toast.makeText(fragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jSONObject = JSON.parseObject(json);
        JSONObject param = jSONObject.getJSONObject("param");
        Integer is_refresh = jSONObject.getInteger("is_refresh");
        Integer code = param.getInteger("code");

        if (code == 1) {
            JSONObject result = param.getJSONObject("result");
            String videoListJson = result.getString("videoInfoList");

            // loaded takes the server's isNext flag for this page.
            fragment.loaded = result.getBoolean("isNext");

            // 类型擦除解决方案
            Type type = new VideoDetailListType().getType();
            Gson jsonConverter = new Gson();
            List<VideoDetailEntity> videoList = jsonConverter.fromJson(videoListJson, type);


            // An empty page shows the empty view and sends DelAllBack, unless it is a load-more
            // page after rows already shown.
            if (videoList.size() == 0 && (is_refresh == 1 || fragment.adapter.data.isEmpty())) {
                fragment.binding.clEmpty.setVisibility(View.VISIBLE);
                //没有更多数据了
                fragment.dealEditCommand(app.aitool.model.EditAction.DelAllBack);
            } else {
                fragment.binding.clEmpty.setVisibility(View.GONE);
                //给编辑按钮一个机会显示
                fragment.dealEditCommand(app.aitool.model.EditAction.ShowEditBtn);
            }

            boolean foundInProgressVideo = false;
            // Only the first video with isMaking set is taken; any later in-progress videos stay
            // in the list.
            for (VideoDetailEntity video : videoList) {
                if (video.isMaking()) {
                    foundInProgressVideo = true;
                    fragment.selectedVideo = video;
                    break;
                }
            }

            //更新服务端最新的状态到本地去
            for (VideoDetailEntity videoDetail : videoList) {
                TaskEntity task = UserManage.getTaskEntity(videoDetail.taskId);
                if (task != null) {
                    // A local task is rewritten only when its status differs from the server's;
                    // matching tasks and task ids with no local record are left alone. The DAO
                    // session is opened on first need.
                    if (task.status != videoDetail.status) {
                        task.status = videoDetail.status;
                        task.taskStatus = videoDetail.taskStatus;
                        task.failReason = videoDetail.failReason;
                        task.canRetry = videoDetail.canRetry;
                        if (DbMigrationHelper.daoSession == null) {
                            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                                    ActivityContextHelper.getContext(ActivityFinisher.getInstance().application));
                        }
                        DbMigrationHelper.daoSession.taskDao.update(task);
                    }
                }
            }


            if (foundInProgressVideo) {
                TaskEntity entity = UserManage.getTaskEntity(fragment.selectedVideo.taskId);
                // Without a local task, one is built from the video's fields and inserted before
                // polling restarts; either way polling restarts with the task for this video.
                if (entity == null) {
                    entity = new TaskEntity();
                    entity.schedule = "0";
                    entity.isOver = "1";
                    entity.retryNum = 0;
                    entity.slowDecimalPoint = false;
                    entity.taskID = fragment.selectedVideo.taskId;
                    entity.scheduleImgUrl = fragment.selectedVideo.videoCover;
                    entity.videoUrl = fragment.selectedVideo.videoUrl;
                    entity.scriptTheme = fragment.selectedVideo.title;
                    entity.status = fragment.selectedVideo.status;
                    entity.taskStatus = fragment.selectedVideo.taskStatus;
                    entity.failReason = fragment.selectedVideo.failReason;
                    entity.canRetry = fragment.selectedVideo.canRetry;
                    if (DbMigrationHelper.daoSession == null) {
                        DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                                ActivityContextHelper.getContext(ActivityFinisher.getInstance().application));
                    }
                    DbMigrationHelper.daoSession.taskDao.insert(entity);
                    VideoManage.restartPolling(entity);
                } else {
                    VideoManage.restartPolling(entity);
                }
                VideoDetailEntity targetVideo = fragment.selectedVideo;
                TaskEntity targetTask = entity;
                // Progress is shown on the UI thread with the chosen video and its task, and the
                // fragment is registered as the detail view for polling.
                fragment.fragmentActivity.runOnUiThread(new ShowVideoProgressTask(fragment, targetVideo, targetTask));
                //视频在制作或解析中，开启轮询
                VideoManage.detailView = fragment;
                // The in-progress video is taken out so it is not also put in the adapter list;
                // for example a refresh page of 3 videos with one in progress leaves 2 rows.
                videoList.remove(fragment.selectedVideo);
            }

            // A refresh replaces the data with this page and notifies through the main-thread
            // helper; a load-more page is appended to the existing list with a direct notify.
            if (is_refresh == 1) {
                fragment.adapter.data = videoList;
                fragment.adapter.notifyDataSetChangedOnMain();
            } else {
                fragment.adapter.data.addAll(videoList);
                fragment.adapter.notifyDataSetChanged();
            }


        } else {
            String msg = param.getString("msg");

            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(fragment.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
            }

            // The error is reported even when msg is empty, with the code appended as "&code="
            // followed by its value.
            UserManage.reportRequestError("videohistory", msg, "&code=" + code);
        }
    }
}
