/*
 * Receives the local path of a downloaded cover image for one music id and writes it into that
 * id's local database row when the row exists. It then posts a TranscribeTask built from the
 * activity and the path to the UI thread. The database update is skipped when no row is found, but
 * the UI task is posted either way.
 */
package com.privatro.libaimusic.ui;

import android.app.Activity;

import tasks.TranscribeTask;

import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaimusic.mgr.MusicProgressManage;
import com.privatro.libaimusic.ui.fragment.BeltaRaHistoryFragment;

import logging.Logger2;

public final class CoverDownloadCallback implements FileUtils.FileResultCallback {
   public final BeltaRaPlayActivity playContext;
   /**
    * Id used to look up the database row once the download reports its path.
    */
   public final int musicId;

   public CoverDownloadCallback(BeltaRaPlayActivity playContext, int musicId) {
      this.playContext = playContext;
      this.musicId = musicId;
   }

   @Override
   public final void onResult(String localCoverUrl) {
      TextUtils2.logConcat("音乐 主页面详情回调 下载 coverFilePath = ", localCoverUrl);
      BeltaRaListEntity entity = MusicProgressManage.queryDbByMusicId(musicId);
      if (entity != null) {
         Logger2.info("音乐 更新本地封面路径");
         entity.localCoverUrl = localCoverUrl;
         DbMigrationHelper.getDaoSession().beltaRaListDao.update(entity);
      }
      Activity activity = playContext;
      BeltaRaHistoryFragment currentFragment = BeltaRaPlayActivity.currentFragment;
      activity.runOnUiThread(new TranscribeTask(4, activity, localCoverUrl));
   }
}
