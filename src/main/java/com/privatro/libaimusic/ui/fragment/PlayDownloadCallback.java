/*
 * After the audio download for one music id succeeds, reads its database row and plays the local
 * file with the history fragment as playback listener. A missing row or a failed download only
 * clears the fragment's loading state. A failure also posts a play-failed toast on the current
 * activity's UI thread.
 */
package com.privatro.libaimusic.ui.fragment;

import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.libaimusic.mgr.MusicProgressManage;

import app.app.AppInitializer;

public final class PlayDownloadCallback implements MusicProgressManage.LoadCallback {
   public final BeltaRaHistoryFragment fragment;
   public final int musicId;
   public final AudioRecordUtils audioRecordUtils;

   public PlayDownloadCallback(BeltaRaHistoryFragment fragment, int musicId, AudioRecordUtils audioRecordUtils) {
      this.fragment = fragment;
      this.musicId = musicId;
      this.audioRecordUtils = audioRecordUtils;
   }

   @Override
   public final void onSuccess() {
      BeltaRaListEntity entity = MusicProgressManage.queryDbByMusicId(musicId);
      if (entity == null) {
         fragment.musicHistoryViewModel.postLoading(false);
      } else {
         audioRecordUtils.playAudioFromPath(musicId, entity.localAudioUrl, fragment);
      }
   }

   @Override
   public final void onFailure2() {
      fragment.musicHistoryViewModel.postLoading(false);
      AppInitializer.getCurrentActivity()
            .runOnUiThread(new PlayFailToastTask());
   }
}
