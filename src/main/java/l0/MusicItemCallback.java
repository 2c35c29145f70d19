package l0;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.imgvideo.adapter.MusicCategoryAdapter;

import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaipicmosaic.PelviNorActivity;
import com.privatro.libaipicsing.widgets.CalnoVikModeUploadWidget;

import app.app.AppInitializer;

/**
 * The picked-media result for a screen (action 3: the mosaic screen, 4: the sing upload widget), or
 * the music list's listener holding its popup (action 5, read through target).
 */
@SuppressWarnings("rawtypes")
public final class MusicItemCallback implements ActivityResultCallback, MusicCategoryAdapter.MusicCategoryListener {
    public final Object target;
    public final int actionId;

    public MusicItemCallback(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void onActivityResult(Object result) {
        Uri uri = (Uri) result;
        // Nothing picked: nothing happens.
        if (uri == null) {
            return;
        }
        LocalPictureVideoResult media = new LocalPictureVideoResult();
        media.uri = uri;
        switch (this.actionId) {
            case 3:
                media.filePath = FileUtils.getPathFromUri(AppInitializer.application, uri);
                ((PelviNorActivity) this.target).onMediaSelected(media, "album");
                return;
            case 4:
                ((CalnoVikModeUploadWidget) this.target).onMediaSelected(media, "album");
                return;
            default:
        }
    }
}
