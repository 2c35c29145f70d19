package files;

/**
 * Receives the path of a file that was written into a folder, on the UI thread.
 */
public interface FilePathHandler {

    void onFilePath(String path);
}
