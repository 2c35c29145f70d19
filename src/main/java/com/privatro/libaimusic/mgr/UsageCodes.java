package com.privatro.libaimusic.mgr;

import com.privatro.baselib.mgr.UserManage;

/**
 * Lyric length limits of the music screens. usageFeatureCode is copied from UserManage once, when
 * the class loads. UserManage has no minimum or switch-on maximum, and no caller or resource gives
 * their values, so 10 and 1000 stand in.
 */
public final class UsageCodes {
    /** Fewest lyric characters a song can be made from. */
    public static int usageTypeCode = 10;
    /** Most lyric characters while UserManage.isTgSwitchOn() is off. */
    public static int usageFeatureCode = UserManage.defaultPageSize;
    /** Most lyric characters while UserManage.isTgSwitchOn() is on. */
    public static int usageCountCode = 1000;
}
