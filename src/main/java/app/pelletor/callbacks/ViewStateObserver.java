/*
 * One observer class serving two targets picked by kind: kind 0 treats the target as the play
 * activity and shows or hides its loading view from a Boolean. Any other kind treats the target as
 * the drawing fragment and, given a base64 image string, stores a pending record and starts a
 * drawing request. The caller must pair kind with the matching target and value types, or the
 * casts throw ClassCastException.
 */
package app.pelletor.callbacks;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.libimgvideo.ui.PelleTorPlayActivity;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

public final class ViewStateObserver implements Observer {
    public final int kind;
    public final Object target;

    public ViewStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                PelleTorPlayActivity activity = (PelleTorPlayActivity) target;
                Boolean isLoading = (Boolean) value;
                if (isLoading) {
                    activity.showLoading();
                } else {
                    activity.hideLoading();
                }
                break;
            }
            default: {
                AiDrawingFragment fragment = (AiDrawingFragment) target;
                String base64 = (String) value;
                // An empty base64 result only removes the loading view.
                if (TextUtils.isEmpty(base64)) {
                    fragment.hideLoading();
                    return;
                }
                // Nothing starts without a selected image path.
                if (TextUtils.isEmpty(base64) || TextUtils.isEmpty(fragment.selectedImagePath))
                    return;
                String prompt = fragment.binding.promptInput.getText().toString().trim();
                // The user's reborn count is reset to 0 and the user bean saved before the request
                // is sent.
                UserManage.getUserBean().aiPicRebornCount = 0;
                UserManage.saveUserBean();
                fragment.showLoading();
                fragment.hideKeyboard();

                // The current time in milliseconds becomes the talk id shared by the fragment and
                // the new record.
                fragment.talkId = String.valueOf(System.currentTimeMillis());
                AiPicDbDataEntity entity = new AiPicDbDataEntity();
                entity.talkId = fragment.talkId;
                // The record is inserted with dataType 4 and picBornState -1 before any request,
                // holding the prompt, image path and base64 data.
                entity.dataType = 4;
                entity.picPikPrompt = prompt;
                entity.picBornState = -1;
                entity.picFilePath = fragment.selectedImagePath;
                entity.picBase64 = base64;
                // insert returns the row id, which is used to reload the stored record so the
                // request carries its _id.
                long _id = DbMigrationHelper.getAiPicDbDataEntityDao().insert(entity);
                fragment.addPendingEntity(entity);
                String preset = UserManage.getPictureOldModel().getVideoStyle().toString();
                AiPicDbDataEntity saved = DbMigrationHelper.loadAiPicDbDataEntity(_id);
                // The aspect ratio comes from the selected image file and is sent with the prompt,
                // the style preset and the fragment's last prompt.
                String ratio = AppUtils.getAspectRatio(fragment.selectedImagePath);
                fragment.presenter6.startDrawWithParams(fragment.fragmentActivity, saved._id, "", 0, prompt, ratio, preset, 200, 0, fragment.getLastPrompt(), base64);
            }
        }
    }
}
