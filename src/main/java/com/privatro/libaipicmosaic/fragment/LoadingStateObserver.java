/*
 * Maps each loading flag it observes onto the fragment's showLoading or hideLoading call.
 */
package com.privatro.libaipicmosaic.fragment;

import androidx.lifecycle.Observer;

public final class LoadingStateObserver implements Observer<Boolean> {
   public final PelviNorHistoryFragment fragment;

   public LoadingStateObserver(PelviNorHistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Boolean loading) {
      if (loading) {
         this.fragment.showLoading();
      } else {
         this.fragment.hideLoading();
      }
   }
}
