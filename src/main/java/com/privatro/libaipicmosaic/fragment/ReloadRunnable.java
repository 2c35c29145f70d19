/*
 * Runnable posted by ActivityResultHandler that requests the first history page with arguments (0,
 * 1).
 */
package com.privatro.libaipicmosaic.fragment;

public final class ReloadRunnable implements Runnable {
   public final ActivityResultHandler handler;

   public ReloadRunnable(ActivityResultHandler handler) {
      this.handler = handler;
   }

   @Override
   public final void run() {
      this.handler.fragment.viewModel.loadPartRedrawList(0, 1);
   }
}
