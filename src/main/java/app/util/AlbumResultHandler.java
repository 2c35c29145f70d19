package app.util;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.metasearchaichat.ui.fragments.PicChatFragment;

/**
 * Result of the system photo picker on the picture chat (PicChatFragment): the picked picture is
 * handed to the page's gallery handling.
 */
public final class AlbumResultHandler implements ActivityResultCallback<Uri> {
    public final PicChatFragment fragment;

    public AlbumResultHandler(PicChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        fragment.handleGalleryUri(uri);
    }
}
