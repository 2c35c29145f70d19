/*
 * Requests the next history page when the list reports that it reached its end, the fragment's
 * view exists and fragment.isFirstLoad, the last reply's next flag, is true.
 */
package com.privatro.libaipicmosaic.fragment;

import androidx.lifecycle.Observer;

import ui.history.HistoryAdapter;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.libaipicmosaic.entities.PelviNorHistoryEntity;
import logging.Logger2;

import java.util.List;

public final class LoadMoreObserver implements Observer<Boolean> {
   public final PelviNorHistoryFragment fragment;

   public LoadMoreObserver(PelviNorHistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Boolean reachedEnd) {
      if (this.fragment.getView() != null && reachedEnd && this.fragment.isFirstLoad) {
         Logger2.log("zpq 开始请求下一页");
         PelviNorHistoryFragment fragment = this.fragment;
         HistoryAdapter adapter = fragment.adapter;
         if (adapter.editMode) {
            Logger2.log("zpq 编辑模式不加载下一页");
         } else if (fragment.hasMoreData) {
            Logger2.log("zpq 正在请求下一页");
         } else {
            fragment.hasMoreData = true;
            List<PelviNorHistoryEntity> data = adapter.data;
            // page after the id of the last loaded item
            int lastId = data.size() > 0 ? ((PelviNorHistoryEntity) TextUtils2.getFromEnd(data, 1)).id : 0;
            // Reload paths pass (0, 1); here the cursor is the last item's id, or 0 for an empty
            // list, and the second argument is 0.
            fragment.viewModel.loadPartRedrawList(lastId, 0);
         }
      }

   }
}
