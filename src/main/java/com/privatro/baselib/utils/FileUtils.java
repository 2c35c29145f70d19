/*
 * Static file helpers for the app. They build folders under the app's external files dir "aibox/…"
 * and under the shared Movies/aibox folder, pull names and extensions out of paths and URLs, save
 * and rotate bitmaps, delete files, and copy input streams into files. Bitmap saves and downloads
 * are handed to one cached thread pool from getExecutor, which makes a new pool after shutdown.
 * Results come back through FileResultCallback, which gets the path on success or an empty string
 * on failure, or through DownloadCallback for the parameter-driven copy. Several helpers use
 * AppInitializer's current activity as their context.
 */
package com.privatro.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import app.app.AppInitializer;
import common.ContextHolder;
import download.ParamDownloadTask;
import android.media.ExifInterface;
import logging.Logger2;
import task.UrlDownloadTask;
import worker.BitmapWriteTask;

import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.mgr.UserManage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileUtils {
    /**
     * Shared by every async helper here. Read it through getExecutor, since the field may be null
     * or already shut down.
     */
    public static ExecutorService executor;

    /**
     * Returns the app-specific external folder aibox/subDir and creates it and its parents on
     * first use. For example, subDir "pic" gives <external files dir>/aibox/pic.
     */
    public static String getAiboxFilesDir(Context context, String subDir) {
        File externalFilesDir = ContextHolder.resolve(context).getExternalFilesDir("aibox/" + subDir);
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        return externalFilesDir.getPath();
    }

    /**
     * Builds <external storage>/Movies/aibox/subDir and creates it if missing. File collapses the
     * repeated separator that follows "aibox/".
     */
    public static String getAiboxMoviesDir(String subDir) {
        String path = Environment.getExternalStorageDirectory().getPath();
        String separator = File.separator;
        String moviesDir = path.concat(separator).concat("Movies/aibox/").concat(separator);
        File file = new File(moviesDir, subDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }

    // Recreates the shared pool if it was never created or has been shut down
    public static ExecutorService getExecutor() {
        ExecutorService executorService = executor;
        if (executorService == null || executorService.isShutdown() || executor.isTerminated()) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    public static String getFileExtension(String fileName) {
        // A dot at index 0 (a hidden name) or at the end gives no extension, e.g.
        // "a.png" → "png", ".rc" → "", "a." → "".
        int lastDot = fileName.lastIndexOf('.');
        return (lastDot <= 0 || lastDot >= fileName.length() + (-1)) ? "" : fileName.substring(lastDot + 1);
    }

    public static String getFileExtensionOrDefault(String fileName, String defaultExtension) {
        int lastDot = fileName.lastIndexOf('.');
        // Uses the same rule as getFileExtension but falls back to defaultExtension. For example,
        // ("a.", "png") gives "png" and ("b.jpg", "png") gives "jpg".
        return (lastDot <= 0 || lastDot >= fileName.length() + (-1)) ? defaultExtension : fileName.substring(lastDot + 1);
    }

    public static long getFileLength(String path) {
        return new File(path).length();
    }

    /**
     * Splits on the platform separator and returns the last piece. split drops trailing empty
     * strings, so "a/b/" gives "b", and an empty path gives "".
     */
    public static String getFileNameFromPath(String path) {
        String[] parts = path.split(File.separator + "");
        return parts[parts.length - 1];
    }

    /**
     * Cuts off any query string first, then takes the last path segment. For example,
     * "h/x/a.mp4?t=1" becomes "h/x/a.mp4" and then "a.mp4".
     */
    public static String getFileNameFromUrl(String url) {
        String separator = File.separator;
        String[] parts = url.split(separator + "");
        if (url.contains("?")) {
            parts = url.split("\\?")[0].split(separator + "");
        }
        return parts[parts.length - 1];
    }

    /**
     * Reads the "_data" column from the first row of the query. Returns "" when there is no cursor
     * or no row, and returns "" after an exception thrown before a value was read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String path = "";
        try {
            String[] projection = {"_data"};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                }
                cursor.close();
            }
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
    }

    public static String getPathFromUriWithAppContext(Uri uri) {
        return UriPathUtils.getFilePathFromUri(AppInitializer.getCurrentActivity(), uri);
    }

    /**
     * For example, picId "7" with subDir "pic" gives <files dir>/aibox/pic/pic_7.png.
     */
    public static String getPicFilePath(String picId, String subDir) {
        return getAiboxFilesDir(AppInitializer.getCurrentActivity(), subDir).concat(File.separator.concat("pic_" + picId + ".png"));
    }

    /**
     * Returns false for an empty path or a missing file. The test is strict, so a file of exactly
     * maxBytes is not larger.
     */
    public static boolean isFileLargerThan(long maxBytes, String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists() && getFileLength(path) > maxBytes;
    }

    /**
     * Overwrites the file at path with a PNG at full quality on the calling thread. The outcome is
     * only logged, so the caller gets no result.
     */
    public static void replaceBitmapFile(Bitmap bitmap, String path) {
        File file = new File(path);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            Logger2.logInfo("devuser \u56fe\u7247\u66ff\u6362\u6210\u529f");
        } catch (IOException e) {
            e.printStackTrace();
            Logger2.logInfo("devuser \u56fe\u7247\u66ff\u6362\u5931\u8d25");
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decodes sourcePath, turns it upright from its EXIF data and compresses it into a new file
     * named by the current milliseconds with the source extension. For example, "a.jpg" gives
     * <dir>/<millis>.jpg. Returns the target path it built.
     */
    public static String saveBitmapWithTimestamp(String sourcePath, String subDir) {
        String targetPath = getAiboxFilesDir(AppInitializer.getCurrentActivity(), subDir) + "/" + System.currentTimeMillis() + "." + getFileExtension(sourcePath);
        BitmapUtils.compressToFile(10000, rotateBitmapByExif(sourcePath, BitmapFactory.decodeFile(sourcePath)), targetPath);
        return targetPath;
    }

    /**
     * The callback runs on a pool thread, not on the caller's thread.
     */
    public static void saveBitmapAsync(Bitmap bitmap, FileResultCallback fileResultCallback, String path) {
        getExecutor().submit(new BitmapSaveTask(100, bitmap, fileResultCallback, path));
    }

    public static void saveBitmapAsyncToPath(Bitmap bitmap, FileResultCallback fileResultCallback, String path) {
        getExecutor().submit(new BitmapWriteTask(path, bitmap, fileResultCallback, 1));
    }

    public static boolean deleteDirectoryContents(File file) {
        File[] files;
        boolean allDeleted = true;
        if (!file.exists() || !file.isDirectory() || (files = file.listFiles()) == null) {
            return false;
        }
        for (File child : files) {
            if (child.isFile()) {
                allDeleted &= child.delete();
            } else if (child.isDirectory()) {
                allDeleted &= deleteDirectoryContents(child);
            }
        }
        return allDeleted;
    }

    public static void deleteFileIfExists(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    public static void downloadByParam(FileDownParam fileDownParam) {
        getExecutor().execute(new ParamDownloadTask(fileDownParam, 3));
    }

    public static void downloadFileToDir(String url, String dir) {
        // The file name comes from the URL's last segment, and no callback is given.
        downloadFileToPath(url, dir, getFileNameFromUrl(url), null);
    }

    public static void downloadFileToDirAsync(String url, String dir, String fileName, FileResultCallback fileResultCallback) {
        // Joins dir and fileName into one full path for ResponseRunnable.
        String path = dir.concat(File.separator).concat(fileName);
        getExecutor().submit(new ResponseRunnable(url, path, fileResultCallback, 0));
    }

    public static void downloadFileToPath(String url, String dir, String fileName, FileResultCallback fileResultCallback) {
        getExecutor().execute(new FileDownloadTask(url, dir, fileName, fileResultCallback, 0));
    }

    public static void downloadFileWithCallback(String url, String dir, FileResultCallback fileResultCallback) {
        getExecutor().execute(new UrlDownloadTask(url, dir, getFileNameFromUrl(url), fileResultCallback, 1));
    }

    /** The path of a file named name in the app files folder dir. */
    public static String buildPath(String name, String dir) {
        return getAiboxFilesDir(AppInitializer.getCurrentActivity(), dir) + File.separator + name;
    }

    public static boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }

    /**
     * Replaces dir/fileName with the stream's bytes, copied 1 KB at a time until read returns -1.
     * The return inside the try still runs the finally block, so the callback is told on both
     * success and failure. The input stream is not closed here.
     */
    public static void writeStreamToDirFile(String dir, String fileName, InputStream inputStream, FileResultCallback fileResultCallback) {
        File file = new File(dir, fileName);
        try {
            try {
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        fileOutputStream.close();
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
            }
        } finally {
            // A failed write was deleted above, so the callback gets an empty path, as a failed
            // request does.
            if (fileResultCallback != null) {
                // Locking on the callback makes onResult calls that share one callback, from these
                // copy helpers, run one at a time.
                synchronized (fileResultCallback) {
                    fileResultCallback.onResult(file.exists() ? file.getPath() : "");
                }
            }
        }
    }

    /**
     * Copies the stream to the out path of fileDownParam. Unlike the other copy helpers, it keeps
     * an existing file and truncates it instead of deleting it first. Success is reported from the
     * finally block, so it fires after the normal return.
     */
    public static void writeStreamToParamPath(Activity activity, FileDownParam fileDownParam, InputStream inputStream, DownloadCallback downloadCallback) {
        Context context = (Context) SharedSteps.requireNonNull(activity);
        File file = new File(fileDownParam.getOutPath());
        try {
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        fileOutputStream.close();
                        return;
                    } else {
                        fileOutputStream.write(buffer, 0, read);
                    }
                }
            } catch (Exception e) {
                Logger2.logError("dev downloadFileStreamPointPath_msg=" + e.getMessage());
                e.printStackTrace();
                if (downloadCallback != null) {
                    downloadCallback.onDownloadError(e.getMessage(), fileDownParam);
                    // Prevents the success callback below after an error was reported
                    downloadCallback = null;
                }
            }
        } finally {
            Logger2.logError("dev downloadFileStreamPointPath_success");
            if (downloadCallback != null) {
                downloadCallback.onDownloadSuccess(file.getPath());
            }
        }
    }

    /**
     * Does the same copy as writeStreamToDirFile but to a full path. A failure is also sent to
     * UserManage.reportLog as "downloadVideoStreamFail" with the URL-encoded message, and then the
     * partial file is deleted.
     */
    public static void writeStreamToFileReporting(String path, InputStream inputStream, FileResultCallback fileResultCallback) {
        File file = new File(path);
        try {
            try {
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        fileOutputStream.close();
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                UserManage.reportLog(AppInitializer.getCurrentActivity(), "downloadVideoStreamFail", "&msg=" + AppUtils.urlEncode(e.getMessage()));
                file.delete();
            }
        } finally {
            if (fileResultCallback != null) {
                synchronized (fileResultCallback) {
                    fileResultCallback.onResult(file.exists() ? file.getPath() : "");
                }
            }
        }
    }

    /**
     * Takes a folder and a file name instead of a full path, and otherwise works like
     * writeStreamToFileReporting, including the failure report.
     */
    public static void writeStreamToDirFileReporting(String dir, String fileName, InputStream inputStream, FileResultCallback fileResultCallback) {
        File file = new File(dir, fileName);
        try {
            try {
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        fileOutputStream.close();
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                UserManage.reportLog(AppInitializer.getCurrentActivity(), "downloadVideoStreamFail", "&msg=" + AppUtils.urlEncode(e.getMessage()));
                file.delete();
            }
        } finally {
            if (fileResultCallback != null) {
                synchronized (fileResultCallback) {
                    fileResultCallback.onResult(file.exists() ? file.getPath() : "");
                }
            }
        }
    }

    /**
     * In writeStreamToParamPath a non-null callback gets either onDownloadError or
     * onDownloadSuccess, never both.
     */
    public interface DownloadCallback {
        void onDownloadError(String message, FileDownParam fileDownParam);

        void onDownloadSuccess(String path);
    }

    /**
     * Gets the written file's path, or an empty string when the write failed.
     */
    public interface FileResultCallback {
        void onResult(String path);
    }

    /**
     * Reads the EXIF orientation at path and rotates the bitmap by 90, 180 or 270 degrees. Any
     * other orientation, including the mirrored ones, returns the bitmap unchanged. When a new
     * bitmap is made, the input is recycled, so callers must use only the returned one. If reading
     * EXIF fails, the input comes back as it was.
     */
    public static Bitmap rotateBitmapByExif(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Maps the orientation to degrees. For example, ORIENTATION_ROTATE_90 gives 90 and
            // ORIENTATION_NORMAL gives 0.
            int degrees = orientation != ExifInterface.ORIENTATION_ROTATE_180 ? orientation != ExifInterface.ORIENTATION_ROTATE_90 ? orientation != ExifInterface.ORIENTATION_ROTATE_270 ? 0 : 270 : 90 : 180;
            if (degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap may hand back the same object, so recycling is skipped in that case to
            // keep the returned bitmap usable.
            if (rotated != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return rotated;
        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        }
    }
}
