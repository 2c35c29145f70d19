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
 * getVersionCode, getScreenWidth/Height, isNetworkAvailable, checkNetworkAndNotify,
 * getPhoneBrandOrModel, getUmengChannel and showCityPicker stand in for AppConfig's own, which are
 * still in AppConfig.2.java (they need UserManage, SpConfig or the picker library).
 */
public final class AppUtils extends AppConfig {


    /** Receives the picture path chosen by TakePhotoActivity / ChatPicCropActivity. */
    public static TextResultCallback cacheStore;

    public static ArrayList sharedList = new ArrayList();

    public static String umengChannel = getUmengChannel();

    private static long lastClickTime;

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

    public static int parseInt(Object value) {
        return toInt(value);
    }

    public static String encode(Object text) {
        return urlEncode(text == null ? null : String.valueOf(text));
    }

    public static String encodeValue(Object text) {
        return urlEncode(text == null ? null : String.valueOf(text));
    }

    public static String encodeText(Object text) {
        return urlEncode(text == null ? null : String.valueOf(text));
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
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

    /** 1: the phone's brand, 2: its model. */
    public static String getPhoneBrandOrModel(int which) {
        return which == 1 ? Build.BRAND : Build.MODEL;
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

    public static int toStyleCode(Integer videoStyle) {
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
        return AcsParamProvider.getEncryptedParams();
    }

    /** Playback is blocked when there is no network. */
    public static boolean isPlaybackBlocked() {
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

    /**
     * Copies the video at sourceFilePath into the gallery and tells callBack 1 (with "") when it is
     * there, or 0 with the error message. Below Android 10 it is copied into DCIM/<package> and
     * scanned; from 10 on it is inserted through MediaStore, pending until the copy is done.
     */
    public static void saveVideoToGallery(Activity activity, String sourceFilePath, com.privatro.baselib.net.Contact.SaveVideoToLocationCallBack callBack) {
        File source = new File(sourceFilePath);
        if (Build.VERSION.SDK_INT < 29) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), activity.getPackageName());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File target = new File(dir, source.getName());
            try (FileInputStream in = new FileInputStream(source);
                 BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callBack.onSaveResult(0, e.getMessage());
                return;
            }
            MediaScannerConnection.scanFile(activity, new String[]{target.getAbsolutePath()}, new String[]{"video/*"}, new MediaScanListener());
            callBack.onSaveResult(1, "");
            return;
        }
        try {
            ContentResolver resolver = activity.getContentResolver();
            Logger2.debug("文件路径 文件 - " + sourceFilePath + " 存在 - " + source.exists() + " 大小 - " + source.length());
            ContentValues values = videoContentValues(source, System.currentTimeMillis());
            Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            copyFileToUri(resolver, source, uri);
            values.clear();
            values.put(MediaStore.Video.Media.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
            callBack.onSaveResult(1, "");
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onSaveResult(0, e.getMessage());
        }
    }

    /** The gallery entry of a video file: its name, type, times, and pending while it is copied. */
    public static ContentValues videoContentValues(File file, long timeMillis) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_ADDED, timeMillis / 1000);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timeMillis / 1000);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            values.put(MediaStore.Video.Media.IS_PENDING, 1);
        }
        return values;
    }

    /** Copies file into the content at uri. */
    public static void copyFileToUri(ContentResolver resolver, File file, Uri uri) throws IOException {
        try (FileInputStream in = new FileInputStream(file);
             OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }
}
