/*
 * Runs after a permission request returns and checks the permission state again. A state of 1 or 2
 * opens the picture picker with the selected entity serialized to JSON under the AI video feature
 * id. A state of 3 records a stored denial, and any other state does nothing.
 */
package ui.boardchange.callbacks;

import androidx.activity.result.ActivityResultCallback;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.ui.SelectPictureActivity;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;

import app.aitool.model.AiFeatureTab;

public final class PermissionResultCallback implements ActivityResultCallback {
   public final AiChangeBoardListActivityV2 activity;

   public PermissionResultCallback(AiChangeBoardListActivityV2 activity) {
      this.activity = activity;
   }

   @Override
   public final void onActivityResult(Object value) {
      // The returned result value is ignored; only this fresh check decides what happens.
      int permissionState = PermissionChecker.check(this.activity);
      if (permissionState != 1 && permissionState != 2) {
         if (permissionState == 3) {
            SpConfig.setStorePermissionDenied();
         }
      } else {
         SelectPictureActivity.start(activity, JSON.toJSONString(activity.selectedEntity), AiFeatureTab.AI_VIDEO.id, this.activity);
      }
   }
}
