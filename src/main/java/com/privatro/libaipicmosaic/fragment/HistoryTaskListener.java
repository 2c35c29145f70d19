/*
 * Poller listener installed by HistoryListResponseObserver; RefreshItemRunnable reaches the
 * fragment's adapter through its fragment field.
 */
package com.privatro.libaipicmosaic.fragment;

import app.mosaic.TaskPoller;

public final class HistoryTaskListener implements TaskPoller.MosaicListener {
   public final PelviNorHistoryFragment fragment;

   public HistoryTaskListener(PelviNorHistoryFragment fragment) {
      this.fragment = fragment;
   }
}
