package app.support;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libaimusic.ui.fragment.BeltaRaFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.imgvideo.adapter.HistoryWorksAdapter;

/**
 * A posted step; the constructor form and kind say which:
 * <ul>
 *   <li>(HistoryWorksAdapter, ImageView, cover url, 1): a finished work's cover is loaded into its
 *   row.</li>
 *   <li>(2, Bitmap, output path): a trailer frame widened onto a black canvas is written to the
 *   path as JPEG (run on a worker thread).</li>
 *   <li>(BeltaRaFragment, 5): the inspiration text has finished printing; the idea/words mode
 *   switches work again (MainActionRunnable 9 turned them off when it started).</li>
 * </ul>
 */
public final class ReportClickCallback implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object extra;

    public ReportClickCallback(Object target, Object arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    public ReportClickCallback(int kind, Object target, Object arg) {
        this(target, arg, null, kind);
    }

    public ReportClickCallback(Object target, int kind) {
        this(target, null, null, kind);
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                HistoryWorksAdapter adapter = (HistoryWorksAdapter) target;
                ImageLoader.loadImage(adapter.context, (ImageView) arg, (String) extra);
                return;
            }
            case 2: {
                Bitmap bitmap = (Bitmap) target;
                File out = new File((String) arg);
                File dir = out.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, os);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 5: {
                BeltaRaFragment fragment = (BeltaRaFragment) target;
                if (fragment.editWidget != null) {
                    fragment.editWidget.ideaModeBox.setEnabled(true);
                    fragment.editWidget.wordsModeBox.setEnabled(true);
                }
                return;
            }
            default:
        }
    }
}
