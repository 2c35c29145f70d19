package callbacks;

/**
 * A screen that uploads its picked pictures one after another: each save or check callback calls
 * processNextImage when its picture is done, so the chain moves on to the next one.
 */
public interface ImageUploadCallback {
    void processNextImage();
}
