/*
 * Shows a short toast on the current activity: true gives the saved-to-album text, and false gives
 * the image-expired, please-regenerate text.
 */
package app.aichat.ui;

import android.content.Context;
import android.widget.Toast;

import app.app.AppInitializer;

public final class ImageSaveToast implements Runnable {
    public final boolean saved;

    public ImageSaveToast(boolean saved) {
        super();
        this.saved = saved;
    }

    @Override
    public final void run() {
        Context context = AppInitializer.getCurrentActivity();
        CharSequence text = this.saved ? "图片已保存至相册" : "图片已失效，请重新生成";
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
