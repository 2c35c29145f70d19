/*
 * Runs the system document picker for pictures, videos or audio and returns copies of what was
 * chosen. onCreate takes PickerBuilder.current and opens the picker with a type filter from
 * chooseMode. onActivityResult gathers the chosen uris and copies them on a worker thread through
 * copy, applying maxSelectNum and maxVideoSelectNum. Back on the UI thread it checks minSelectNum
 * and hands the list or a cancel to answer. The delivered flag makes answer set the result, tell
 * the callback and finish only once.
 */
package picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lanvanor.basetoolslibrary.photoselect.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.callback.CancelableCallback;

/**
 * A see-through screen that lets the system document picker choose pictures/videos as the last
 * PickerBuilder says (chooseMode, maxSelectNum, minSelectNum, maxVideoSelectNum), copies each
 * chosen file into cache/picker, and answers: RESULT_OK with "extra_result_media" (an ArrayList of
 * LocalMedia whose path and realPath are the copies' content uris, the form its callers read), and the builder's callback if it has one.
 * <p>
 * LEAD: declare it in the manifest with android:theme="@android:style/Theme.Translucent.NoTitleBar".
 */
public final class SystemPickerActivity extends Activity {

    /**
     * Key under which answer puts the ArrayList of LocalMedia in the RESULT_OK intent.
     */
    public static final String EXTRA_RESULT_MEDIA = "extra_result_media";
    /**
     * onActivityResult ignores results that carry any other request code.
     */
    private static final int REQUEST_PICK = 4101;

