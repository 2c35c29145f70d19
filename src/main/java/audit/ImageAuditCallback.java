package audit;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;

import java.io.File;

/**
 * A picture picked with the system photo picker for a storyboard frame: it goes the same way as
 * one picked in the app's own picker (onMediaSelected, then cropping); nothing picked does
 * nothing.
 */
public final class ImageAuditCallback implements ActivityResultCallback<Uri> {
    public final AiChangeBoardListActivityV2 activity;

    public ImageAuditCallback(AiChangeBoardListActivityV2 activity) {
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
        activity.onMediaSelected(picked, "");
    }
}
