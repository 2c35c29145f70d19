/*
 * Shows the play-failed toast that asks the user to retry on another network.
 */
package com.privatro.libaimusic.ui.fragment;

public final class PlayFailToastTask implements Runnable {
   @Override
   public final void run() {
      com.privatro.baselib.utils.SharedHelpers.showToast("播放失败，请切换网络后重试", 0);
   }
}
