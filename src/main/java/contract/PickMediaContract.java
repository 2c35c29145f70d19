package contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.h_2;

/**
 * Picks one picture or video from the device (the request says which kind); the result is its
 * Uri, or null when nothing was picked. It uses the system's content chooser.
 */
public final class PickMediaContract extends ActivityResultContract<h_2, Uri> {

    /** What kind of media may be picked. */
    public interface MediaType {
        String mimeType();
    }

    /** Pictures only. */
    public static final class ImagesOnly implements MediaType {
        public static final ImagesOnly INSTANCE = new ImagesOnly();

        @Override
        public String mimeType() {
            return "image/*";
        }
    }

    /** Pictures only, under the name other callers use. */
    public static final class ImageType implements MediaType {
        public static final ImageType INSTANCE = new ImageType();

        @Override
        public String mimeType() {
            return "image/*";
        }
    }

    @Override
    public Intent createIntent(Context context, h_2 request) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(request != null && request.a != null ? request.a.mimeType() : "image/*");
        return intent;
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
}
