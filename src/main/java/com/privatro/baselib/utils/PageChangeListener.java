/*
 * Small file-caching helpers: a lazily created shared instance, a log line for non-VIP users, and
 * a check that a file exists and that its length reaches UserManage.videoMinSize.
 */
package com.privatro.baselib.utils;

import com.privatro.baselib.mgr.UserManage;

import java.util.ArrayList;

import logging.Logger2;

public final class PageChangeListener {

    public static PageChangeListener instance;

    public PageChangeListener() {
        new ArrayList<>();
    }

    public static void logNonVipSkip() {
        Logger2.e("fileQueue_非VIP用户不进行缓存资源文件");
    }

    public static PageChangeListener getInstance() {
        if (instance == null) {
            instance = new PageChangeListener();
        }
        return instance;
    }

    /**
     * The && stops at a missing file before its length is read.
     */
    public static boolean isCacheAllowed(String filepath) {
        return FileUtils.fileExists(filepath) && FileUtils.getFileLength(filepath) >= UserManage.videoMinSize;
    }
}
