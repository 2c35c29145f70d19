package com.privatro.baselib.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.privatro.baselib.entities.PictureExampleResultBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.app.AppInitializer;
import app.download.TextResultCallback;

/**
 * Small app-wide helpers: number parsing, text encoding, network state, keyboard, screen size,
 * version and channel, and saving media to the gallery.
 */
public final class AppUtils {

    /** Receives the picture path chosen by TakePhotoActivity / ChatPicCropActivity. */
    public static TextResultCallback cacheStore;
    public static List<PictureExampleResultBean> pictureExamples;
    /** Recommendations already shown, so the star popup does not repeat them. */
    public static ArrayList cachedList = new ArrayList();
    public static ArrayList sharedList = new ArrayList();
    public static String umengChannel = getUmengChannel();

    private static long lastClickTime;

    /** Receives the picked province and city. */
    public interface CityPickListener {
        void onPick(String province, String city);
    }

    private AppUtils() {
    }

    private static final String[] PROVINCES = {"北京", "天津", "上海", "重庆", "河北", "山西", "辽宁", "吉林", "黑龙江",
            "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "海南", "四川", "贵州", "云南",
            "陕西", "甘肃", "青海", "台湾", "内蒙古", "广西", "西藏", "宁夏", "新疆", "香港", "澳门"};

    /** Lets the user pick a province; the listener gets it, with an empty city. */
    public static void showCityPicker(Context context, CityPickListener listener) {
        new android.app.AlertDialog.Builder(context)
                .setItems(PROVINCES, (dialog, which) -> {
                    if (listener != null) {
                        listener.onPick(PROVINCES[which], "");
                    }
                })
                .show();
    }

    public static BigDecimal toBigDecimal(Object value) {
        try {
            return new BigDecimal(String.valueOf(value).trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    public static int toInt(Object value) {
        try {
            return new BigDecimal(String.valueOf(value).trim()).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseInt(Object value) {
        return toInt(value);
    }

    public static long toLong(Object value) {
        try {
            return new BigDecimal(String.valueOf(value).trim()).longValue();
        } catch (Exception e) {
            return 0L;
        }
    }

    public static String urlEncode(Object text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(String.valueOf(text), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(text);
        }
    }

    public static String encode(Object text) {
        return urlEncode(text);
    }

    public static String encodeValue(Object text) {
        return urlEncode(text);
    }

    public static String encodeText(Object text) {
        return urlEncode(text);
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * True when there is no network; then the user is told so.
     */
    public static boolean checkNetworkAndNotify() {
        Context context = AppInitializer.getContext();
        if (isNetworkAvailable(context)) {
            return false;
        }
        if (context != null) {
            Toast.makeText(context, "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /** Milliseconds as mm:ss. */
    public static String formatMinuteSecond(long millis) {
        return formatMinutesSeconds(millis / 1000L);
    }

    /** Seconds as mm:ss. */
    public static String formatMinutesSeconds(long seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Milliseconds as mm:ss, or hh:mm:ss from one hour on. */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000L;
        if (seconds >= 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
        }
        return formatMinutesSeconds(seconds);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** The channel that the manifest's UMENG_CHANNEL meta-data names. */
    public static String getUmengChannel() {
        Context context = AppInitializer.application;
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return String.valueOf(channel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getChannel() {
        return getUmengChannel();
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** 1: the phone's brand, 2: its model. */
    public static String getPhoneBrandOrModel(int which) {
        return which == 1 ? Build.BRAND : Build.MODEL;
    }

    /** "yyyy-MM-dd HH:mm:ss" as epoch milliseconds, 0 when it does not parse. */
    public static long dateTimeConvertToMillis(String dateTime) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTime);
            return date == null ? 0L : date.getTime();
        } catch (Exception e) {
            return 0L;
        }
    }

    /** Today as yyyyMMdd. */
    public static int todayDateInt() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
    }

    public static String numberToChinese(int number) {
        String[] digits = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        if (number < 0) {
            return "负" + numberToChinese(-number);
        }
        if (number < 10) {
            return digits[number];
        }
        if (number < 20) {
            return "十" + (number % 10 == 0 ? "" : digits[number % 10]);
        }
        if (number < 100) {
            return digits[number / 10] + "十" + (number % 10 == 0 ? "" : digits[number % 10]);
        }
        return String.valueOf(number);
    }

    public static HashMap newSingleEntryMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static String concatWithInt(String prefix, int number) {
        return prefix + number;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** True when called again within half a second. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500L;
        lastClickTime = now;
        return fast;
    }

    public static boolean isActivityFinished(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static int toStyleCode(Integer videoStyle) {
        return videoStyle == null ? 0 : videoStyle;
    }

    /** An image's width:height, reduced, e.g. "16:9". */
    public static String getAspectRatio(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int w = options.outWidth;
        int h = options.outHeight;
        if (w <= 0 || h <= 0) {
            return "1:1";
        }
        int a = w;
        int b = h;
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        return (w / a) + ":" + (h / a);
    }

    public static String getImageRatio(String path) {
        return getAspectRatio(path);
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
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
        return AcsParamProvider.getEncryptedParams();
    }

    /** Playback is blocked when there is no network. */
    public static boolean isPlaybackBlocked() {
        return !isNetworkAvailable(AppInitializer.getContext());
    }

    public static boolean saveImageToGallery(Context context, String path) {
        return copyToMediaStore(context, path, false) != null;
    }

    /** Saves an image or video file to the gallery by its file name's ending. */
    public static boolean saveMediaFile(Context context, String path) {
        String lower = path == null ? "" : path.toLowerCase(Locale.ROOT);
        boolean video = lower.endsWith(".mp4") || lower.endsWith(".mov") || lower.endsWith(".3gp");
        return copyToMediaStore(context, path, video) != null;
    }

    private static Uri copyToMediaStore(Context context, String path, boolean video) {
        if (context == null || path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : (path.toLowerCase(Locale.ROOT).endsWith(".png") ? "image/png" : "image/jpeg"));
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        }
        Uri collection = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try {
            Uri uri = resolver.insert(collection, values);
            if (uri == null) {
                return null;
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
