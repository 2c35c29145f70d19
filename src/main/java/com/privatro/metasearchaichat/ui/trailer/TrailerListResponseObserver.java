/*
 * Consumes the JSON string of a trailer history page and applies it to the fragment. On code 1 it
 * stores the paging flags that NextPageObserver reads, parses the video list, and toggles the
 * empty view and edit mode. It then picks the first video whose taskStatus is 0 or 50 as the
 * fragment's selectedVideo. Next it writes changed status fields into matching locally stored task
 * records. The selected video's task is started, created and inserted first if no record exists,
 * and the fragment becomes TrailerManage's page callback. The remaining videos then replace the
 * adapter rows when is_refresh is 1, or are appended otherwise.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.aitool.model.EditAction;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.AppManager;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.manage.TrailerManage;
import app.dallavo.DatabaseOpener;
import json.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

public final class TrailerListResponseObserver implements androidx.lifecycle.Observer {

    public final TrailerListFragment fragment;

    public TrailerListResponseObserver(TrailerListFragment trailerListFragment) {
        fragment = trailerListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String json = (String) obj;
        TrailerListFragment trailerListFragment = this.fragment;
        if (TextUtils.isEmpty(json)) {
            Toast.makeText(trailerListFragment.fragmentActivity, "\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject jsonObject = JSON.parseObject(json);
            JSONObject param = jsonObject.getJSONObject("param");
            // is_refresh comes from the top level of the response, not from "param", and later
            // chooses between replacing and appending rows.
            Integer isRefresh = jsonObject.getInteger("is_refresh");
            Integer code = param.getInteger("code");
            if (code == 1) {
                JSONObject result = param.getJSONObject("result");
                String videoInfoList = result.getString("videoInfoList");
                // NextPageObserver requests another page only while this flag is true.
                trailerListFragment.loadPending = result.getBoolean("isNext");
                // Clearing this flag re-enables NextPageObserver, which set it before issuing the
                // page request.
                trailerListFragment.fetchingNextPage = false;
                // The anonymous TypeToken-style subclass carries the generic element type that
                // erasure would otherwise lose when parsing into a List<VideoDetailEntity>.
                Type type = new VideoDetailListType().getType();
                List<VideoDetailEntity> videoDetailEntityList = new JsonParser().fromJson(videoInfoList, type);
                // The empty view shows for an empty first page, or an empty later page when no
                // rows are on screen.
                if (videoDetailEntityList.size() == 0 && (isRefresh == 1 || trailerListFragment.adapter.data.isEmpty())) {
                    trailerListFragment.binding.emptyGroup.setVisibility(View.VISIBLE);
                    trailerListFragment.dealEditCommand(EditAction.DelAllBack);
                } else {
                    trailerListFragment.binding.emptyGroup.setVisibility(View.GONE);
                    trailerListFragment.dealEditCommand(EditAction.ShowEditBtn);
                }
                boolean hasTask = false;
                // Only the first matching video is taken, because of the break. When none match,
                // selectedVideo keeps whatever value it had before.
                for (VideoDetailEntity video : videoDetailEntityList) {
                    int status = video.taskStatus;
                    if (status == 0 || status == 50) {
                        hasTask = true;
                        trailerListFragment.selectedVideo = video;
                        break;
                    }
                }

                // A record is rewritten only when status differs. For example, a stored status of
                // 1 against a server status of 2 copies status, taskStatus, failReason and
                // canRetry and then updates the row. If only taskStatus changed, nothing is saved.
                for (VideoDetailEntity video : videoDetailEntityList) {
                    TrailerTaskEntity task = UserManage.getTrailerTaskEntity(video.taskId);
                    if (task == null) {
                        continue;
                    }
                    int oldStatus = task.status;
                    if (oldStatus != video.status) {
                        task.status = video.status;
                        task.taskStatus = video.taskStatus;
                        task.failReason = video.failReason;
                        task.canRetry = video.canRetry;
                        // lazily open the database session on first use
                        if (DbMigrationHelper.daoSession == null) {
                            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(DatabaseOpener.open(AppManager.getInstance().context));
                        }
                        DbMigrationHelper.daoSession.trailerTaskDao.update(task);
                    }
                }

                if (hasTask) {
                    // If no local record exists, a new one is built with schedule "0", isOver "1"
                    // and retryNum 0 plus the video's fields. It is inserted into the database
                    // before the task is started.
                    TrailerTaskEntity task = UserManage.getTrailerTaskEntity(trailerListFragment.selectedVideo.taskId);
                    if (task == null) {
                        task = new TrailerTaskEntity();

                        task.schedule = "0";
                        task.isOver = "1";
                        task.retryNum = 0;
                        task.slowDecimalPoint = false;

                        task.taskID = trailerListFragment.selectedVideo.taskId;
                        task.scheduleImgUrl = trailerListFragment.selectedVideo.videoCover;
                        task.videoUrl = trailerListFragment.selectedVideo.videoUrl;
                        task.scriptTitle = trailerListFragment.selectedVideo.title;
                        task.status = trailerListFragment.selectedVideo.status;
                        task.taskStatus = trailerListFragment.selectedVideo.taskStatus;
                        task.failReason = trailerListFragment.selectedVideo.failReason;
                        task.canRetry = trailerListFragment.selectedVideo.canRetry;
                        if (DbMigrationHelper.daoSession == null) {
                            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(DatabaseOpener.open(AppManager.getInstance().context));
                        }
                        DbMigrationHelper.daoSession.trailerTaskDao.insert(task);
                        TrailerManage.startTrailerTask(task);

                    } else {
                        TrailerManage.startTrailerTask(task);
                    }

                    VideoDetailEntity video = trailerListFragment.selectedVideo;
                    // The progress view is updated on the UI thread with the same video and task
                    // record that were just started.
                    trailerListFragment.fragmentActivity.runOnUiThread(new TaskProgressUiRunnable(trailerListFragment, video, task));
                    TrailerManage.pageCallback = trailerListFragment;
                    // The selected video is taken out so it is not added to the adapter rows
                    // below. Removal by equals finds it because it is the same object taken from
                    // this list.
                    videoDetailEntityList.remove(trailerListFragment.selectedVideo);
                }
                if (isRefresh == 1) {
                    trailerListFragment.adapter.setItems(videoDetailEntityList);
                } else {
                    // Appending keeps the earlier pages, and notifyDataSetChanged rebinds every
                    // row rather than only the new ones.
                    trailerListFragment.adapter.data.addAll(videoDetailEntityList);
                    trailerListFragment.adapter.notifyDataSetChanged();
                }
            } else {
                // On failure the message is read from inside "param" and shown only when it is
                // non-empty. It is then reported under the "videohistory" key with the code.
                String msg = param.getString("msg");
                if (!TextUtils.isEmpty(msg))
                    Toast.makeText(trailerListFragment.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
                UserManage.reportRequestError("videohistory", msg, "&code=" + code);
            }
        }
    }
}
