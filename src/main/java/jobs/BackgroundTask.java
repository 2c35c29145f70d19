package jobs;

import android.graphics.Bitmap;

import com.privatro.baselib.utils.FileUtils;

/**
 * Runs the background step chosen by kind with its two arguments.
 */
public final class BackgroundTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public BackgroundTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                // The letterboxed picture is written to its output path.
                FileUtils.replaceBitmapFile((Bitmap) this.first, (String) this.second);
                return;
            default:
        }
    }
}
