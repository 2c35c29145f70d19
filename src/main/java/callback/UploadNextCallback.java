package callback;

/**
 * A screen that uploads its pictures in turn: called when one picture is checked and ready, so
 * the next one is taken up.
 */
public interface UploadNextCallback {
    void uploadNext();
}
