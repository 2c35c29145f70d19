package com.privatro.baselib.utils;

import java.io.File;

import logging.Logger2;

/**
 * Decides whether a downloaded copy of a remote file may be used instead of streaming it: only a
 * complete (non-empty) file that is there counts.
 */
public final class FileCacheManager {
    public static volatile FileCacheManager instance;

    public static FileCacheManager getInstance() {
        if (instance == null) {
            synchronized (FileCacheManager.class) {
                if (instance == null) {
                    instance = new FileCacheManager();
                }
            }
        }
        return instance;
    }

    /** Whether the cached file at path is there and not empty. */
    public static boolean isCacheAllowed(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    public static boolean isFileExists(String path) {
        return isCacheAllowed(path);
    }

    /** Notes that the remote address is streamed because no cached copy can be used. */
    public static void logNonVipSkip() {
        Logger2.debug("缓存文件不可用，使用网络地址播放");
    }

    /**
     * Notes that a file is missing from the cache; the callers give no address, so it is streamed
     * from its URL this time.
     */
    public static void download() {
        Logger2.debug("缓存文件不存在，本次使用网络地址");
    }
}
