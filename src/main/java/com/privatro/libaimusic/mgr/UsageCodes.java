package com.privatro.libaimusic.mgr;

import com.privatro.baselib.mgr.UserManage;

/**
 * Copies the values from UserManage once, when the class loads. Later changes to those fields are
 * not seen here.
 */
public final class UsageCodes {
    public static int usageTypeCode = UserManage.minTextLength;
    public static int usageFeatureCode = UserManage.defaultPageSize;
    public static int usageCountCode = UserManage.thresholdValue;
}
