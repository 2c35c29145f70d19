package app.util;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.metasearchaichat.ui.fragments.PicChatFragment2;

/**
 * Result of the system photo picker on the picture chat: the picked picture is attached, as the
 * album picker's pick is.
 */
public final class TakePictureListener implements ActivityResultCallback<Uri> {
    public final PicChatFragment2 fragment;

    public TakePictureListener(PicChatFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        // Closing the picker without a pick gives null.
        if (uri != null) {
            fragment.uploadPictureFromUri(uri);
        }
    }
}
