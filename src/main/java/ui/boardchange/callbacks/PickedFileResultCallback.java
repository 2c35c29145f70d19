/*
 * Takes the result of the file picker and starts an upload of the chosen image for the selected
 * storyboard frame. It goes on only for result code -1, Android's RESULT_OK, with a non-empty
 * filePath extra. The upload runs off the main thread as an ImageUploadTask built from the view
 * model, the path, the frame's sort key and the task id.
 */
package ui.boardchange.callbacks;

import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;
import com.privatro.metasearchaichat.viewmodel.ImageUploadTask;
import com.privatro.metasearchaichat.viewmodel.VideoFrameViewModel;

import java.util.concurrent.Executors;

public final class PickedFileResultCallback implements ActivityResultCallback {
   public final AiChangeBoardListActivityV2 activity;

   public PickedFileResultCallback(AiChangeBoardListActivityV2 activity) {
      this.activity = activity;
   }

   @Override
   public final void onActivityResult(Object value) {
      ActivityResult result = (ActivityResult)value;
      if (result.getResultCode() == -1) {
         String filePath = result.getData().getStringExtra("filePath");
         if (!TextUtils.isEmpty(filePath)) {
            this.activity.showLoading();
            AiStoryBoardEntity entity = activity.selectedEntity;
            if (entity != null) {
               VideoFrameViewModel viewModel = activity.viewModel;
               int sort = entity.sort;
               String taskId = activity.taskId;
               // The view model's loading flag is set on the calling thread before the task is
               // queued, so its observers see loading right away.
               viewModel.loading.setValue(Boolean.TRUE);
               // A new cached thread pool is created for each pick to run the upload task.
               Executors.newCachedThreadPool().execute(new ImageUploadTask(viewModel, filePath, sort, taskId));
            }
         }
      }
   }
}
