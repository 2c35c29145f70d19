package tasks;

import android.graphics.Bitmap;

import com.privatro.baselib.pop.PopSelectVideoMaterial;

/**
 * Posted on the material popup's cover view (kind 2): shows the video's first frame there.
 */
public final class ViewPostRunnable implements Runnable {
    public final int kind;
    public final PopSelectVideoMaterial popup;
    public final Bitmap frame;

    public ViewPostRunnable(int kind, PopSelectVideoMaterial popup, Bitmap frame) {
        this.kind = kind;
        this.popup = popup;
        this.frame = frame;
    }

    @Override
    public void run() {
        popup.frameImage.setImageBitmap(frame);
    }
}
