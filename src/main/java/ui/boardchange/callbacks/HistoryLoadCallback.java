/*
 * Consumes the history list response for the change-board history screen and lays out the view to
 * match. A null or failed response shows the empty state, and an empty list shows only the bottom
 * bar. A non-empty list goes to the adapter; the entry whose task id matches the adapter's tag is
 * selected, applied and scrolled to, and a schedule query starts for the entry that findBornEntity
 * returns.
 */
package ui.boardchange.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.privatro.baselib.entities.AiStoryBoardHistoryEntity;
import com.privatro.baselib.mgr.StoryboardPictureManageV2;
import com.privatro.baselib.net.HttpResult;
import com.privatro.metasearchaichat.adapters.StoryBoardAdapter;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardHistoryActivity;

import java.util.List;

public final class HistoryLoadCallback implements Observer {
   public final AiChangeBoardHistoryActivity activity;

   public HistoryLoadCallback(AiChangeBoardHistoryActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      HttpResult result = (HttpResult)value;
      this.activity.hideLoading();
      if (result == null) {
         this.activity.showEmptyState();
      } else if (result.code == 1) {
         List items = (List)result.result;
         // A null list and an empty list take the same branch.
         if (items != null && !items.isEmpty()) {
            activity.binding.rootLayout.setVisibility(View.VISIBLE);
            activity.binding.bottomBar.getRoot().setVisibility(View.GONE);
            activity.binding.contentLayout.setVisibility(View.GONE);
            StoryBoardAdapter adapter = this.activity.adapter;

            // Select the entry whose task matches the adapter's current task
            for (int index = 0; index < items.size(); index++) {
               AiStoryBoardHistoryEntity item = (AiStoryBoardHistoryEntity)items.get(index);
               if (adapter.tag.equals(item.modifyTaskId)) {
                  // The first match wins; with no match, selectedPosition keeps the value it
                  // already had, and that value is used below as the index into the list.
                  adapter.selectedPosition = index;
                  break;
               }
            }

            // For example, if the tag matches the third item, position is 2: that item becomes
            // historyEntity, its status is applied and the list scrolls to index 2.
            this.activity.adapter.setItems(items);
            AiChangeBoardHistoryActivity current = this.activity;
            int position = current.adapter.selectedPosition;
            current.historyEntity = (AiStoryBoardHistoryEntity)items.get(position);
            current = this.activity;
            current.applyEntityStatus(current.historyEntity);
            this.activity.recyclerView.scrollToPosition(position);
            AiStoryBoardHistoryEntity bornEntity = this.activity.adapter.findBornEntity();
            // With no such entry, no schedule query is sent.
            if (bornEntity == null) {
               return;
            }

            // The activity is passed as the callback for the schedule query result.
            StoryboardPictureManageV2.queryModifySchedule(bornEntity.modifyTaskId, bornEntity.modifyType, this.activity);
         } else {
            activity.binding.bottomBar.getRoot().setVisibility(View.VISIBLE);
            activity.binding.contentLayout.setVisibility(View.GONE);
            activity.binding.rootLayout.setVisibility(View.GONE);
         }
      } else {
         String msg = result.msg;
         if (msg != null) Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
         this.activity.showEmptyState();
      }
   }
}
