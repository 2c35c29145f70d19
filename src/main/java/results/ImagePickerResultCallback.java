package results;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvozo.libaippt.ui.fragment.AiPowerPointFragment;

/**
 * Result of the template preview screens: when a template is used there ("isUseTemplate", its
 * "position"), it becomes the selected template of the list the preview was opened from: the
 * all-templates panel while it is shown, else the main template list.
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
        boolean panel = fragment.binding.watchAllLayout.getVisibility() == View.VISIBLE;
        if (position < 0 || position >= (panel ? fragment.kindAdapter.data : fragment.templateAdapter.data).size()) {
            return;
        }
        if (panel) {
            fragment.kindAdapter.selectTemplate(position);
            fragment.binding.templateTitleRecycler.scrollToPosition(position);
        } else {
            fragment.templateAdapter.selectItem(position);
            fragment.binding.templateRecycler.scrollToPosition(position);
        }
    }
}
