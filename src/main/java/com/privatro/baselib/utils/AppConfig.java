/*
 * Static helpers shared across the app, grouped around four jobs: saving media into shared
 * storage, converting and formatting numbers and times, reading device and app details, and
 * checking the network. Saving takes two paths. Below Android Q a file is copied byte by byte into
 * a package-named folder under a public directory and then scanned. On Q and later a MediaStore
 * row is inserted, copyFileToUri writes into it, is_pending is cleared and a scan broadcast is
 * sent. Device values such as OS version, version code, screen size, brand and channel are kept in
 * SharedPreferences, the user bean or a static field, and reported through
 * UserManage.recordCollect when first read. Network checks post notices to the main thread when
 * the network is unusable, and loadProvinceData fills the static region tables from an asset.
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
import alerts.ContextTask;
import app.app.AppInitializer;
import app.util.PermissionSetAdapter;
import com.google.gson.Gson;
import com.privatro.baselib.mgr.UserBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import util.ActivityTask;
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

public class AppConfig {
    public static String text="";

    public static final ArrayList pendingItems = new ArrayList();

    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static List<PictureExampleResultBean> pictureExamples;

    /**
     * Zero means not yet read; getVersionCode fills it on its first successful lookup.
     */
    public static int cachedVersionCode = 0;

    /**
     * Parallel to cityNames and areaNames: index p in all three refers to the same province.
     */
    public static ArrayList<CityJsonBean> provinces = new ArrayList<>();

    /**
     * cityNames.get(p).get(c) is the name of city c in province p, and areaNames.get(p).get(c)
     * holds that city's area names.
     */
    public static final ArrayList<ArrayList<String>> cityNames = new ArrayList<>();

    public static final ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();

    /**
     * The index is the digit value, so chineseDigits[7] is the numeral for 7.
     */
    public static final String[] chineseDigits = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * The index is the decimal position counted from the ones place. Positions 1 to 3 are tens to
     * thousands, 4 is the ten-thousand unit, 5 to 7 repeat tens to thousands inside it, 8 is the
     * hundred-million unit and 9 is its tens. An int has at most 10 digits, so positions never
     * pass 9.
     */
    public static final String[] chineseUnits = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十"};

    public static ArrayList cachedList = new ArrayList();

    public interface CityPickListener {
        void onPick(String province, String city);
    }

    /**
     * Asks the SDK first. If that throws, it scans the installed packages for the fixed package
     * name, and a failure in that scan gives false.
     */
    public static boolean isWeChatInstalled(Context context) {
        try {
            return WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID").isWXAppInstalled();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
                for (int i = 0; i < installedPackages.size(); i++) {
                    if ("com.tencent.mm".equals(installedPackages.get(i).packageName)) {
                        return true;
                    }
                }
                return false;
            } catch (Exception e2) {
                e2.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Returns true when the copy and registration finish, and false when an exception is caught.
     */
    public static boolean saveMediaFile(Context context, String filePath) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File file = new File(filePath);
            String mimeType = URLConnection.guessContentTypeFromName(file.getName());
            // The type is guessed from the file name alone. An unknown extension gives null here,
            // and the file then goes to DCIM like any other non-audio file.
            File externalStoragePublicDirectory = mimeType != null && mimeType.contains("audio") ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // The package-named folder is created before the copy so that the FileOutputStream
            // below can open its target.
            if (!new File(externalStoragePublicDirectory, context.getPackageName() + File.separator).exists()) {
                new File(externalStoragePublicDirectory, context.getPackageName() + File.separator).mkdirs();
            }
            // The target keeps the source file's name, so an existing file of that name in the
            // folder is overwritten.
            File targetFile = new File(externalStoragePublicDirectory, context.getPackageName() + File.separator + file.getName());
            FileInputStream fileInputStream = null;
            BufferedOutputStream bufferedOutputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(targetFile));
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    bufferedOutputStream.write(buffer, 0, read);
                }
                MediaScannerConnection.scanFile(context, new String[]{targetFile.getAbsolutePath()}, new String[]{mimeType}, new MediaScanListener());
            } catch (Exception e2) {
                e2.printStackTrace();
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                    if (bufferedOutputStream != null) {
                        bufferedOutputStream.close();
                    }
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                return false;
            } catch (Throwable th) {
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                    if (bufferedOutputStream != null) {
                        bufferedOutputStream.close();
                    }
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
                throw th;
            }
            try {
                fileInputStream.close();
                bufferedOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        }
        try {
            ContentResolver contentResolver = context.getContentResolver();
            File sourceFile = new File(filePath);
            String mimeType = URLConnection.guessContentTypeFromName(sourceFile.getName());
            Logger2.logDebug("获取 contentType = " + mimeType);
            Logger2.logDebug("获取 tempFile path = " + sourceFile.getPath());
            // Any type containing "audio" goes to the audio collection and everything else is
            // registered as an image with its guessed type. On Q and later a null guessed type
            // makes contains throw, so an unknown extension returns false.
            ContentValues contentValues = mimeType.contains("audio") ? audioContentValues(context, sourceFile, System.currentTimeMillis()) : imageContentValues(context, sourceFile, mimeType, System.currentTimeMillis());
            Uri uri = mimeType.contains("audio") ? contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues) : contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // The row exists before any bytes are written; copyFileToUri fills it.
            copyFileToUri(context, contentResolver, sourceFile, uri);
            contentValues.clear();
            // Clearing the map first means the update sends only is_pending, leaving the other
            // columns as they were inserted.
            contentValues.put("is_pending", (Integer) 0);
            context.getContentResolver().update(uri, contentValues, null, null);
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
            return true;
        } catch (Exception e5) {
            e5.printStackTrace();
            return false;
        }
    }

    /**
     * Writes only on Q or later and only when the app targets SDK 29 or higher; otherwise it
     * returns without touching the URI. An IOException leaves as an unchecked throw through
     * sneakyThrow, so the callers' catch blocks still see it.
     */
    public static void copyFileToUri(Context context, ContentResolver contentResolver, File file, Uri uri) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || context.getApplicationInfo().targetSdkVersion < 29) {
            return;
        }
        try {
            OutputStream outputStream = contentResolver.openOutputStream(uri);
            String message = "复制文件 copy = " + Files.copy(file.toPath(), outputStream);
            Logger2.logDebug(message);
            outputStream.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The three value builders differ only in base folder and MIME type. Audio goes under Music
     * with audio/mpeg, while images and video go under DCIM with the given type or video/mp4.
     * relative_path is set only on Q and later, and the same time value fills all three date
     * columns.
     */
    public static ContentValues audioContentValues(Context context, File file, long time) {
        ContentValues contentValues = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put("relative_path", Environment.DIRECTORY_MUSIC + File.separator + context.getPackageName());
        }
        contentValues.put("title", file.getName());
        contentValues.put("_display_name", file.getName());
        contentValues.put("mime_type", "audio/mpeg");
        contentValues.put("datetaken", Long.valueOf(time));
        contentValues.put("date_modified", Long.valueOf(time));
        contentValues.put("date_added", Long.valueOf(time));
        contentValues.put("_size", Long.valueOf(file.length()));
        return contentValues;
    }

    public static ContentValues imageContentValues(Context context, File file, String mimeType, long time) {
        ContentValues contentValues = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put("relative_path", Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        }
        contentValues.put("title", file.getName());
        contentValues.put("_display_name", file.getName());
        contentValues.put("mime_type", mimeType);
        contentValues.put("datetaken", Long.valueOf(time));
        contentValues.put("date_modified", Long.valueOf(time));
        contentValues.put("date_added", Long.valueOf(time));
        contentValues.put("_size", Long.valueOf(file.length()));
        return contentValues;
    }

    public static ContentValues videoContentValues(Activity activity, File file, long time) {
        ContentValues contentValues = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put("relative_path", Environment.DIRECTORY_DCIM + File.separator + activity.getPackageName());
        }
        contentValues.put("title", file.getName());
        contentValues.put("_display_name", file.getName());
        contentValues.put("mime_type", "video/mp4");
        contentValues.put("datetaken", Long.valueOf(time));
        contentValues.put("date_modified", Long.valueOf(time));
        contentValues.put("date_added", Long.valueOf(time));
        contentValues.put("_size", Long.valueOf(file.length()));
        return contentValues;
    }

    /**
     * Returns an empty string instead of throwing, for example when text is null.
     */
    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "utf-8");
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * The InputMethodManager comes from the current activity, not from the EditText's own context.
     * A null EditText or a null manager makes this a no-op, and hideKeyboard follows the same
     * rules.
     */
    public static void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) AppInitializer.getCurrentActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) AppInitializer.getCurrentActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Null or non-numeric input gives zero. The string form is parsed exactly, so "1.50" keeps two
     * decimal places.
     */
    public static BigDecimal toBigDecimal(Object obj) {
        try {
            return new BigDecimal(obj.toString());
        } catch (Exception unused) {
            return new BigDecimal("0");
        }
    }

    /**
     * Parses through double and then DecimalFormat("0"), which rounds half to even: "2.5" gives 2,
     * "3.5" gives 4 and "1e3" gives 1000. Null, non-numeric or out-of-range input returns 0.
     */
    public static long toLong(Object obj) {
        try {
            return Long.parseLong(new DecimalFormat("0").format(Double.parseDouble(obj.toString())));
        } catch (Exception unused) {
            return 0L;
        }
    }

    /**
     * Hours are dropped: 3,725,000 ms leaves 125,000 ms within the hour, which gives "02:05".
     */
    public static String formatMinuteSecond(long millis) {
        long millisInHour = millis % 3600000L;
        long minutes = millisInHour / 60000L;
        return String.format(Locale.CHINA, "%02d:%02d", Long.valueOf(minutes), Long.valueOf((millisInHour % 60000L) / 1000));
    }

    /**
     * Minutes are not capped at 59: 125 s gives "02:05" and 3600 s gives "60:00".
     */
    public static String formatMinutesSeconds(int seconds) {
        int minutes = seconds / 60;
        int remainingSeconds = seconds % 60;
        return String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(remainingSeconds));
    }

    /**
     * Uses the same split as formatMinuteSecond but keeps the hours, so 3,725,000 ms gives
     * "01:02:05".
     */
    public static String formatDuration(long millis) {
        long hours = millis / 3600000L;
        long millisInHour = millis % 3600000L;
        long minutes = millisInHour / 60000L;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf((millisInHour % 60000L) / 1000));
    }

    /**
     * Uses the same rounding as toLong; values outside the int range also fall back to 0.
     */
    public static int toInt(Object obj) {
        try {
            return Integer.parseInt(new DecimalFormat("0").format(Double.parseDouble(obj.toString())));
        } catch (Exception unused) {
            return 0;
        }
    }

    /**
     * Formats today as yyyyMMdd in the default time zone and parses that, giving an eight-digit
     * number that grows with each later day.
     */
    public static int todayDateInt() {
        return toInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
    }

    // Converts a non-negative integer to Chinese numerals, e.g. 101 -> 一百零一, 10 -> 十.
    public static String numberToChinese(int num) {
        if (num == 0) {
            return chineseDigits[0];
        }
        // Digits are taken from the lowest upward and each is prepended with its unit. For 1005
        // the steps give 五, then 零五 for the first zero, nothing for the second zero because
        // lastWasZero is set, and 一千零五 for the 1. Trailing zeros add nothing because sb is still
        // empty. A negative input skips the loop and returns an empty string.
        StringBuilder sb = new StringBuilder();
        int position = 0;
        boolean lastWasZero = false;
        while (num > 0) {
            int digit = num % 10;
            if (digit == 0) {
                if (!lastWasZero && sb.length() > 0 && sb.charAt(0) != chineseDigits[0].charAt(0)) {
                    sb.insert(0, chineseDigits[0]);
                }
                // A 万 or 亿 section whose lowest digit is 0 still gets its unit when the section
                // holds another digit, so 200000 gives 二十万.
                if ((position == 4 || position == 8) && num % 10000 != 0) {
                    sb.insert(0, chineseUnits[position]);
                }
                lastWasZero = true;
            } else {
                sb.insert(0, chineseUnits[position]);
                sb.insert(0, chineseDigits[digit]);
                lastWasZero = false;
            }
            num /= 10;
            position++;
        }
        // Drops the leading one before ten, so 10 to 19 read as 十 plus a digit. 110 is left alone
        // because it starts with 一百.
        if (sb.length() > 1 && sb.charAt(0) == chineseDigits[1].charAt(0) && sb.charAt(1) == chineseUnits[1].charAt(0)) {
            sb.deleteCharAt(0);
        }
        return sb.toString();
    }

    /**
     * Returns one of five preset ratio labels, or "1:1" when the file is missing or its size
     * cannot be decoded.
     */
    public static String getAspectRatio(String imagePath) {
        if (!new File(imagePath).exists()) {
            return "1:1";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated for the image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return "1:1";
        }
        double ratio = (double) width / height;
        LinkedHashMap<String, Double> presetRatios = new LinkedHashMap<>();
        presetRatios.put("1:1", Double.valueOf(1.0d));
        presetRatios.put("4:3", Double.valueOf(1.3333333333333333d));
        presetRatios.put("3:4", Double.valueOf(0.75d));
        presetRatios.put("16:9", Double.valueOf(1.7777777777777777d));
        presetRatios.put("9:16", Double.valueOf(0.5625d));
        String bestRatio = null;
        double bestDiff = Double.MAX_VALUE;
        // Pick the preset ratio closest to the image's width/height ratio
        for (Map.Entry<String, Double> entry : presetRatios.entrySet()) {
            double presetRatio = entry.getValue().doubleValue();
            String key = entry.getKey();
            double diff = Math.abs(ratio - presetRatio);
            // The strict comparison keeps the earlier preset on a tie. For 1000 by 800 the ratio
            // is 1.25, which is 0.0833 from 4:3 and 0.25 from 1:1, so the result is "4:3". 1080 by
            // 1920 matches "9:16" exactly.
            if (diff < bestDiff) {
                bestRatio = key;
                bestDiff = diff;
            }
        }
        return bestRatio;
    }

    /**
     * Parses in the default time zone. Text that does not parse gives 0, but a null argument
     * throws NullPointerException because only ParseException is caught.
     */
    public static long parseDateTime(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long millis;
        try {
            millis = simpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            millis = 0;
        }
        return millis;
    }

    /**
     * Falls back to a fixed message string, not null, when the lookup fails.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "无法获取到版本号";
        }
    }

    /**
     * True for a null, finishing or destroyed activity; isActivityDestroyed performs the same
     * check.
     */
    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    // Rethrows a checked exception without declaring it, so callers see the original exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, and T is inferred as RuntimeException at each
        // call site, so the checked exception passes through unwrapped. The return type lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * Uses the same two storage paths as saveMediaFile, but for video, and reports the outcome
     * through callBack instead of a return value. Success sends 1 with an empty message, and
     * failure sends 0 with the exception message.
     */
    public static void saveVideoToGallery(Activity activity, String sourceFilePath, Contact.SaveVideoToLocationCallBack callBack) {
        FileInputStream fileInputStream = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File file = new File(sourceFilePath);
            if (!new File(externalStoragePublicDirectory, activity.getPackageName() + File.separator).exists()) {
                new File(externalStoragePublicDirectory, activity.getPackageName() + File.separator).mkdirs();
            }
            File targetFile = new File(externalStoragePublicDirectory, activity.getPackageName() + File.separator + file.getName());
            BufferedOutputStream bufferedOutputStream = null;
            try {
                try {
                    fileInputStream = new FileInputStream(file);
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(targetFile));
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        bufferedOutputStream.write(buffer, 0, read);
                    }
                    MediaScannerConnection.scanFile(activity, new String[]{targetFile.getAbsolutePath()}, new String[]{"video/*"}, new MediaScanListener());
                    callBack.onSaveResult(1, "");
                    try {
                        fileInputStream.close();
                        bufferedOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    callBack.onSaveResult(0, e2.getMessage());
                    try {
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                        if (bufferedOutputStream != null) {
                            bufferedOutputStream.close();
                        }
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
                return;
            } catch (Throwable th) {
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                    if (bufferedOutputStream != null) {
                        bufferedOutputStream.close();
                    }
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
                throw th;
            }
        }
        try {
            ContentResolver contentResolver = activity.getContentResolver();
            File sourceFile = new File(sourceFilePath);
            Logger2.logDebug("文件路径 文件存在 - " + sourceFile.exists());
            Logger2.logDebug("文件路径 文件 - " + sourceFilePath);
            Logger2.logDebug("文件路径 文件大小 - " + sourceFile.length());
            ContentValues videoContentValues = videoContentValues(activity, sourceFile, System.currentTimeMillis());
            Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoContentValues);
            // The resolved file path is used only to log the copied size.
            String pathFromUri = FileUtils.getPathFromUri(activity, uri);
            copyFileToUri(activity, contentResolver, sourceFile, uri);
            File copiedFile = new File(pathFromUri);
            Logger2.logDebug("文件路径 路径 = " + pathFromUri);
            Logger2.logDebug("文件路径 大小 = " + copiedFile.length());
            videoContentValues.clear();
            videoContentValues.put("is_pending", (Integer) 0);
            activity.getContentResolver().update(uri, videoContentValues, null, null);
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
            callBack.onSaveResult(1, "");
        } catch (Exception e5) {
            e5.printStackTrace();
            callBack.onSaveResult(0, e5.getMessage());
        }
    }

    /**
     * Cached in the user bean. The first call reads Build.VERSION.RELEASE, saves it and records
     * it.
     */
    public static String phoneOsVersion() {
        String osVersion = UserManage.getUserBean().phoneAndroidVersion;
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = Build.VERSION.RELEASE;
            UserManage.getUserBean().phoneAndroidVersion = osVersion;
            UserManage.saveUserBean();
            UserManage.recordCollect(UserManage.osVersionLabel, osVersion);
        }
        return osVersion;
    }

    /**
     * If the asset cannot be read, the text stays empty and the JSONArray constructor throws, so
     * provinces ends up empty. An element that fails to convert stops the loop but keeps the
     * provinces read before it.
     */
    public static void loadProvinceData(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open("province.json")));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                } else {
                    sb.append(readLine);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String json = sb.toString();
        ArrayList provinceList = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(json);
            Gson jsonConverter = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                provinceList.add((CityJsonBean) jsonConverter.fromJson(jsonArray.optJSONObject(i).toString(), CityJsonBean.class));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // provinces is replaced, while cityNames and areaNames are only appended to, so their
        // indexes match provinces only after a single load.
        provinces = provinceList;
        for (int provinceIndex = 0; provinceIndex < provinceList.size(); provinceIndex++) {
            ArrayList<String> cities = new ArrayList<>();
            ArrayList<ArrayList<String>> areas = new ArrayList<>();
            for (int cityIndex = 0; cityIndex < provinces.get(provinceIndex).getCityList().size(); cityIndex++) {
                cities.add(provinces.get(provinceIndex).getCityList().get(cityIndex).getName());
                ArrayList<String> cityAreas = new ArrayList<>();
                cityAreas.addAll(provinces.get(provinceIndex).getCityList().get(cityIndex).getArea());
                areas.add(cityAreas);
            }
            cityNames.add(cities);
            areaNames.add(areas);
        }
    }

    /**
     * Compares the stored channel with one fixed lowercase string, case-sensitively. A null
     * channel throws inside the try and gives false.
     */
    public static boolean isHuaweiDevice() {
        try {
            return UserManage.getUmChannel().equals("huawei");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Cached after the first successful lookup, which also records the code. A failed lookup
     * leaves 0, so the next call tries again.
     */
    public static int getVersionCode(Context context) {
        if (cachedVersionCode == 0) {
            String packageName = context.getPackageName();
            try {
                cachedVersionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
                String label = UserManage.appVersionLabel;
                UserManage.recordCollect(label, "" + cachedVersionCode);
                Logger2.logInfo("appdebug 获取当前版本号 versionCode = " + cachedVersionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return cachedVersionCode;
    }

    /**
     * Width and height share one cache. If either is missing, both are read from the default
     * display, stored with commit and reported as width*height, for example "1080*2400".
     */
    public static int getScreenWidth(Context context) {
        int height = SpConfig.getPrefs().getInt("screen_height", 0);
        int width = SpConfig.getPrefs().getInt("screen_width", 0);
        if (height == 0 || width == 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            height = displayMetrics.heightPixels;
            width = displayMetrics.widthPixels;
            SpConfig.getPrefs().edit().putInt("screen_height", height).commit();
            SpConfig.getPrefs().edit().putInt("screen_width", width).commit();
            UserManage.recordCollect(UserManage.screenResolutionLabel, width + "*" + height);
        }
        return width;
    }

    /**
     * Shares the cache and refresh logic of getScreenWidth; only the returned value differs.
     */
    public static int getScreenHeight(Context context) {
        int height = SpConfig.getPrefs().getInt("screen_height", 0);
        int width = SpConfig.getPrefs().getInt("screen_width", 0);
        if (height == 0 || width == 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            height = displayMetrics.heightPixels;
            width = displayMetrics.widthPixels;
            SpConfig.getPrefs().edit().putInt("screen_height", height).commit();
            SpConfig.getPrefs().edit().putInt("screen_width", width).commit();
            UserManage.recordCollect(UserManage.screenResolutionLabel, width + "*" + height);
        }
        return height;
    }

    public static boolean hasInternetCapability(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getNetworkCapabilities returns null, which counts as
        // unavailable. A connected network that has not passed validation is also reported as
        // unavailable.
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // When the validated capability is missing, a notice is posted to the main thread.
        boolean hasCapability = networkCapabilities != null ? networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) : false;
        Logger2.logInfo("网络是否可用 =》 " + hasCapability);
        if (!hasCapability) {
            mainHandler.post(new ContextTask(context, 3));
        }
        return hasCapability;
    }

    /**
     * Returns true when the network is not usable, and false only when a current activity exists
     * and its active network is connected and validated. With no current activity it returns true
     * without posting anything.
     */
    public static boolean checkNetworkAndNotify() {
        Activity currentActivity = AppInitializer.getCurrentActivity();
        if (currentActivity != null) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                // Each failure branch posts its own notice runnable to the UI thread before
                // returning.
                currentActivity.runOnUiThread(new androidx.activity.m_2(currentActivity, 7));
                return true;
            }
            if (activeNetworkInfo.isConnected()) {
                if (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    if (!hasInternetCapability(currentActivity)) {
                        currentActivity.runOnUiThread(new PermissionSetAdapter(currentActivity, 4));
                    }
                    return !hasInternetCapability(currentActivity);
                }
                currentActivity.runOnUiThread(new ActivityTask(currentActivity, 4));
                return true;
            }
            // A network that is not connected posts this notice and then falls through to return
            // true.
            currentActivity.runOnUiThread(new ToastTask(currentActivity, 0));
        }
        return true;
    }

    /**
     * Has the positive sense, unlike checkNetworkAndNotify: true only when the network is
     * connected and validated. A failed validation still posts the notice inside
     * hasInternetCapability.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }
        return activeNetworkInfo.isConnected() && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED && hasInternetCapability(context);
    }

    /**
     * Cached in preferences under "MacAddress", where an empty value means not cached. Only the
     * interface named wlan0 is read, and each byte becomes two hex digits plus a colon, with the
     * last colon trimmed, so six bytes give 17 characters. No such interface, a null address or an
     * exception returns an empty string without caching, so the next call tries again.
     */
    public static String getMacAddress() {
        SpConfig.getInstance();
        SharedPreferences prefs = SpConfig.getPrefs();
        String macAddress = prefs.getString("MacAddress", "");
        if (macAddress.length() <= 0) {
            try {
                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                        continue;
                    }
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress == null) {
                        return "";
                    }
                    StringBuilder sb = new StringBuilder();
                    for (byte b : hardwareAddress) {
                        sb.append(String.format("%02X:", Byte.valueOf(b)));
                    }
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    SpConfig.getPrefs().edit().putString("MacAddress", sb.toString()).apply();
                    macAddress = sb.toString();
                    if (TextUtils.isEmpty(macAddress)) {
                        return "";
                    }
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return macAddress;
    }

    /**
     * Type 1 returns the brand and any other value returns the model. If either stored value is
     * missing, both are refreshed from Build, saved and recorded.
     */
    public static String getPhoneBrandOrModel(int type) {
        String brand = UserManage.getUserBean().phoneBrand;
        String model = UserManage.getUserBean().phoneModel;
        if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(model)) {
            brand = Build.BRAND;
            model = Build.MODEL;
            UserBean userBean = UserManage.getUserBean();
            userBean.phoneBrand = brand;
            userBean.phoneModel = model;
            UserManage.saveUserBean();
            UserManage.recordCollect(UserManage.deviceModelLabel, brand + " " + model);
        }
        return type == 1 ? brand : model;
    }

    /**
     * A stored channel is returned at once, and recorded only while its collect count is 0.
     * Otherwise the channel is read from the application's manifest meta-data, recorded and saved
     * in the user bean.
     */
    public static String getUmengChannel() {
        String umChannel = UserManage.getUmChannel();
        if (!TextUtils.isEmpty(umChannel)) {
            String label = UserManage.appChannelLabel;
            if (Integer.valueOf(UserManage.getUserBean().personalCollect.get(label).getCollectCount()) == 0) {
                UserManage.recordCollect(UserManage.appChannelLabel, umChannel);
            }
            return umChannel;
        }
        try {
            // If metaData is missing, the catch leaves umChannel as the stored value.
            umChannel = AppInitializer.application.getPackageManager().getApplicationInfo(AppInitializer.application.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
            UserManage.recordCollect(UserManage.appChannelLabel, umChannel);
            UserManage.getUserBean().umChannel = umChannel;
            UserManage.saveUserBean();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return umChannel;
    }
}
