/*
 * Static getters and setters over the private "sp_config" SharedPreferences of the application
 * context, one key per value, each returning a fixed default when the key is absent. Setters that
 * use commit write to disk before returning and drop its boolean result. Setters that use apply
 * return at once and write in the background. getInstance lazily creates a shared instance, though
 * every accessor here is static.
 */
package com.privatro.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.app.AppInitializer;

public final class SpConfig {
    public static volatile SpConfig instance;

    /**
     * Double-checked locking; the volatile field keeps another thread from seeing a half-built
     * instance.
     */
    public static SpConfig getInstance() {
        if (instance == null) {
            synchronized (SpConfig.class) {
                if (instance == null) {
                    instance = new SpConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Needs AppInitializer.application to be set before first use; the framework returns the same
     * SharedPreferences object for a given name, so calling this on each access does not reopen
     * the file.
     */
    public static SharedPreferences getPrefs() {
        return AppInitializer.application.getApplicationContext()
                .getSharedPreferences("sp_config", Context.MODE_PRIVATE);
    }

    public static void setLastCreatePictureType(int type) {
        getPrefs().edit()
                .putInt("RECORD_LAST_CREATE_PICTURE_TYPE", type)
                .commit();
    }

    public static int getLastCreatePictureType() {
        return getPrefs().getInt("RECORD_LAST_CREATE_PICTURE_TYPE", 0);
    }

    public static void setLastVideoTaskSet(String lastVideoTaskSet) {
        getPrefs().edit()
                .putString("RECORD_LAST_VIDEO_TASK_SET", lastVideoTaskSet)
                .commit();
    }

    public static String getLastVideoTaskSet() {
        return getPrefs().getString("RECORD_LAST_VIDEO_TASK_SET", "");
    }


    /**
     * Only ever stores true; nothing in this class clears the flag.
     */
    public static void setStorePermissionDenied() {
        getPrefs().edit()
                .putBoolean("STORE_PERMISSION_DENIED", true)
                .apply();
    }

    /**
     * Returns a boxed value that is never null, defaulting to false.
     */
    public static Boolean isStorePermissionDenied() {
        return getPrefs().getBoolean("STORE_PERMISSION_DENIED", false);
    }

    public static void setStoreRecordPermissionDenied() {
        getPrefs().edit()
                .putBoolean("STORE_PERMISSION_RECORD_DENIED", true)
                .apply();
    }

    public static Boolean isStoreRecordPermissionDenied() {
        return getPrefs().getBoolean("STORE_PERMISSION_RECORD_DENIED", false);
    }

    public static void setImgUploadNum(int imgUploadNum) {
        getPrefs().edit()
                .putInt("img_upload_num", imgUploadNum)
                .commit();
    }

    public static void setImgVideoMakeNum(int imgVideoMakeNum) {
        getPrefs().edit()
                .putInt("img_video_make_num", imgVideoMakeNum)
                .commit();
    }

    public static long getRegisterTimeMillis() {
        return getPrefs().getLong("register_time_millis", 0);
    }

    public static void setUserLocation(boolean userLocation) {
        getPrefs().edit()
                .putBoolean("user_location", userLocation)
                .apply();
    }

    /** The stored machine status; 0 until one is stored. */
    public static int getMacStatus() {
        return getPrefs().getInt("mac_status", 0);
    }

    public static int getUserState() {
        // -1 when no state has been stored.
        return getPrefs().getInt("user_state", -1);
    }

    public static void setUserState(int state) {
        getPrefs().edit()
                .putInt("user_state", state)
                .apply();
    }


    public static void setUserVipType(int vipType) {
        getPrefs().edit()
                .putInt("SP_KEY_USER_VIP_TYPE", vipType)
                .apply();
    }

    /**
     * Appends entry to a "|"-separated list without checking for duplicates: from empty it gives
     * "b", from "a" it gives "a|b", and from "a|" it gives "a|b" without doubling the separator.
     */
    public static void addVideoWatchState(String entry) {
        String stored = getPrefs().getString("VIDEOWATCHSTATE", "");
        if (TextUtils.isEmpty(stored)) {
            getPrefs().edit()
                    .putString("VIDEOWATCHSTATE", entry)
                    .apply();
        } else {
            if (stored.endsWith("|")) {
                getPrefs().edit()
                        .putString("VIDEOWATCHSTATE", stored + entry)
                        .apply();
            } else {
                getPrefs().edit()
                        .putString("VIDEOWATCHSTATE", stored + "|" + entry)
                        .apply();
            }
        }
    }

    public static String getXinTongYuanOaid() {
        return getPrefs().getString("XIN_TONG_YUAN_OAID", "");
    }

    public static void setLastHistoryPagerId(int pagerId) {
        // The int is stored as a String, so reading this key needs getString; getInt on it would
        // throw ClassCastException.
        getPrefs().edit()
                .putString("lastHistoryPagerId", pagerId + "")
                .apply();
    }

    public static int getShortDramaExtendData(int shortDramaId) {
        // Each drama id has its own key, so id 42 uses "42_short_drama_extend_data"; returns 0
        // when unset.
        return getPrefs().getInt(shortDramaId + "_short_drama_extend_data", 0);
    }

    public static void setShortDramaExtendData(int shortDramaId, int data) {
        getPrefs().edit()
                .putInt(shortDramaId + "_short_drama_extend_data", data)
                .commit();
    }

    public static int getAudit(int audit) {
        // The argument is only the default returned when "audit" has never been stored.
        return getPrefs().getInt("audit", audit);
    }

    public static void setRecordDrawCount(int count) {
        getPrefs().edit().putInt("RECORD_DRAW_COUNT", count).apply();
    }

    public static String getLastDrawId() {
        return getPrefs().getString("RECORD_LAST_DRAWID", "");
    }
}
