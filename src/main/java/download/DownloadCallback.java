package download;

/**
 * Marks a page whose tab videos are cached by FileCacheManager's downloads.
 */
public interface DownloadCallback {
}
