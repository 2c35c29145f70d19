package handlers;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.ui.DallaVoCorrectActivity;

/**
 * A video picked from the gallery on DallaVoMakeActivity's greeting mode goes to the correction
 * screen with its effects open. Kind 3 is the only kind its callers pass.
 */
public final class GalleryResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public GalleryResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        DallaVoMakeActivity activity = (DallaVoMakeActivity) this.target;
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        Uri uri = result.getData().getData();
        String path = uri == null ? null : FileUtils.getPathFromUri(activity, uri);
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(activity, "视频读取失败，请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }
        DallaVoCorrectActivity.Companion.launch(path, true, false);
    }
}
