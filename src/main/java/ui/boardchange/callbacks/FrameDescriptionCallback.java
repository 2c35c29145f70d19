/*
 * Handles confirmation of an edited frame description for one storyboard entity, then asks for a
 * new storyboard image. When the text differs from the entity's, it updates the entity, marks it
 * as changed, caches the text under the entity's sort key and shows it; loading is then shown and
 * generation is requested with the activity as the callback.
 */
package ui.boardchange.callbacks;

import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.mgr.StoryboardPictureManageV2;
import com.privatro.metasearchaichat.pop.DialogAdjustPicDescribe;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;

public final class FrameDescriptionCallback implements DialogAdjustPicDescribe.OnConfirmListener {
   public final AiChangeBoardListActivityV2 activity;

   public final AiStoryBoardEntity entity;

   public FrameDescriptionCallback(AiChangeBoardListActivityV2 activity, AiStoryBoardEntity entity) {
      this.activity = activity;
      this.entity = entity;
   }

   @Override
   public final void onFrameDescriptionChanged(String frameDescription) {
      // Nothing happens, not even the image request, while the activity reports generation as
      // blocked.
      if (!activity.isGeneratingBlocked()) {
         if (!entity.frameDescription.equals(frameDescription)) {
            entity.frameDescription = frameDescription;
            entity.isChangeDes = true;
            activity.framePromptCache.put(entity.sort, frameDescription);
            activity.binding.frameDescriptionText.setText(entity.frameDescription);
         }

         // This runs even when the text is unchanged, so confirming the same description still
         // regenerates the image.
         activity.showLoading();
         StoryboardPictureManageV2.generateStoryboardImage(activity.taskId, "", entity.sort, frameDescription, activity);
      }
   }
}
