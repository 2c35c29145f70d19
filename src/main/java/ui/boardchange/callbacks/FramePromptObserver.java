/*
 * Receives the result of a frame prompt request and shows the resulting description on the list
 * activity. Loading is hidden first; a null result or any code other than 1 falls back to the
 * activity's stored screen description, and the server message is toasted when one is present.
 */
package ui.boardchange.callbacks;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.entities.AiVideoFramePromptEntity;
import com.privatro.baselib.net.HttpArgResult;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;

public final class FramePromptObserver implements Observer {
   public final AiChangeBoardListActivityV2 activity;

   public FramePromptObserver(AiChangeBoardListActivityV2 activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      HttpArgResult result = (HttpArgResult)value;
      this.activity.hideLoading();
      if (result == null) {
         activity.binding.frameDescriptionText.setText(activity.screenDescription);
      } else if (result.code == 1) {
         AiVideoFramePromptEntity prompt = (AiVideoFramePromptEntity)result.result;
         String screenDescription = prompt.screenDescription;
         int sort = (Integer)result.args;
         this.activity.binding.frameDescriptionText.setText(screenDescription);
         this.activity.framePromptCache.put(sort, screenDescription);
         // The selected entity may be null; then only the view and the cache are updated.
         AiStoryBoardEntity entity = this.activity.selectedEntity;
         if (entity != null) {
            entity.frameDescription = screenDescription;
         }
      } else {
         String msg = result.msg;
         if (msg != null) {
            Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
         }

         activity.binding.frameDescriptionText.setText(activity.screenDescription);
      }
   }
}
