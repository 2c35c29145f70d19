/*
 * Runs when the user confirms deleting a video from history. A local video is found by taskId
 * among the stored video list rows, deleted from the database, and the history is reloaded. A
 * remote video is deleted through the view model. In either case a videoDelete log with the
 * encoded title is sent, the history popup is closed, and the anchor card is hidden if it was the
 * info card.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.View;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.entities.VideoListEntity;
import com.privatro.baselib.mgr.DbManager;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.PopDeleteRemind;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.metasearchaichat.adapters.VideoHistoryAdapter;

import app.app.AppInitializer;
import app.util.ActivityContextHelper;
import logging.Logger2;
import razerdp.basepopup.BasePopupWindow;

//确认删除视频的回调
public final class VideoDeleteConfirmCallback implements PopDeleteRemind.ConfirmListener {
    
    public final VideoDetailEntity video;
    public final AiVideoManageFragment host;
    public final View anchorView;

    public VideoDeleteConfirmCallback(final View anchorView, final VideoDetailEntity video, final AiVideoManageFragment host) {
        this.host = host;
        this.video = video;
        this.anchorView = anchorView;
    }

    @Override
    public final void onConfirm() {
        final AiVideoManageFragment a0 = host;
        final VideoDetailEntity a1 = video;
        final View a2 = anchorView;
        // Without an item listener nothing is deleted or logged. The listener is cast to
        // ItemCallbackHolder to reach the fragment that owns the view model and the popup.
        final VideoHistoryAdapter.GuideListener itemListener = a0.itemListener;
        if (itemListener != null) {
            final AiVideoManageFragment fragment = ((AiVideoManageFragment.ItemCallbackHolder) itemListener).fragment;
            if (a1.isLocation) {
                VideoListEntity videoListEntity = null;
                // The DAO session is opened lazily before the full table load.
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                            ActivityContextHelper.openDatabase(DbManager.getInstance().dbHelper));
                }
                // Loads every row and stops at the first matching taskId; with no match, nothing
                // is deleted or reloaded.
                for (VideoListEntity iter : DbMigrationHelper.daoSession.videoListDao.loadAll()) {
                    if (iter.taskId.equals(a1.taskId)) {
                        videoListEntity = iter;
                        break;
                    }
                }
                if (videoListEntity != null) {
                    if (DbMigrationHelper.daoSession == null) {
                        DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                                ActivityContextHelper.openDatabase(DbManager.getInstance().dbHelper));
                    }
                    DbMigrationHelper.daoSession.videoListDao.delete(videoListEntity);
                    Logger2.e("wdc deleteHistory");
                    fragment.videoViewModel.loadHistory(0, 1);
                }
            } else {
                fragment.videoViewModel.deleteVideos(a1.taskId);
            }
            // The log is sent for both local and remote deletes, with the title URL-encoded after
            // &title=.
            UserManage.reportLog(AppInitializer.application, "videoDelete", new StringBuilder().append("&title=").append(AppUtils.urlEncode(a1.title)).toString());
            final BasePopupWindow basePopup = fragment.historyPopup;
            if (basePopup != null) {
                basePopup.dismiss();
            }
                // Only when the confirmed delete came from the cvSomeInfo card is that card
                // hidden.
                if (a2 == a0.binding.cvSomeInfo) {
                    a0.binding.cvSomeInfo.setVisibility(View.GONE);
                }
                
        }
    }
}
