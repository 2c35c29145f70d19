package pickers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaipicsing.CalnoVikMakeActivity;
import com.privatro.baselib.ui.CalnoVikRestoreActivity;

import java.io.File;

/**
 * An image picked with the system picker on the photo-sing screen goes on to the restore screen,
 * as one picked in the app's own picker does; nothing picked does nothing.
 */
public final class PickMediaResultCallback implements ActivityResultCallback<Uri> {
    public final CalnoVikMakeActivity activity;

    public PickMediaResultCallback(CalnoVikMakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        String path = FileUtils.getPathFromUri(activity, uri);
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(activity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
            return;
        }
        LocalPictureVideoResult picked = new LocalPictureVideoResult();
        picked.uri = uri;
        picked.filePath = path;
        picked.fileName = new File(path).getName();
        picked.size = new File(path).length();
        Intent intent = new Intent(activity, CalnoVikRestoreActivity.class);
        intent.putExtra("KEY_BUNDLE_DATA", picked);
        activity.restoreLauncher.launch(intent);
    }
}
