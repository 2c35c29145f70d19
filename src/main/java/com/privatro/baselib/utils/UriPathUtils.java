/*
 * Turns a file or content Uri into a readable local file path. getFilePathFromUri is the entry
 * point: it takes file paths or storage-like paths directly, resolves document and MediaStore Uris
 * through the _data column with getDataColumn, or builds a Download-folder path. When no path is
 * found, it copies the content into the cache with copyUriToCache. Every candidate path is finally
 * checked to be a readable, non-empty file; a content Uri that fails that check is copied into the
 * cache instead. The class keeps no state.
 */
package com.privatro.baselib.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class UriPathUtils {
    /**
     * Returns the _data value of the first matching row. It returns null when the cursor is null,
     * has no rows, or an IllegalArgumentException occurs, including a missing _data column from
     * getColumnIndexOrThrow, which is rethrown after closing and caught below. Other exceptions
     * reach the caller.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {"_data"};
        try {
            Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null);
            if (cursor != null) {
                // On any error the cursor is closed and a failure while closing is kept as a
                // suppressed exception before rethrowing, the same closing behaviour
                // try-with-resources gives.
                try {
                    if (cursor.moveToFirst()) {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        cursor.close();
                        return path;
                    }
                } catch (Throwable error) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
                // Reached when the query returned no rows.
                cursor.close();
            }
        } catch (IllegalArgumentException error) {
            error.printStackTrace();
        }
        return null;
    }

    // Copies the content behind the uri into a temp file in the cache directory.
    public static String copyUriToCache(Context context, Uri uri) {
        File targetFile = null;
        try {
            String extension;
            // The display name is read only to pick the temp file's extension.
            Cursor displayNameCursor = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
            String originalName = null;
            if (displayNameCursor != null) {
                try {
                    if (displayNameCursor.moveToFirst()) {
                        int displayNameIndex = displayNameCursor.getColumnIndex("_display_name");
                        if (displayNameIndex >= 0) {
                            originalName = displayNameCursor.getString(displayNameIndex);
                        }
                    }
                } catch (Throwable error) {
                    try {
                        displayNameCursor.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
                displayNameCursor.close();
            }
            // Examples: "photo.jpg" gives ".jpg", "README" has no dot and gives ".tmp", and
            // "clip." ends in its dot (index 4 equals length − 1) and also gives ".tmp".
            if (TextUtils.isEmpty(originalName)) {
                extension = ".tmp";
            } else {
                int extensionDotIndex = originalName.lastIndexOf('.');
                extension = (extensionDotIndex < 0 || extensionDotIndex >= originalName.length() - 1)
                        ? ".tmp"
                        : originalName.substring(extensionDotIndex);
            }
            // createTempFile puts a unique part between the prefix and the extension. The file
            // exists from here on, so every failure path below must reach the delete at the end.
            targetFile = File.createTempFile("selected_image_", extension, context.getCacheDir());
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            try {
                FileOutputStream outputStream = new FileOutputStream(targetFile);
                try {
                    // This check runs after the output stream is opened, so the thrown exception
                    // closes that stream, reaches the outer catch and leads to deleting the empty
                    // temp file.
                    if (inputStream == null) {
                        throw new IllegalStateException("Unable to open selected image");
                    }

                    // Copies in 8 KiB chunks until read returns -1.
                    byte[] buffer = new byte[8192];
                    int readBytes;
                    while ((readBytes = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, readBytes);
                    }
                    outputStream.flush();
                } catch (Throwable error) {
                    try {
                        outputStream.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
                outputStream.close();
            } catch (Throwable error) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }

            // Here inputStream cannot be null, because a null stream would already have thrown
            // above.
            inputStream.close();
            // A zero-length copy counts as failure: it falls through to the deletion and returns
            // null.
            if (targetFile.length() > 0L) {
                return targetFile.getAbsolutePath();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        // Removes a partial or empty temp file left by any failed step.
        if (targetFile != null && targetFile.exists()) {
            targetFile.delete();
        }
        return null;
    }

    /**
     * Returns null for a null context or Uri. Otherwise the result is a verified readable file
     * path, a fresh cache copy for content Uris, or, for other schemes, whatever path was found.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        String filePath = null;
        if (context == null || uri == null) {
            return null;
        }
        // A file Uri's path is used as is; the readability check at the end still applies.
        if ("file".equals(uri.getScheme())) {
            filePath = uri.getPath();
        } else if ((uri.getPath() != null && (uri.getPath().startsWith("/storage") || uri.getPath().startsWith("/external_files"))) == true) {
            filePath = uri.getPath();
        } else {
            if ("content".equals(uri.getScheme())) {
                String contentPath = "";
                String downloadId;

                // Document Uris are resolved by authority: external storage, downloads or media.
                // Other authorities leave filePath null for the final fallback.
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                        // A document id such as "primary:DCIM/a.jpg" becomes <external
                        // storage>/DCIM/a.jpg. Ids for other volumes leave filePath null.
                        String[] split = DocumentsContract.getDocumentId(uri).split(":");
                        String type = split[0];
                        if ("primary".equalsIgnoreCase(type)) {
                            if (split.length > 1) {
                                filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                            } else {
                                filePath = Environment.getExternalStorageDirectory() + "/";
                            }
                        }
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        int enabledSetting = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
                        // Only a default or explicitly enabled downloads provider is queried.
                        if (enabledSetting == 0 || enabledSetting == 1) {
                            downloadId = DocumentsContract.getDocumentId(uri);
                            // An id such as "raw:/storage/emulated/0/Download/a.pdf" already holds
                            // the path, so only the prefix is stripped.
                            if (downloadId.startsWith("raw:")) {
                                filePath = downloadId.replaceFirst("raw:", "");
                            } else {
                                // An id such as "msf:42" is cut to "42" so it can be parsed as a
                                // download row id below.
                                if (downloadId.contains(":")) {
                                    String[] split = downloadId.split(":");
                                    if (split.length > 1) {
                                        downloadId = split[1];
                                    }
                                }
                                Uri downloadUri = Uri.parse("content://downloads/public_downloads");
                                Log.e("uritrace", "测试打印Uri: " + uri.toString());
                                try {
                                    // A non-numeric id leaves downloadUri null, so the column
                                    // lookup is skipped.
                                    downloadUri = ContentUris.withAppendedId(downloadUri, Long.parseLong(downloadId));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    downloadUri = null;
                                }
                                filePath = downloadUri == null ? null : getDataColumn(context, downloadUri, null, null);
                                // If the downloads table gave no path, one is built from the
                                // document's own relative path and display name under the Download
                                // folder.
                                if (filePath == null) {
                                    String relativePath = null;

                                    // The relative_path column is only queried on Android Q and
                                    // later. On older versions the prefix stays empty.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        String[] pathKeys = new String[]{"relative_path"};
                                        Cursor cursor = context.getContentResolver().query(uri, pathKeys, null, null, null);
                                        if (cursor != null) {
                                            try {
                                                if (cursor.moveToFirst()) {
                                                    int column = cursor.getColumnIndexOrThrow("relative_path");
                                                    relativePath = cursor.getString(column);
                                                }
                                                cursor.close();
                                            } catch (Throwable error) {
                                                try {
                                                    cursor.close();
                                                } catch (Throwable error2) {
                                                    error.addSuppressed(error2);
                                                }
                                                throw error;
                                            }
                                        }
                                    }

                                    String relativeFolderPath = "";
                                    if (relativePath != null) {
                                        relativeFolderPath = relativePath;
                                    }
                                    // The query and cursor handling match the relative_path lookup
                                    // above.
                                    String[] nameKeys = new String[]{"_display_name"};
                                    Cursor cursor = context.getContentResolver().query(uri, nameKeys, null, null, null);
                                    String displayName = null;
                                    if (cursor != null) {
                                        try {
                                            if (cursor.moveToFirst()) {
                                                int column = cursor.getColumnIndexOrThrow("_display_name");
                                                displayName = relativeFolderPath + cursor.getString(column);
                                            }
                                            cursor.close();
                                        } catch (Throwable error) {
                                            try {
                                                cursor.close();
                                            } catch (Throwable error2) {
                                                error.addSuppressed(error2);
                                            }
                                            throw error;
                                        }
                                    }

                                    // With no relative path, a name a.pdf gives <external
                                    // storage>/Download/a.pdf. If no display name is found,
                                    // filePath stays null and the final fallback copies the
                                    // content.
                                    if (displayName != null) {
                                        filePath = Environment.getExternalStorageDirectory().toString() + "/Download/" + displayName;
                                        // A built path that does not exist is replaced by a cache
                                        // copy.
                                        if (!new File(filePath).exists()) {
                                            filePath = copyUriToCache(context, uri);
                                        }
                                    }
                                }
                            }
                        }
                    } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // An id such as "image:123" queries the Images table with _id = 123. Types
                        // other than image, video or audio use the Files table. The id must
                        // contain a colon, or split[1] is out of range.
                        String[] split = DocumentsContract.getDocumentId(uri).split(":");
                        String type = split[0];
                        Uri mediaUri = MediaStore.Files.getContentUri("external");
                        if ("image".equals(type)) {
                            mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(type)) {
                            mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(type)) {
                            mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        String selection = "_id=?";
                        String[] selectionArgs = new String[]{split[1]};
                        filePath = getDataColumn(context, mediaUri, selection, selectionArgs);
                        if (filePath == null) {
                            filePath = copyUriToCache(context, uri);
                        }
                    }
                } else {
                    downloadId = uri.getPath();
                    if (downloadId != null) {
                        String[] parts = downloadId.split("/");
                        contentPath = parts[parts.length - 1];
                    }
                    String select1 = contentPath;
                    String[] args = new String[]{select1};
                    // Only Uris whose authority is MediaStore's "media" are looked up in the Files
                    // table; any other authority goes straight to a cache copy.
                    filePath = MediaStore.AUTHORITY.equals(uri.getAuthority())
                            ? getDataColumn(context, MediaStore.Files.getContentUri("external"), "_id=?", args)
                            : null;
                    if (filePath == null) {
                        filePath = copyUriToCache(context, uri);
                    }
                }
            }
            Log.e("uritrace", "getFilePathByUri_API19获取到的路径为：" + filePath);
        }
        // A candidate is accepted only if it is an existing, readable, non-empty regular file.
        if (!TextUtils.isEmpty(filePath)) {
            File f = new File(filePath);
            if (f.isFile() && f.canRead() && f.length() > 0) {
                return filePath;
            }
        }
        // A content Uri whose path failed the check is copied again. This can be a second copy
        // attempt if an earlier copy returned null. Other schemes return the unchecked path, which
        // may be null.
        return "content".equals(uri.getScheme()) ? copyUriToCache(context, uri) : filePath;
    }
}
