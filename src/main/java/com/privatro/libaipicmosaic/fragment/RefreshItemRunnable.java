/*
 * Merges one polled entity into the adapter list, matching by taskId, and notifies only the
 * changed position.
 */
package com.privatro.libaipicmosaic.fragment;

import com.privatro.libaipicmosaic.entities.PelviNorHistoryEntity;
import debug.DebugLog;
import ui.history.HistoryAdapter;

import java.util.List;

public final class RefreshItemRunnable implements Runnable {
   public final HistoryTaskListener listener;
   public final PelviNorHistoryEntity entity;

   public RefreshItemRunnable(HistoryTaskListener listener, PelviNorHistoryEntity entity) {
      this.listener = listener;
      this.entity = entity;
   }

   @Override
   public final void run() {
      HistoryAdapter adapter = this.listener.fragment.adapter;
      PelviNorHistoryEntity updated = this.entity;
      DebugLog.logWithText(new StringBuilder().append("zpq 刷新adapter结果_refreshItemData_id="), updated.taskId);
      List data = adapter.data;
      int index = 0;

      // Linear scan in which only the first item with the same taskId is considered; no match
      // leaves the list untouched.
      while (index < data.size()) {
         PelviNorHistoryEntity item = (PelviNorHistoryEntity) data.get(index);
         if (!item.taskId.equals(updated.taskId)) {
            index++;
            continue;
         }

         // only refresh when the making/queue state actually changed
         if ((!item.isMaking() || item.taskStatus != updated.taskStatus)
               && (!item.isQueue() || item.taskStatus != updated.taskStatus || item.queueNum != updated.queueNum)) {
            // Example: a making item (taskStatus 50) receiving 50 again is skipped; a queued item
            // (0) whose queueNum drops from 3 to 2 is updated; a change of waitTime alone while
            // queued is skipped.
            item.status = updated.status;
            item.taskStatus = updated.taskStatus;
            item.failReason = updated.failReason;
            item.canRetry = updated.canRetry;
            item.cover = updated.cover;
            item.waitTime = updated.waitTime;
            item.queueNum = updated.queueNum;
            item.imgInfos = updated.imgInfos;
            // Fields not copied above, such as id, sizeType, addTime and checked, keep their
            // current values.
            adapter.notifyItemChangedOnMain(index);
         }
         break;
      }

   }
}
