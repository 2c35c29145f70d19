/*
 * Zooms the restore photo view around its centre, choosing the factor from the image's aspect
 * ratio label and the crop size. It reads the view's current width and height, so it must run
 * after the view has been laid out; a zero size would put the focus at the top-left corner.
 */
package app.ui.events;

import logging.Logger2;

import com.privatro.baselib.ui.CalnoVikRestoreActivity;
import com.privatro.baselib.utils.AppConfig;

public final class SingRestoreZoomTask implements Runnable {
    public final CalnoVikRestoreActivity activity;

    public final String imagePath;

    public final int cropWidth;

    public final int cropHeight;

    @Override
    public final void run() {
        int width = activity.photoView.getWidth();
        int height = activity.photoView.getHeight();
        float centerX = width / 2.0F;
        float centerY = height / 2.0F;
        String ratio = AppConfig.getAspectRatio(imagePath);
        float scale = 1.2F;
        // every ratio except 1:1 zooms a little; a square crop of a 1:1 image zooms further
        if (ratio.equals("9:16") || ratio.equals("4:3") || ratio.equals("3:4") || ratio.equals("16:9") || !ratio.equals("1:1")) {
            scale = 1.3F;
        } else if (cropWidth <= cropHeight && cropWidth >= cropHeight) {
            scale = 1.8F;
        }
        Logger2.h("执行缩放的数值 scale = " + scale);
        // The last argument asks for an animated zoom.
        activity.photoView.getAttacher().setScale(scale, centerX, centerY, true);
    }

    public SingRestoreZoomTask(CalnoVikRestoreActivity activity, String imagePath, int cropWidth, int cropHeight) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
    }
}