    /**
     * Read from PickerBuilder.current in every onCreate, including after the screen is made again;
     * when it is null, a default PickerConfig is used and there is no callback to tell.
     */
    private PickerBuilder builder;
    /**
     * Set by the first call to answer, so any later call returns at once and the result and
     * callback are each delivered once.
     */
    private boolean delivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        builder = PickerBuilder.current;
        if (savedInstanceState != null) {
            // The system picker is already open (the screen was made again); wait for its answer.
            return;
        }
        // A default PickerConfig means chooseMode 0 (pictures and videos), selectionMode 2 and
        // maxSelectNum 9.
        PickerConfig config = builder == null ? new PickerConfig() : builder.config;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        switch (config.chooseMode) {
            case 1:
                intent.setType("image/*");
                break;
            case 2:
                intent.setType("video/*");
                break;
            case 3:
                intent.setType("audio/*");
                break;
            default:
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        // Several items are offered only when selectionMode is not 1 and maxSelectNum is above 1;
        // for example, selectionMode 2 with maxSelectNum 1 picks a single item. Counts are
        // enforced after the picker returns.
        boolean several = config.selectionMode != 1 && config.maxSelectNum > 1;
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, several);
        // If no app can handle the intent, startActivityForResult throws, and the screen cancels
        // at once through answer(null).
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (Exception e) {
            Toast.makeText(this, "无法打开相册", Toast.LENGTH_SHORT).show();
            answer(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        // Backing out of the picker, or getting no data, cancels.
        if (resultCode != RESULT_OK || data == null) {
            answer(null);
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        // Several picks arrive as ClipData, and a single pick may arrive only through getData;
        // clip items without a uri are skipped.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // Read again here because an onCreate after recreation returns before it reads the config.
        final PickerConfig config = builder == null ? new PickerConfig() : builder.config;
        // Copying reads and writes whole files, so it runs off the main thread; only the final
        // answer goes back to the UI thread.
        new Thread(() -> {
            ArrayList<LocalMedia> list = new ArrayList<>();
            int videos = 0;
            for (Uri uri : uris) {
                // Stops once maxSelectNum items are kept; for example, with 9 and 12 uris, the
                // last 3 are never copied. A cap of 0 or less means no cap. Uris that fail to copy
                // don't count.
                if (config.maxSelectNum > 0 && list.size() >= config.maxSelectNum) {
                    break;
                }
                LocalMedia media = copy(uri);
                if (media == null) {
                    continue;
                }
                boolean video = media.mimeType != null && media.mimeType.startsWith("video");
                // Only in chooseMode 0, videos past maxVideoSelectNum are dropped, and a negative
                // cap counts as 0. For example, with a cap of 1, picking video, video and picture
                // keeps the first video and the picture.
                if (video && config.chooseMode == 0 && videos >= Math.max(config.maxVideoSelectNum, 0)) {
                    continue;
                }
                if (video) {
                    videos++;
                }
                list.add(media);
            }
            runOnUiThread(() -> {
                // An empty list cancels without a message. A non-empty list below minSelectNum
                // shows a toast with the minimum and also cancels; for example, minSelectNum 2
                // with one item kept.
                if (list.isEmpty() || list.size() < config.minSelectNum) {
                    if (!list.isEmpty()) {
                        Toast.makeText(this, "最少选择" + config.minSelectNum + "个", Toast.LENGTH_SHORT).show();
                    }
                    answer(null);
                } else {
                    answer(list);
                }
            });
        }).start();
    }

    /** Sets the result, tells the builder's callback, and closes. */
    private void answer(ArrayList<LocalMedia> list) {
        if (delivered) {
            return;
        }
        delivered = true;
        // A null list means cancel: RESULT_CANCELED with no data.
        if (list != null) {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(EXTRA_RESULT_MEDIA, list);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        // The callback is taken and cleared on the builder before it is called, so that builder's
        // callback is not told again.
        CancelableCallback<LocalMedia> callback = builder == null ? null : builder.callback;
        if (builder != null) {
            builder.callback = null;
        }
        // The screen finishes with a fade-out first, and then the callback gets the same list that
        // went into the result intent.
        finish();
        overridePendingTransition(0, android.R.anim.fade_out);
        if (callback != null) {
            if (list != null) {
                callback.onResult(list);
            } else {
                callback.onCancel();
            }
        }
    }

    /** Copies the picked file into cache/picker and describes it; null when it cannot be read. */
    private LocalMedia copy(Uri uri) {
        ContentResolver resolver = getContentResolver();
        String mime = resolver.getType(uri);
        String name = null;
        long size = 0;
        // The display name and size come from the provider's OpenableColumns; a failing or empty
        // query leaves the name null and the size 0.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (nameIndex >= 0) {
                    name = cursor.getString(nameIndex);
                }
                if (sizeIndex >= 0) {
                    size = cursor.getLong(sizeIndex);
                }
            }
        } catch (Exception ignored) {
            // The name and size are only descriptions.
        }
        // Without a display name, the name is built from nanoTime plus the extension for the mime
        // type, for example "pick_123.jpg" for image/jpeg, or no extension when the type is
        // unknown.
        if (TextUtils.isEmpty(name)) {
            String ext = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            name = "pick_" + System.nanoTime() + (ext == null ? "" : "." + ext);
        }
        File dir = new File(getCacheDir(), "picker");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The time prefix separates copies of files that share a name, and a slash in the name
        // becomes an underscore so the copy stays directly inside cache/picker.
        File out = new File(dir, System.currentTimeMillis() + "_" + name.replace('/', '_'));
        // A null stream, or any read or write error, returns null, and the caller then skips that
        // uri.
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        LocalMedia media = new LocalMedia();
        media.id = System.nanoTime();
        // The copy is exposed as a content uri under the authority "<package>.fileprovider". path
        // and realPath both hold this uri, and originalPath holds the picked uri.
        media.path = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", out).toString();
        media.realPath = media.path;
        media.originalPath = uri.toString();
        media.mimeType = mime;
        media.fileName = name;
        // The provider's size is preferred; 0 or a missing size falls back to the copy's length.
        media.size = size > 0 ? size : out.length();
        // For videos, the duration in milliseconds and the width and height come from the
        // retriever; if reading fails, they stay unset.
        if (mime != null && mime.startsWith("video")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(out.getPath());
                media.duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                media.width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                media.height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } catch (Exception ignored) {
                // A video it cannot read keeps no duration or size.
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // Nothing to release.
                }
            }
        } else {
            // Other types decode only the bounds, with no pixels; BitmapFactory leaves -1 in
            // outWidth and outHeight when it cannot read the file.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(out.getPath(), options);
            media.width = options.outWidth;
            media.height = options.outHeight;
        }
        return media;
    }

    /**
     * A null or non-numeric value gives 0; for example, "12345" gives 12345.
     */
    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
