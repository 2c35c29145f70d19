package audit;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;

/**
 * The system photo picker's answer for the storyboard page: the picked picture goes on to the
 * page's crop step. Nothing picked: nothing happens.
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
        LocalPictureVideoResult media = new LocalPictureVideoResult();
        media.uri = uri;
        media.filePath = FileUtils.getPathFromUri(activity, uri);
        activity.onMediaSelected(media, "album");
    }
}
