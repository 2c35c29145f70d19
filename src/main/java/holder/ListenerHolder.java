package holder;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.imgvideo2.ImgVideoSingleFragment;

/**
 * The single-picture page's photo-picker result: the picked image (null when nothing was picked)
 * goes to the page's onUriSelected.
 */
public final class ListenerHolder implements ActivityResultCallback<Uri> {
    public final ImgVideoSingleFragment fragment;

    public ListenerHolder(ImgVideoSingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Uri uri) {
        fragment.onUriSelected(uri);
    }
}
