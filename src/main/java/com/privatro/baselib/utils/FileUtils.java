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

/**
 * File helpers; downloads and saves run on a shared cached thread pool.
 */
public final class FileUtils {
    public static ExecutorService executor;

    public static String getAiboxFilesDir(Context context, String str) {
        // getExternalFilesDir returns null when external storage is unavailable, and the exists()
        // call then throws.
        File externalFilesDir = ContextHolder.resolve(context).getExternalFilesDir("aibox/" + str);
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        return externalFilesDir.getPath();
    }

    public static String getAiboxMoviesDir(String str) {
        String path = Environment.getExternalStorageDirectory().getPath();
        String str2 = File.separator;
        // Produces a doubled separator, e.g. "/storage/x" + "/Movies/aibox/" + "/", which File
        // normalizes.
        String moviesDir = path.concat(str2).concat("Movies/aibox/").concat(str2);
        File file = new File(moviesDir, str);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }

    // Recreates the shared pool if it was never created or has been shut down
    public static ExecutorService getExecutor() {
        ExecutorService executorService = executor;
        // Creating a new pool is not synchronized, so two threads racing here can each create a
        // pool.
        if (executorService == null || executorService.isShutdown() || executor.isTerminated()) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    public static String getFileExtension(String str) {
        // A dot at index 0 (a hidden name) or at the end gives no extension, e.g.
        // "a.png" → "png", ".rc" → "", "a." → "".
        int lastDot = str.lastIndexOf('.');
        return (lastDot <= 0 || lastDot >= str.length() + (-1)) ? "" : str.substring(lastDot + 1);
    }

    public static String getFileExtensionOrDefault(String str, String str2) {
        int lastDot = str.lastIndexOf('.');
        return (lastDot <= 0 || lastDot >= str.length() + (-1)) ? str2 : str.substring(lastDot + 1);
    }

    public static long getFileLength(String str) {
        return new File(str).length();
    }

    public static String getFileNameFromPath(String str) {
        // String.split takes a regex; "/" is a literal, so this works with the Android separator.
        String[] parts = str.split(File.separator + "");
        // A trailing separator is dropped by split, so "dir/a/" gives "a".
        return parts[parts.length - 1];
    }

    public static String getFileNameFromUrl(String str) {
        String str2 = File.separator;
        String[] parts = str.split(str2 + "");
        if (str.contains("?")) {
            parts = str.split("\\?")[0].split(str2 + "");
        }
        return parts[parts.length - 1];
    }

    public static String getPathFromUri(Context context, Uri uri) {
        String string = "";
        try {
            // "_data" is the MediaStore file path column. An empty string is returned when there
            // is no row, the cursor is null, or the query fails.
            String[] projection = {"_data"};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                }
                cursor.close();
            }
            return string;
        } catch (Exception e) {
            e.printStackTrace();
            return string;
        }
    }

    public static String getPathFromUriWithAppContext(Uri uri) {
        return UriPathUtils.getFilePathFromUri(AppInitializer.getCurrentActivity(), uri);
    }

    public static String getPicFilePath(String str, String str2) {
        // Example: getPicFilePath("7", "img") gives "<files>/aibox/img/pic_7.png".
        return getAiboxFilesDir(AppInitializer.getCurrentActivity(), str2).concat(File.separator.concat("pic_" + str + ".png"));
    }

    public static boolean isFileLargerThan(long j, String str) {
        // Empty or missing paths count as not larger.
        return !TextUtils.isEmpty(str) && new File(str).exists() && getFileLength(str) > j;
    }

    public static void replaceBitmapFile(Bitmap bitmap, String str) {
        File file = new File(str);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            // The log message is shown as an escaped string and is kept byte-for-byte.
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

    public static String saveBitmapWithTimestamp(String str, String str2) {
        // The name is the current millisecond time; two calls in the same millisecond into the
        // same folder produce the same name.
        String string = getAiboxFilesDir(AppInitializer.getCurrentActivity(), str2) + "/" + System.currentTimeMillis() + "." + getFileExtension(str);
        // A file that cannot be decoded gives null from decodeFile, and rotateBitmapByExif passes
        // that null on.
        BitmapUtils.compressToFile(10000, rotateBitmapByExif(str, BitmapFactory.decodeFile(str)), string);
        return string;
    }

    public static void saveBitmapAsync(Bitmap bitmap, FileResultCallback fileResultCallback, String str) {
        getExecutor().submit(new BitmapSaveTask(100, bitmap, fileResultCallback, str));
    }

    public static void saveBitmapAsyncToPath(Bitmap bitmap, FileResultCallback fileResultCallback, String str) {
        getExecutor().submit(new BitmapWriteTask(str, bitmap, fileResultCallback, 1));
    }

    public static boolean deleteDirectoryContents(File file) {
        File[] files;
        boolean allDeleted = true;
        // Returns false for a missing path, a non-directory, or an unreadable listing.
        // Subdirectories are emptied but not removed.
        if (!file.exists() || !file.isDirectory() || (files = file.listFiles()) == null) {
            return false;
        }
        for (File child : files) {
            if (child.isFile()) {
                // Non-short-circuit &= keeps deleting after a failure and reports false if any
                // delete failed.
                allDeleted &= child.delete();
            } else if (child.isDirectory()) {
                allDeleted &= deleteDirectoryContents(child);
            }
        }
        return allDeleted;
    }

    public static void deleteFileIfExists(String str) {
        File file = new File(str);
        if (file.exists()) {
            file.delete();
        }
    }

    public static void downloadByParam(FileDownParam fileDownParam) {
        getExecutor().execute(new ParamDownloadTask(fileDownParam, 3));
    }

    public static void downloadFileToDir(String str, String str2) {
        downloadFileToPath(str, str2, getFileNameFromUrl(str), null);
    }

    public static void downloadFileToDirAsync(String str, String str2, String str3, FileResultCallback fileResultCallback) {
        String path = str2.concat(File.separator).concat(str3);
        getExecutor().submit(new ResponseRunnable(str, path, fileResultCallback, 0));
    }

    public static void downloadFileToPath(String str, String str2, String str3, FileResultCallback fileResultCallback) {
        getExecutor().execute(new FileDownloadTask(str, str2, str3, fileResultCallback, 0));
    }

    public static void downloadFileWithCallback(String str, String str2, FileResultCallback fileResultCallback) {
        getExecutor().execute(new UrlDownloadTask(str, str2, getFileNameFromUrl(str), fileResultCallback, 1));
    }

    /** The path of a file named name in the app files folder dir. */
    public static String buildPath(String name, String dir) {
        return getAiboxFilesDir(AppInitializer.getCurrentActivity(), dir) + File.separator + name;
    }

    public static boolean fileExists(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return new File(str).exists();
    }

    public static void writeStreamToDirFile(String str, String str2, InputStream inputStream, FileResultCallback fileResultCallback) {
        File file = new File(str, str2);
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
                        // The stream is closed only on success; on an exception it stays open.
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
                synchronized (fileResultCallback) {
                    fileResultCallback.onResult(file.exists() ? file.getPath() : "");
                }
            }
        }
    }

    public static void writeStreamToParamPath(Activity activity, FileDownParam fileDownParam, InputStream inputStream, DownloadCallback downloadCallback) {
        Context context = (Context) android.support.v4.media.b_2.a(activity);
        File file = new File(fileDownParam.getOutPath());
        try {
            try {
                // The file is not deleted first. An existing longer file keeps its trailing bytes
                // past the newly written data.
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
            // Logged in every case, including after an error.
            Logger2.logError("dev downloadFileStreamPointPath_success");
            if (downloadCallback != null) {
                downloadCallback.onDownloadSuccess(file.getPath());
            }
        }
    }

    /**
     * Same as writeStreamToDirFile, but a failure is also sent as a report before the callback
     * runs.
     */
    public static void writeStreamToFileReporting(String str, InputStream inputStream, FileResultCallback fileResultCallback) {
        File file = new File(str);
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

    public static void writeStreamToDirFileReporting(String str, String str2, InputStream inputStream, FileResultCallback fileResultCallback) {
        File file = new File(str, str2);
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

    public interface DownloadCallback {
        void onDownloadError(String str, FileDownParam fileDownParam);

        void onDownloadSuccess(String str);
    }

    public interface FileResultCallback {
        void onResult(String str);
    }

    public static Bitmap rotateBitmapByExif(String str, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            int orientation = new ExifInterface(str).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // EXIF orientation 3 → 180°, 6 → 90°, 8 → 270°; every other value, mirrored ones
            // included, leaves the bitmap unrotated.
            int degrees = orientation != ExifInterface.ORIENTATION_ROTATE_180 ? orientation != ExifInterface.ORIENTATION_ROTATE_90 ? orientation != ExifInterface.ORIENTATION_ROTATE_270 ? 0 : 270 : 90 : 180;
            if (degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap may return the same instance, and recycling it then would destroy the
            // result. So the source is recycled only when a new bitmap came back.
            if (rotated != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return rotated;
        } catch (Exception e) {
            e.printStackTrace();
            // On a read failure the unrotated bitmap is returned.
            return bitmap;
        }
    }
}
