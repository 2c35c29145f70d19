/*
 * Gathers the stored OAID, the IMEI, the Android ID and the wlan0 MAC, caching each in
 * preferences, and derives a user code from the first usable one. getUserCode drives the flow: it
 * reads all four and returns the code UserManage already holds. Otherwise it picks a source
 * through resolveUserCode, hashes it with md5, saves the result on the user bean, and offers it as
 * the OAID when none is stored. Values read from the system rather than from cache are recorded
 * through UserManage.recordCollect.
 */
package com.privatro.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.privatro.baselib.mgr.UserManage;
import debug.DebugLog;
import logging.Logger2;
import prefs.PrefKeys;
import app.core.StringUtils;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class DeviceIdentifiers {

    /**
     * Static caches shared by the methods below. Once oaid is non-null, setDeviceOaid skips every
     * later call.
     */
    public static String oaid;
    public static String androidId;
    public static String imei;
    /**
     * Values that setDeviceOaid refuses to accept as an OAID.
     */
    public static final ArrayList invalidIds = new ArrayList<>(Arrays.asList(
            "0000000000000000",
            "00000000-0000-0000-0000-000000000000",
            "0000000000000000000000000000000000000000000000000000000000000000",
            "00000000000000000000000000000000"
    ));
    /**
     * Values that resolveUserCode refuses to use as an Android ID.
     */
    public static final ArrayList invalidAndroidIds = new ArrayList<>(Arrays.asList("0000000000000000"));

    /**
     * With useRandom set, the source becomes a random UUID and the tag becomes "uuid", so the code
     * cannot be reproduced. Otherwise the same source always gives the same code. The code is
     * reported, logged and saved on the user bean before it is returned.
     */
    public static String createUserCode(String sourceValue, String tag, boolean useRandom) {
        if (useRandom) {
            sourceValue = UUID.randomUUID().toString();
            tag = "uuid";
        }
        String userCode = md5("deepai" + sourceValue);
        UserManage.reportLogWithParams("createUserCode", userCode, SharedHelpers.join("&tag=", tag, "&extStr=", sourceValue));
        Log.d("wdc", "devmeng createUserId - " + tag + "=" + sourceValue);
        Log.d("wdc", "devmeng createUserId - " + userCode);
        UserManage.getUserBean().userCode = userCode;
        UserManage.saveUserBean();
        return userCode;
    }

    /**
     * Priority is OAID, then IMEI, then Android ID, then MAC, and the first non-empty one wins. If
     * the winner is "unknown", a random UUID is used instead of falling through: an empty oaid and
     * an imei of "unknown" give a random code tagged uuid. When all four are empty the code is
     * random.
     */
    public static String resolveUserCode(String oaid, String imei, String androidId, String macAddress) {
        if (!TextUtils.isEmpty(oaid)) {
            return createUserCode(oaid, "oaid", oaid.equals("unknown"));
        }
        if (!TextUtils.isEmpty(imei)) {
            return createUserCode(imei, "imei", imei.equals("unknown"));
        }
        if (!TextUtils.isEmpty(androidId) && !invalidAndroidIds.contains(androidId)) {
            return createUserCode(androidId, "androidid", androidId.equals("unknown"));
        }
        if (!TextUtils.isEmpty(macAddress)) {
            return createUserCode(macAddress, "mac", macAddress.equals("unknown"));
        }
        return createUserCode("", "", true);
    }

    public static String getAndroidId(Context context) {
        // A stored value wins. The system is queried only when nothing is stored, and an empty
        // string is returned when neither source has a value.
        androidId = SpConfig.getPrefs().getString("androidId", "");
        DebugLog.appendAndLog(StringUtils.newBuilder("getAndroidId 本地 _androidId -> "), androidId);
        if (androidId.isEmpty()) {
            try {
                androidId = Settings.System.getString(context.getContentResolver(), "android_id");
                SpConfig.getPrefs().edit().putString("androidId", androidId).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(androidId)) {
                androidId = "";
            }
            UserManage.recordCollect(UserManage.androidIdLabel, androidId);
            DebugLog.appendAndLog(new StringBuilder().append("getAndroidId 从系统获取 Android Id => "), androidId);
        }
        return androidId;
    }

    public static String getStoredOaid(Context context) {
        return context.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE).getString("diao", "");
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei2(Context context) {
        String imei2;
        // Uses the same "imei" preference key as getImeiOrFallback, so a value cached by either
        // method is returned here.
        imei2 = SpConfig.getPrefs().getString("imei", "");
        if (!imei2.isEmpty()) {
            return imei2;
        }
        try {
            imei2 = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            SpConfig.getPrefs().edit().putString("imei", imei2).apply();
        } catch (Throwable e) {
            // On failure imei2 still holds the empty cached value, so an empty string is stored
            // and returned.
            SpConfig.getPrefs().edit().putString("imei", imei2).apply();
        }
        return imei2;
    }

    public static String getImeiOrFallback(Context context) {
        // A null default separates "never resolved" from a cached empty string. Once resolution
        // has run, the stored value, even an empty one, is returned without querying again.
        imei = SpConfig.getPrefs().getString("imei", null);
        if (imei == null){
            try {
                imei = getImei2(context);
                if (TextUtils.isEmpty(imei)){
                    DeviceIdProvider provider = DeviceIdProvider.getInstance(context);
                    // With both slots present, slot 1 is used only when slot 0 is empty; otherwise
                    // the slot 0 value is used.
                    if(provider.imei2 != null){
                        if(TextUtils.isEmpty(provider.imei)){
                            imei = provider.imei2;
                        }else{
                            imei = provider.imei;
                        }
                    }else{
                        imei = provider.imei;
                    }
                }
            } catch (Throwable th){}

            if (TextUtils.isEmpty(imei)) {
                imei = "";
            }
            SpConfig.getPrefs().edit().putString("imei", imei).apply();
            UserManage.recordCollect(UserManage.imeiLabel, imei);
        }
        DebugLog.appendAndLog(StringUtils.newBuilder("getDevice getImei = "), imei);
        return imei;
    }

    public static String getMacAddress(Context context) {
        String mac = "";
        try {
            SharedPreferences sp = context.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE);
            mac = sp.getString(PrefKeys.macKey(), null);
            if (mac == null) {
                mac = getMacFromHardware();
                Logger2.debug("devmeng getMacAddress mac -> " + mac);
                if (mac != null) {
                    sp.edit().putString(PrefKeys.macKey(), mac).commit();
                }
                UserManage.recordCollect(UserManage.macLabel, mac);
            }
        } catch (Throwable th) {
        }
        return mac;
    }

    /* 将数组中的mac地址转化为字符串 */
    public static String getMacFromHardware() {//获取mac地址
        String mac = "";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                Logger2.debug("devmeng acsParams getMacFromHardware nif.getName:" + nif.getName());
                // Only the interface named wlan0 counts, and the loop returns at the first match.
                // The result is empty when wlan0 is absent, has no hardware address, or
                // enumeration fails.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    Logger2.debug("devmeng acsParams getMacFromHardware macBytes:" + b);
                    // %02X prints a byte as two unsigned uppercase hex digits, so 0x0A gives "0A"
                    // and -86 gives "AA". The trailing colon is dropped below, giving "0A:AA".
                    res1.append(String.format("%02X:", b));
                }
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                Logger2.debug("devmeng acsParams getMacFromHardware mac:" + res1);
                if (!TextUtils.isEmpty(res1.toString())) {
                    mac = res1.toString();
                }
                return mac;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String getUserCode(Context context) {
        String userCode;
        String oaid = getStoredOaid(context);
        String imei = getImeiOrFallback(context);
        String androidId = getAndroidId(context);
        String mac = getMacAddress(context);
        // An existing code wins. The four identifiers are still read first, so each one is cached
        // and recorded even when the code is already known.
        userCode = UserManage.getUserCode("initUserCode");
        Logger2.debug("user code -> " + userCode);
        if (TextUtils.isEmpty(userCode)) {
            userCode = resolveUserCode(oaid, imei, androidId, mac);
            UserManage.getUserBean().userCode = userCode;
            UserManage.saveUserBean();
            // With no stored OAID, the new user code is offered as the OAID and written under the
            // key getStoredOaid reads, so the next call sees it. Both callbacks do nothing.
            if (TextUtils.isEmpty(oaid)) {
                setDeviceOaid(context, userCode, new OaidCallback() {
                    @Override
                    public final void onSkipped() {
                    }

                    @Override
                    public final void onStored() {
                    }
                });
            }
        }
        return userCode;
    }

    /**
     * Returns the lowercase hex MD5 of the default-charset bytes, which is 32 characters long.
     * Empty input, or MD5 being unavailable, gives "". Each byte is masked with 255 and padded to
     * two digits, so 0x05 becomes "05" and -1 becomes "ff".
     */
    public static String md5(String paramString) {
        String returnStr = "";
        if (TextUtils.isEmpty(paramString)) {
            return returnStr;
        } else {
            try {
                MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
                byte[] p = localMessageDigest.digest(paramString.getBytes());
                int num = p.length;

                for (int i = 0; i < num; ++i) {
                    byte aP = p[i];
                    int b = aP & 255;

                    String hexByte;
                    for (hexByte = Integer.toHexString(b); hexByte.length() < 2; hexByte = "0" + hexByte) {
                    }

                    returnStr = returnStr + hexByte;
                }

                return returnStr;
            } catch (NoSuchAlgorithmException ex) {
                ex.printStackTrace();
                return returnStr;
            }
        }
    }

    public interface OaidCallback {
        void onSkipped();

        void onStored();
    }

    public static void setDeviceOaid(Context context, String oaid, OaidCallback callback) {
        Logger2.debug(StringUtils.newBuilder("devmeng setDeviceID theOAID -> ").append(DeviceIdentifiers.oaid).toString());
        Logger2.debug("devmeng setDeviceID oaid -> " + oaid);
        // Only the first valid value per process gets past this check. Empty values and entries in
        // invalidIds go to onSkipped.
        if (DeviceIdentifiers.oaid == null && !TextUtils.isEmpty(oaid) && !invalidIds.contains(oaid)) {
            DeviceIdentifiers.oaid = oaid;
            String maskedOaid = oaid;
            try {
                // Keeps the first and last four characters around a fixed mask. A value shorter
                // than four characters throws here and is recorded unmasked.
                maskedOaid = oaid.substring(0, 4) + "*********" + oaid.substring(oaid.length() - 4);
            } catch (Exception e) {
                e.printStackTrace();
            }
            UserManage.recordCollect(UserManage.oaidLabel, maskedOaid);
            // An already stored value is never overwritten, and in that case neither callback
            // runs.
            if (!TextUtils.isEmpty(getStoredOaid(context))) {
                return;
            }
            Logger2.info("wdc setDeviceID OAID5:" + oaid);
            // commit writes synchronously, so getStoredOaid can read the value before onStored
            // runs.
            context.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE).edit().putString("diao", oaid).commit();
            callback.onStored();
            return;
        }
        callback.onSkipped();
    }
}
