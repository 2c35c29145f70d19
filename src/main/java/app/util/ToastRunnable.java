package app.util;

import android.widget.Toast;

import app.elvolia.PptDownloadCallback;

/**
 * Shows the toast chosen by kind for its target, with one argument.
 */
public final class ToastRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ToastRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                // A PPT download failed: the toast names the file.
                Toast.makeText(((PptDownloadCallback) target).activity, arg + " 下载失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
