package results;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvozo.libaippt.ui.fragment.AiPowerPointFragment;

/**
 * Result of the template preview screens: when a template is used there ("isUseTemplate", its
 * "position"), it becomes the selected template of the PPT screen.
 */
public final class ImagePickerResultCallback implements ActivityResultCallback<ActivityResult> {
    public final AiPowerPointFragment fragment;

    public ImagePickerResultCallback(AiPowerPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != -1 || data == null || !data.getBooleanExtra("isUseTemplate", false)) {
            return;
        }
        int position = data.getIntExtra("position", -1);
        if (position < 0 || position >= fragment.templateAdapter.data.size()) {
            return;
        }
        fragment.kindAdapter.selectTemplate(position);
        fragment.binding.templateTitleRecycler.scrollToPosition(position);
    }
}
