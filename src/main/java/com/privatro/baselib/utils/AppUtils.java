/*
 * Exposes AppConfig's helpers under further names through inheritance, and adds a few helpers of
 * its own: a province picker dialog, soft-keyboard hiding, a debounced click check, a main-thread
 * check and a map builder. Most public methods here are one-line delegations, so behaviour such as
 * URL encoding, date parsing and network checks lives in AppConfig. Static state is shared across
 * the process: cacheStore, sharedList, umengChannel and lastClickTime. lastClickTime is read and
 * rewritten by isFastClick on every call.
 */
package com.privatro.baselib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import app.app.AppInitializer;
import com.privatro.baselib.entities.CityJsonBean;
import com.privatro.baselib.entities.PictureExampleResultBean;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.NetworkInterface;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import logging.Logger2;
import org.json.JSONArray;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;
import android.content.pm.ApplicationInfo;
import java.util.HashMap;
import app.download.TextResultCallback;

/**
 * AppConfig's helpers under the name most callers use, and the few more that callers ask for.
 * showCityPicker stands in for AppConfig's own, which is still in AppConfig.2.java (it needs the
 * picker library).
 */
public final class AppUtils extends AppConfig {


    /** Receives the picture path chosen by TakePhotoActivity / ChatPicCropActivity. */
    public static TextResultCallback cacheStore;

    public static ArrayList sharedList = new ArrayList();

    /**
     * Read once when the class is initialised, so it keeps that first value; getChannel calls
     * getUmengChannel again on each call.
     */
    public static String umengChannel = getUmengChannel();

    /**
     * Starts at 0, so the first isFastClick call compares against boot time and returns false. One
     * value serves all callers, so taps on two different buttons 300 ms apart also count as fast.
     */
    private static long lastClickTime;

    private static final String[] PROVINCES = {"北京", "天津", "上海", "重庆", "河北", "山西", "辽宁", "吉林", "黑龙江",
            "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "海南", "四川", "贵州", "云南",
            "陕西", "甘肃", "青海", "台湾", "内蒙古", "广西", "西藏", "宁夏", "新疆", "香港", "澳门"};

    /** Lets the user pick a province; the listener gets it, with an empty city. */
    public static void showCityPicker(Context context, CityPickListener listener) {
        // Tapping a row of a setItems list also dismisses the dialog, and which is the row's index
        // into PROVINCES.
        new android.app.AlertDialog.Builder(context)
                .setItems(PROVINCES, (dialog, which) -> {
                    // With a null listener the dialog still closes but the choice is dropped; the
                    // city passed on is always empty.
                    if (listener != null) {
                        listener.onPick(PROVINCES[which], "");
                    }
                })
                .show();
    }

    public static int parseInt(Object value) {
        return toInt(value);
    }

    public static String encode(Object text) {
        // A null stays null instead of becoming the text "null" through String.valueOf;
        // encodeValue and encodeText below do exactly the same.
        return urlEncode(text == null ? null : String.valueOf(text));
    }

    public static String encodeValue(Object text) {
        return urlEncode(text == null ? null : String.valueOf(text));
    }

    public static String encodeText(Object text) {
        return urlEncode(text == null ? null : String.valueOf(text));
    }

    public static void hideSoftInput(View view) {
        // The service lookup can return null, and then only the focus is cleared.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Clearing focus as well takes the cursor out of the view after the keyboard is hidden.
        view.clearFocus();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static String getChannel() {
        return getUmengChannel();
    }

    public static HashMap newSingleEntryMap(String key, String value) {
        // A new mutable raw map on every call, holding one entry.
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static String concatWithInt(String prefix, int number) {
        // Plain concatenation, e.g. ("item", 3) gives "item3".
        return prefix + number;
    }

    public static boolean isMainThread() {
        // On a thread without a looper myLooper() is null, so the result is false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** True when called again within half a second. */
    public static boolean isFastClick() {
        // elapsedRealtime is counted from boot and is not moved by wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500L;
        // Updated even when the click is fast, so steady taps at 1000, 1400 and 1800 ms make the
        // second and third both fast, measured from the previous tap.
        lastClickTime = now;
        return fast;
    }

    public static int toStyleCode(Integer videoStyle) {
        // Null maps to 0; any other value is unboxed as is.
        return videoStyle == null ? 0 : videoStyle;
    }

    public static String getImageRatio(String path) {
        return getAspectRatio(path);
    }

    public static boolean isWxInstalled(Context context) {
        return isWeChatInstalled(context);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The common request parameters, as the acsparam value. */
    public static String getRequestParam() {
        // The hex-encoded common parameters, not URL-encoded; AcsParamUtils.getAcsParam gives the
        // URL-encoded form.
        return AcsParamProvider.getEncryptedParams();
    }

    /** Playback is blocked when there is no network. */
    public static boolean isPlaybackBlocked() {
        // Uses the application context from AppInitializer, so it needs no caller context.
        return !isNetworkAvailable(AppInitializer.getContext());
    }

    public static long dateTimeConvertToMillis(String dateTime) {
        return parseDateTime(dateTime);
    }

    public static boolean isActivityFinished(Activity activity) {
        return isActivityGone(activity);
    }

    public static boolean saveImageToGallery(Context context, String path) {
        return saveMediaFile(context, path);
    }
}
