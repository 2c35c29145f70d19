/*
 * Forwards each observed EditAction unchanged to the fragment's dispatchEvent, the same entry
 * point the list and delete observers use for their own actions.
 */
package com.privatro.libaipicmosaic.fragment;

import androidx.lifecycle.Observer;

import app.aitool.model.EditAction;

public final class PageStateObserver implements Observer<EditAction> {
   public final PelviNorHistoryFragment fragment;

   public PageStateObserver(PelviNorHistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(EditAction action) {
      this.fragment.dispatchEvent(action);
   }
}
