/*
 * Continues playback of one history item after its audio download finishes. On success it reads
 * the item's database row and plays its local file with the fragment as listener. On failure, or
 * when the row is missing, it clears the fragment's loading state. A failure also posts a
 * play-failed toast to the current activity's UI thread. Each step is logged.
 */
package com.privatro.libaimusic.ui.fragment;

import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.libaimusic.mgr.MusicProgressManage;

import app.app.AppInitializer;
import logging.Logger2;

public final class LoggingPlayDownloadCallback implements MusicProgressManage.LoadCallback {
   public final BeltaRaHistoryFragment fragment;
   public final int musicId;
   public final AudioRecordUtils audioRecordUtils;

   public LoggingPlayDownloadCallback(BeltaRaHistoryFragment fragment, int musicId, AudioRecordUtils audioRecordUtils) {
      this.fragment = fragment;
      this.musicId = musicId;
      this.audioRecordUtils = audioRecordUtils;
   }

   @Override
   public final void onSuccess() {
      Logger2.debug("dev 下载成功");
      BeltaRaListEntity entity = MusicProgressManage.queryDbByMusicId(musicId);
      if (entity == null) {
         Logger2.debug("dev 本地库中不存在");
         fragment.musicHistoryViewModel.postLoading(false);
      } else {
         Logger2.debug("dev playAudioFromPath");
         audioRecordUtils.playAudioFromPath(musicId, entity.localAudioUrl, fragment);
      }
   }

   @Override
   public final void onFailure2() {
      Logger2.debug("dev 下载失败");
      fragment.musicHistoryViewModel.postLoading(false);
      AppInitializer.getCurrentActivity()
            .runOnUiThread(new LoggingPlayFailToastTask());
   }
}
