/*
 * Saves a smear image view's mask bitmap as a PNG in the app's mosaic folder on a shared executor.
 * The result is handed to a ClipSaveForwarder built from the view and the clip flag.
 */
package mosaic;

import android.graphics.Bitmap;

import com.privatro.baselib.utils.BitmapSaveTask;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaipicmosaic.widgets.AiBoxSmearImageView;
import com.privatro.libaipicmosaic.widgets.ClipSaveForwarder;

import java.io.File;

public final class MosaicClipTask implements Runnable {
    public final AiBoxSmearImageView imageView;
    public final boolean clipEnabled;
    public MosaicClipTask(AiBoxSmearImageView imageView, boolean clipEnabled) {
        this.imageView = imageView;
        this.clipEnabled = clipEnabled;
    }

    @Override
    public final void run() {
        AiBoxSmearImageView view = imageView;
        boolean enabled = clipEnabled;
        String dir = FileUtils.getAiboxFilesDir(view.context, "ai_pic_mosaic");
        // The path is fixed, so the size read below belongs to a file left by an earlier save;
        // File.length gives 0 when no such file exists.
        File file = new File(dir, "ai_pic_mosaic_clip_bitmap.png");
        // Use 60 instead of 100 when the existing clip file is larger than 10 MB
        int quality = file.length() / 1024.0F / 1024.0F > 10.0F ? 60 : 100;
        Bitmap bitmap = view.maskBitmap;
        String path = file.getPath();
        ClipSaveForwarder callback = new ClipSaveForwarder(view, enabled);
        FileUtils.getExecutor().submit(new BitmapSaveTask(quality, bitmap, callback, path));
    }
}
