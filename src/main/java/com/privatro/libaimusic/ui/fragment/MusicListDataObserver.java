/*
 * Handles a response for the music history list. It clears the fragment's paging flag, unwraps a
 * JSON envelope whose "param" holds the history entity and whose "is_refresh" decides whether the
 * page replaces or extends the adapter data, and switches between list and empty layout. After a
 * good page it brings local database records with status 0 in line with the server's failed or
 * successful items, restarts progress polling for the first item still being made, and calls the
 * fragment's onResume.
 */
package com.privatro.libaimusic.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.beltara.history.MusicHistoryAdapter;
import app.dallavo.DbHelper;
import app.aitool.model.EditAction;
import app.core.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.mgr.AppManager;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.MiscUtils;
import com.privatro.libaimusic.entities.MusicHistoryEntity;
import com.privatro.libaimusic.mgr.MusicProgressManage;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public final class MusicListDataObserver implements Observer {
    public final BeltaRaHistoryFragment fragment;

    public MusicListDataObserver(BeltaRaHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p0) {
        String response = (String) p0;
        MiscUtils.logConcat("wdc_getMusicListData=", response);
        BeltaRaHistoryFragment fragment = this.fragment;
        // Cleared before any early return, so the flag does not stay set after an empty or failed
        // response.
        fragment.isRequestingNextPage = false;
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(fragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject musicHistoryObject = JSON.parseObject(response);
        String param = musicHistoryObject.getString("param");
        // is_refresh 1 replaces the adapter data with this page; any other value appends the page
        // to it.
        int code_history = musicHistoryObject.getInteger("is_refresh");
        MusicHistoryEntity musicHistoryEntity = (MusicHistoryEntity) com.privatro.baselib.utils.EntityJson.fromJson(param, MusicHistoryEntity.class);
        // An unparsable param resets edit mode through the activity view model directly rather
        // than through handleEditAction.
        if (musicHistoryEntity == null) {
            fragment.activityMusicViewModel.setEditAction(EditAction.DelAllBack);
            Toast.makeText(fragment.fragmentActivity, "无法连接到网络", Toast.LENGTH_SHORT).show();
            return;
        }
        int code = musicHistoryEntity.getCode();
        // A code other than 1 leaves the list as it is, resets edit mode, shows the server message
        // if any and reports the error with a code suffix, e.g. code 3 gives "&code=3".
        if (code != 1) {
            fragment.handleEditAction(EditAction.DelAllBack);
            String msg = musicHistoryEntity.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(fragment.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
            }
            UserManage.reportRequestError("initMusicData", msg, StringUtils.newBuilder("&code=").append(musicHistoryEntity.getCode()).toString());
            return;
        }
        List<MusicHistoryEntity.ResultBean.MusicListBean> musicListBeanArr = musicHistoryEntity.getResult().getMusicList();
        // isNext false marks the last page, which BottomReachedObserver and MusicDelDataObserver
        // read.
        fragment.isLastPage = !musicHistoryEntity.getResult().isNext();
        // An empty page swaps the list for the empty layout, unless it is an appended page after
        // rows already shown.
        if (musicHistoryEntity.getResult().getMusicList().size() == 0) {
            // For example, an appended page (is_refresh 0) that comes back empty while 20 rows are
            // shown keeps those rows; an empty refresh, or an empty page with no rows shown,
            // switches to the empty layout.
            if (code_history != 1 && !fragment.historyAdapter.data.isEmpty()) {
                return;
            }
            fragment.handleEditAction(EditAction.DelAllBack);
            ((RecyclerView) fragment.binding.main).setVisibility(View.GONE);
            ((LinearLayout) fragment.binding.dot).setVisibility(View.VISIBLE);
            return;
        }
        ((LinearLayout) fragment.binding.dot).setVisibility(View.GONE);
        ((RecyclerView) fragment.binding.main).setVisibility(View.VISIBLE);
        // A non-empty page makes the edit button available.
        fragment.handleEditAction(EditAction.ShowEditBtn);

        if (code_history == 1) {
            fragment.historyAdapter.setData(musicListBeanArr);
            fragment.historyAdapter.notifyDataSetChangedOnMain();
        } else {
            MusicHistoryAdapter historyAdapter = fragment.historyAdapter;
            if (musicListBeanArr != null && !musicListBeanArr.isEmpty()) {
                historyAdapter.data.addAll(musicListBeanArr);
                historyAdapter.notifyDataSetChanged();
            }
        }

        List<MusicHistoryEntity.ResultBean.MusicListBean> musicList = musicHistoryEntity.getResult().getMusicList();
        MusicProgressManage.ProgressCallback progressCallback = MusicProgressManage.progressCallback;

        // Bring local records with status 0 in line with the server's failed or finished items
        List<MusicHistoryEntity.ResultBean.MusicListBean> syncList = musicHistoryEntity.getResult().getMusicList();
        // The DAO session is created lazily and shared through DbMigrationHelper, so every DAO access
        // first makes sure it exists.
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(DbHelper.create(AppManager.getInstance().context));
        }
        // All local records are loaded and those with status 0 kept; server items are then matched
        // to them by music id, the first match winning.
        List<BeltaRaListEntity> localList = DbMigrationHelper.daoSession.beltaRaListDao.loadAll();
        List<BeltaRaListEntity> failedList = new ArrayList<>();
        for (BeltaRaListEntity localItem : localList) {
            if (localItem.status == 0) failedList.add(localItem);
        }
        if (failedList.size() > 0) {
            for (MusicHistoryEntity.ResultBean.MusicListBean listBean : syncList) {

                int musicId = listBean.getId();
                BeltaRaListEntity failedItem = null;
                // Linear search over the status-0 records, so each server item costs one pass over
                // them.
                for (BeltaRaListEntity localItem : failedList) {
                    if (localItem.music_id == musicId) {
                        failedItem = localItem;
                        break;
                    }
                }

                if (failedItem != null) {
                    // A failed item copies status, task fields and urls; a successful one also
                    // copies duration, title, tags and audio size and then starts the audio and
                    // cover downloads.
                    if (listBean.isFail()) {
                        Logger2.e("wdc 已失败，开始同步状态");
                        if (DbMigrationHelper.daoSession == null) {
                            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(DbHelper.create(AppManager.getInstance().context));
                        }
                        AbstractDao beltaRaListEntityDao = DbMigrationHelper.daoSession.beltaRaListDao;
                        failedItem.status = listBean.getStatus();
                        failedItem.taskStatus = listBean.taskStatus;
                        failedItem.failReason = listBean.failReason;
                        failedItem.canRetry = listBean.canRetry;
                        failedItem.audioUrl = listBean.getAudioUrl();
                        failedItem.coverUrl = listBean.getCoverUrl();
                        beltaRaListEntityDao.update(failedItem);
                    }
                    if (listBean.isSuccess()) {
                        Logger2.e("wdc 已成功，开始同步状态");
                        if (DbMigrationHelper.daoSession == null) {
                            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(DbHelper.create(AppManager.getInstance().context));
                        }
                        AbstractDao beltaRaListEntityDao = DbMigrationHelper.daoSession.beltaRaListDao;
                        failedItem.status = listBean.getStatus();
                        failedItem.taskStatus = listBean.taskStatus;
                        failedItem.failReason = listBean.failReason;
                        failedItem.canRetry = listBean.canRetry;
                        failedItem.audioUrl = listBean.getAudioUrl();
                        failedItem.coverUrl = listBean.getCoverUrl();
                        failedItem.musicSecDuration = listBean.getDuration();
                        failedItem.musicName = listBean.getTitle();
                        failedItem.musicDesc = listBean.getTags();
                        failedItem.audioSize = listBean.audioSize;
                        beltaRaListEntityDao.update(failedItem);
                        // The downloads receive the record just updated, carrying the new audio
                        // and cover urls.
                        MusicProgressManage.downloadAudio(failedItem, null);
                        MusicProgressManage.downloadCover(failedItem);
                    }

                }
            }
        }

        // Resume progress polling for the first task that is still being made
        for (MusicHistoryEntity.ResultBean.MusicListBean item : musicList) {

            // Only the first making item is followed: its task id is saved on the user bean, a
            // MusicScheduleListener replaces the progress callback, and polling starts for that
            // task alone.
            if (!item.isMaking()) continue;
            String taskId = item.getTaskId();
            UserManage.getUserBean().making_music_taskId = taskId;
            UserManage.saveUserBean();
            MusicProgressManage.progressCallback = new MusicScheduleListener(fragment);
            MusicProgressManage.queryProgress(taskId);
            break;
        }
        fragment.onResume();
        return;
    }
}
