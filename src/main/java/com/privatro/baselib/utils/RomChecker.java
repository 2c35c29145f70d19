package com.privatro.baselib.utils;

import android.os.Build;

/**
 * Whether the system's own light status bar flags can be used (Android 6.0 and later), so no ROM
 * specific route is needed.
 */
public final class RomChecker {

    private RomChecker() {
    }

    public static boolean isStandardRom() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
