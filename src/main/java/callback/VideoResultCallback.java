package callback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Return from the PPT video player: watching needs no follow-up, so the result is taken and
 * nothing changes on the detail screen.
 */
public final class VideoResultCallback implements ActivityResultCallback<ActivityResult> {

    @Override
    public final void onActivityResult(ActivityResult result) {
    }
}
