/*
 * Receives the local path of a downloaded audio file for one music id, stores it in that id's
 * database row and hands the updated row to the play activity's control widget. When no row exists
 * for the id, nothing is saved and nothing is handed on.
 */
package com.privatro.libaimusic.ui;

import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaimusic.mgr.MusicProgressManage;

import logging.Logger2;

public final class LocalAudioDownloadCallback implements FileUtils.FileResultCallback {
   public final BeltaRaPlayActivity playContext;
   public final int musicId;

   public LocalAudioDownloadCallback(BeltaRaPlayActivity playContext, int musicId) {
      this.playContext = playContext;
      this.musicId = musicId;
   }

   @Override
   public final void onResult(String localAudioUrl) {
      TextUtils2.logConcat("音乐 主页面详情回调 下载 musicFilePath = ", localAudioUrl);
      BeltaRaListEntity entity = MusicProgressManage.queryDbByMusicId(musicId);
      if (entity != null) {
         Logger2.info("音乐 更新本地音乐路径");
         entity.localAudioUrl = localAudioUrl;
         DbMigrationHelper.getDaoSession().beltaRaListDao.update(entity);
         // Runs only after the update, so the widget gets the row that already carries the new
         // local path.
         playContext.controlWidget.playListEntity(entity);
      }
   }
}
