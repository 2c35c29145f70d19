package app.imgvideo.listener;

/**
 * A screen whose picked pictures are checked (and scaled down when too large) before upload:
 * called when one picture's check is complete.
 */
public interface ImgCheckCallback {
    void onCheckComplete();
}
