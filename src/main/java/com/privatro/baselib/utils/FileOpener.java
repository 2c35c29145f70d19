/*
 * Turns a local path into a content URI through FileProvider under the authority of the package
 * name plus ".fileprovider", then starts a view intent or a share chooser with read permission
 * granted. If no app can handle the intent, or the path can't be mapped, a toast is shown instead
 * of an exception.
 */
package com.privatro.baselib.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens or shares a local file with another app, through the app's ".fileprovider" FileProvider.
 */
public final class FileOpener {

    private FileOpener() {
    }

    private static Uri uriOf(Context context, String path) {
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured roots; both callers catch it.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    public static void openFile(Context context, String path, String mimeType) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uriOf(context, path), mimeType);
            // NEW_TASK lets a non-activity context, such as the application, start the viewer.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            // The toast tells the user that no app can open this file.
            Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    public static void open(Context context, String path, String mimeType) {
        openFile(context, path, mimeType);
    }

    public static void shareFile(Context context, String path, String mimeType) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(mimeType);
            intent.putExtra(Intent.EXTRA_STREAM, uriOf(context, path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, "分享");
            // The flag goes on the chooser because that is the intent actually started.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }
}
