/*
 * Runs after the user confirms a delete in the reminder popup. A video with isLocation set is
 * removed from the local video list table and the history is reloaded. Any other video is deleted
 * through the view model by task id. Then a delete event is reported, the history popup is closed,
 * and the converting panel is hidden if the delete came from its own delete icon.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.view.View;

import app.app.AppInitializer;
import app.core.StringUtils;
import app.log.LogUtils;
import app.util.ActivityContextHelper;

import com.privatro.baselib.db.greendao.DaoSession;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.entities.VideoListEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.PopDeleteRemind;
import com.privatro.baselib.utils.AppUtils;

import razerdp.basepopup.BasePopupWindow;

import trailer.list.TrailerHistoryAdapter;

import databinding.FragmentTrailerListBinding;

/**
 * Holds the view that was tapped, the video to delete and the owning fragment, so the confirm
 * callback can act on them after the popup closes.
 */
public final class DeleteConfirmListener implements PopDeleteRemind.ConfirmListener {
    public final TrailerListFragment fragment;
    public final VideoDetailEntity video;
    public final View view;

    @Override
    public final void onConfirm() {
        TrailerListFragment fragment = this.fragment;
        VideoDetailEntity video = this.video;
        View clickedView = view;
        TrailerHistoryAdapter.ItemCallback listener = fragment.itemActionListener;
        // Nothing happens at all when the fragment has no item action listener: no delete, no
        // report and no popup dismissal.
        if (listener != null) {
            TrailerListFragment owner = fragment;
            // Local videos live only in the greenDAO video list table. The DAO session is opened
            // lazily from the application database when the shared static is still null.
            if (video.isLocation) {
                DaoSession daoSession = DbMigrationHelper.daoSession;
                VideoListEntity found = null;
                if (daoSession == null) {
                    DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                            ActivityContextHelper.getDatabase(ActivityFinisher.getInstance().application));
                }
                // A linear scan over every stored row; the first row whose taskId equals the
                // video's taskId is the one deleted. When no row matches, nothing is deleted and
                // the history is not reloaded.
                for (VideoListEntity item : DbMigrationHelper.daoSession.videoListDao.loadAll()) {
                    if (item.taskId.equals(video.taskId)) {
                        found = item;
                        break;
                    }
                }
                if (found != null) {
                    if (DbMigrationHelper.daoSession == null) {
                        DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                                ActivityContextHelper.getDatabase(ActivityFinisher.getInstance().application));
                    }
                    DbMigrationHelper.daoSession.videoListDao.delete(found);
                    LogUtils.debug("xyz deleteHistory");
                    owner.trailerViewModel.loadHistory(0, 1);
                }
            } else {
                // Remote videos are deleted by task id in the view model, and no local table is
                // touched here.
                owner.trailerViewModel.deleteTask(video.taskId);
            }
            // The title is URL-encoded so that characters such as & or = in it cannot split the
            // "&title=" query parameter.
            UserManage.reportLog(AppInitializer.appContext, "videoDelete",
                    StringUtils.newBuilder("&title=").append(AppUtils.urlEncode(video.title)).toString());
            BasePopupWindow deletePopup = owner.historyPopup;
            if (deletePopup != null) {
                deletePopup.dismiss();
            }
            FragmentTrailerListBinding binding = fragment.binding;
            // Compared by reference: the converting panel is hidden only when the delete was
            // started from ivConvertDelete, not from a history row.
            if (clickedView == binding.ivConvertDelete) {
                binding.layoutConverting.setVisibility(View.GONE);
            }
        }
    }

    public DeleteConfirmListener(View view, VideoDetailEntity videoDetailEntity, TrailerListFragment trailerListFragment) {
        fragment = trailerListFragment;
        video = videoDetailEntity;
        this.view = view;
    }
}
