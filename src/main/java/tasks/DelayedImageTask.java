package tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.privatro.baselib.utils.BitmapUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaipicmosaic.OpenSmearCallback;
import com.privatro.libaipicmosaic.PelviNorActivity;

import java.io.File;

/**
 * Work on a picture posted for later; kind picks it and target must be of the type that case
 * casts to.
 */
public final class DelayedImageTask implements Runnable {
    public final int kind;
    public final Object target;
    public final String path;

    public DelayedImageTask(int kind, Object target, String path) {
        this.kind = kind;
        this.target = target;
        this.path = path;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                // The test channel's preset picture skips the audit: it is saved upright and
                // scaled as an audited picture would be, and the smear screen opens on it.
                PelviNorActivity activity = (PelviNorActivity) target;
                Bitmap bitmap = BitmapUtils.scaleBitmap(FileUtils.rotateBitmapByExif(path, BitmapFactory.decodeFile(path)));
                String out = FileUtils.getAiboxFilesDir(activity, "ai_pic_mosaic").concat(File.separator).concat("ai_normal_mosaic_pic.png");
                FileUtils.saveBitmapAsync(bitmap, new OpenSmearCallback(activity), out);
                return;
            }
            default:
        }
    }
}
