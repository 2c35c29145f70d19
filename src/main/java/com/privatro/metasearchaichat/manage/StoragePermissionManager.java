/*
 * Provides one shared instance, created under double-checked locking, whose tipWindow field holds
 * the permission tip popup that ShowPermissionTipTask sets. It also has a static helper that opens
 * a video file in another app.
 */
package com.privatro.metasearchaichat.manage;

import android.app.Activity;
import android.util.Log;

import com.privatro.baselib.pop.PopPermissionTipWindow;
import com.privatro.baselib.utils.FileOpener;

import app.app.AppInitializer;

public final class StoragePermissionManager {

    // 使用volatile关键字确保多线程环境下的可见性
    public volatile static StoragePermissionManager INSTANCE;
    public PopPermissionTipWindow tipWindow;

    public static StoragePermissionManager getInstance() {
        if (INSTANCE == null) {
            synchronized (StoragePermissionManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new StoragePermissionManager();
                }
            }
        }
        return INSTANCE;
    }

    public static void openVideoByOtherApp(String path) {
        Activity activity = AppInitializer.getCurrentActivity();
        Log.d("wdc", "openByOther");
        FileOpener.openFile(activity, path, "video/*");
    }
}
