package com.privatro.baselib.mgr;

import java.util.ArrayList;

/**
 * Process-wide registry of the audio play views, so a click on one can reset the icons of the
 * others. Created lazily by its first user.
 */
public final class PendingItemManager {
    public static volatile PendingItemManager instance;
    public final ArrayList audioViews = new ArrayList();
}
