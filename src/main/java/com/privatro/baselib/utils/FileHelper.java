package com.privatro.baselib.utils;

import android.app.Activity;

import java.io.File;

/**
 * Checks a file before it is handed on: the callback gets the path when the file is there, or ""
 * when it is not.
 */
public final class FileHelper {

    private FileHelper() {
    }

    public static void processFile(Activity activity, String path, FileUtils.FileResultCallback callback) {
        callback.onResult(new File(path).isFile() ? path : "");
    }
}
