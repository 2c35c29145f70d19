package util;

import java.io.File;

import com.bumptech.glide.Glide;

import logging.Logger2;

/**
 * Runs the background step chosen by kind for a screen and a remote picture; run on a pool
 * thread.
 */
public final class PhotoDownloadTask implements Runnable {

    public final int kind;
    public final Object target;
    public final String url;

    public PhotoDownloadTask(int kind, Object target, String url) {
        this.kind = kind;
        this.target = target;
        this.url = url;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                // The remote picture is fetched to a local file, which the screen then shows.
                final com.privatro.baselib.ui.CalnoVikRestoreActivity activity = (com.privatro.baselib.ui.CalnoVikRestoreActivity) this.target;
                try {
                    final File file = Glide.with(activity).asFile().load(url).submit().get();
                    activity.runOnUiThread(() -> activity.loadImage(file.getPath()));
                } catch (Exception e) {
                    Logger2.logError("图片下载失败 " + e);
                }
                return;
            }
            default:
        }
    }
}
