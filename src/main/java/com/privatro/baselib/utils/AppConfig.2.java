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
import callbacks.CityPickerLayoutListener;
import callbacks.PermissionSetAdapter;

import com.bigkoo.pickerview.R$style;
import com.contrarywind.view.WheelView;
import com.privatro.baselib.R$color;
import com.privatro.baselib.R$layout;
import com.privatro.baselib.entities.CityJsonBean;
import com.privatro.baselib.entities.PictureExampleResultBean;
import com.privatro.baselib.mgr.UserBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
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

import com.google.gson.Gson;
import logging.Logger2;
import notices.ActivityTask;

import org.json.JSONArray;

import picker.BasePicker;
import picker.FirstWheelListener;
import picker.OptionsPicker;
import picker.OptionsWheels;
import picker.SecondWheelListener;
import pickerconfig.PickerConfig;
import wheeladapter.ListWheelAdapter;

public final class AppConfig {
    public static OptionsPicker pickerView;

    public static void saveVideoToGallery(Activity activity, String sourceFilePath, Contact.SaveVideoToLocationCallBack callBack) {
        FileInputStream fileInputStream = null;
        // The legacy branch reports the result through the callback, with 1 for success and 0 plus
        // the exception message for failure. It returns before the MediaStore branch below.
        if (Build.VERSION.SDK_INT < 29) {
            File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File file = new File(sourceFilePath);
            if (!new File(externalStoragePublicDirectory, activity.getPackageName() + File.separator).exists()) {
                new File(externalStoragePublicDirectory, activity.getPackageName() + File.separator).mkdirs();
            }
            File file2 = new File(externalStoragePublicDirectory, activity.getPackageName() + File.separator + file.getName());
            BufferedOutputStream bufferedOutputStream = null;
            try {
                try {
                    fileInputStream = new FileInputStream(file);
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file2));
                    byte[] bArr = new byte[1024];
                    while (true) {
                        int read = fileInputStream.read(bArr);
                        if (read <= 0) {
                            break;
                        }
                        bufferedOutputStream.write(bArr, 0, read);
                    }
                    MediaScannerConnection.scanFile(activity, new String[]{file2.getAbsolutePath()}, new String[]{"video/*"}, new MediaScanListener());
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
            File file3 = new File(sourceFilePath);
            Logger2.logDebug("文件路径 文件存在 - " + file3.exists());
            Logger2.logDebug("文件路径 文件 - " + sourceFilePath);
            Logger2.logDebug("文件路径 文件大小 - " + file3.length());
            ContentValues videoContentValues = videoContentValues(activity, file3, System.currentTimeMillis());
            Uri insert = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoContentValues);
            // The path is resolved before the copy, only so the copied size can be logged
            // afterwards.
            String pathFromUri = FileUtils.getPathFromUri(activity, insert);
            copyFileToUri(activity, contentResolver, file3, insert);
            File file4 = new File(pathFromUri);
            Logger2.logDebug("文件路径 路径 = " + pathFromUri);
            Logger2.logDebug("文件路径 大小 = " + file4.length());
            videoContentValues.clear();
            videoContentValues.put("is_pending", (Integer) 0);
            activity.getContentResolver().update(insert, videoContentValues, null, null);
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", insert));
            callBack.onSaveResult(1, "");
        } catch (Exception e5) {
            e5.printStackTrace();
            callBack.onSaveResult(0, e5.getMessage());
        }
    }

    /**
     * The first call caches Build.VERSION.RELEASE in the user bean and records it once. Later
     * calls return the stored value.
     */
    public static String phoneOsVersion() {
        String str = UserManage.getUserBean().phoneAndroidVersion;
        if (TextUtils.isEmpty(str)) {
            str = Build.VERSION.RELEASE;
            UserManage.getUserBean().phoneAndroidVersion = str;
            UserManage.saveUserBean();
            UserManage.recordCollect(UserManage.osVersionLabel, str);
        }
        return str;
    }

    public static void showCityPicker(Context context, CityPickListener listener) {
        // Data is loaded lazily on first use. loadProvinceData appends to cityNames, so loading
        // twice would duplicate entries.
        if (provinces.size() == 0) {
            loadProvinceData(context);
        }
        ArrayList<CityJsonBean> provinceList = provinces;
        ArrayList<ArrayList<String>> cityList = cityNames;
        // If provinces was loaded but cityNames is still empty, this loads again and replaces
        // provinces.
        if (cityList.size() == 0) {
            loadProvinceData(context);
        }
        // Shared with the listener, which fills it with the chosen province and city before
        // calling back.
        String[] picked = new String[2];
        CitySelectListener selectListener = new CitySelectListener(picked, provinceList, cityList, listener);
        PickerConfig config = new PickerConfig();
        config.context = context;
        config.optionsSelectListener = selectListener;
        int layoutRes = R$layout.pop_chose_city_list;
        CityPickerLayoutListener layoutListener = new CityPickerLayoutListener();
        config.layoutRes = layoutRes;
        config.customListener = layoutListener;
        config.isDialog = true;
        config.cancelable = false;
        config.textColorCenter = context.getResources().getColor(R$color.color_77A2FF);
        config.textSize = 18;
        config.restoreItem = true;
        OptionsPicker picker = new OptionsPicker<>(config);
        // The static field keeps the last picker, and the show logic below reads it.
        pickerView = picker;
        OptionsWheels wheels = picker.wheels;
        wheels.firstItems = provinceList;
        wheels.secondItems = cityList;
        wheels.thirdItems = null;
        wheels.firstWheel.setAdapter(new ListWheelAdapter<>(provinceList));
        wheels.firstWheel.setCurrentItem(0);
        List secondItems = wheels.secondItems;
        if (secondItems != null) {
            // Shows province 0's cities first. Throws if the province list loaded empty.
            wheels.secondWheel.setAdapter(new ListWheelAdapter<>((List) secondItems.get(0)));
        }
        WheelView secondWheel = wheels.secondWheel;
        secondWheel.setCurrentItem(secondWheel.getCurrentItem());
        List thirdItems = wheels.thirdItems;
        if (thirdItems != null) {
            wheels.thirdWheel.setAdapter(new ListWheelAdapter<>((List) ((List) thirdItems.get(0)).get(0)));
        }
        WheelView thirdWheel = wheels.thirdWheel;
        thirdWheel.setCurrentItem(thirdWheel.getCurrentItem());
        wheels.firstWheel.setIsOptions(true);
        wheels.secondWheel.setIsOptions(true);
        wheels.thirdWheel.setIsOptions(true);
        if (wheels.secondItems == null) {
            wheels.secondWheel.setVisibility(8);
        } else {
            wheels.secondWheel.setVisibility(0);
        }
        if (wheels.thirdItems == null) {
            wheels.thirdWheel.setVisibility(8);
        } else {
            wheels.thirdWheel.setVisibility(0);
        }
        FirstWheelListener firstWheelListener = new FirstWheelListener(wheels);
        wheels.secondWheelListener = new SecondWheelListener(wheels);
        if (provinceList != null) {
            wheels.firstWheel.setOnItemSelectedListener(firstWheelListener);
        }
        wheels.secondWheel.setOnItemSelectedListener(wheels.secondWheelListener);
        // Reset every wheel to its first item
        OptionsWheels currentWheels = picker.wheels;
        if (currentWheels != null) {
            if (currentWheels.firstItems != null) {
                currentWheels.firstWheel.setCurrentItem(0);
            }
            List currentSecondItems = currentWheels.secondItems;
            if (currentSecondItems != null) {
                currentWheels.secondWheel.setAdapter(new ListWheelAdapter<>((List) currentSecondItems.get(0)));
                currentWheels.secondWheel.setCurrentItem(0);
            }
            List currentThirdItems = currentWheels.thirdItems;
            if (currentThirdItems != null) {
                currentWheels.thirdWheel.setAdapter(new ListWheelAdapter<>((List) ((List) currentThirdItems.get(0)).get(0)));
                currentWheels.thirdWheel.setCurrentItem(0);
            }
        }
        Dialog dialog = pickerView.dialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R$style.picker_view_slide_anim);
                window.setDimAmount(0.3f);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Gravity 80 is bottom, and width -1 with height -2 means match_parent by
                // wrap_content. Together they make a full-width bottom sheet.
                attributes.gravity = 80;
                attributes.width = -1;
                attributes.height = -2;
                window.setAttributes(attributes);
            }
        }
        BasePicker basePicker = pickerView;
        boolean isDialog = basePicker.options.isDialog;
        if (isDialog) {
            Dialog pickerDialog = basePicker.dialog;
            if (pickerDialog != null) {
                pickerDialog.show();
            }
        } else if (!(basePicker.rootView.getParent() != null || basePicker.showing)) {
            basePicker.showing = true;
            ViewGroup rootView = basePicker.rootView;
            basePicker.options.decorView.addView(rootView);
            basePicker.contentContainer.startAnimation(basePicker.inAnimation);
            basePicker.rootView.requestFocus();
        }
    }

    /**
     * An unreadable asset or bad JSON is only logged and leaves provinces empty. cityNames and
     * areaNames are appended to, not cleared.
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
        String sb2 = sb.toString();
        ArrayList arrayList = new ArrayList();
        try {
            JSONArray jSONArray = new JSONArray(sb2);
            Gson jsonConverter = new Gson();
            for (int i = 0; i < jSONArray.length(); i++) {
                arrayList.add((CityJsonBean) jsonConverter.fromJson(jSONArray.optJSONObject(i).toString(), CityJsonBean.class));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Each index in cityNames and areaNames lines up with the province at the same index in
        // provinces.
        provinces = arrayList;
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            ArrayList<String> arrayList2 = new ArrayList<>();
            ArrayList<ArrayList<String>> arrayList3 = new ArrayList<>();
            for (int i3 = 0; i3 < provinces.get(i2).getCityList().size(); i3++) {
                arrayList2.add(provinces.get(i2).getCityList().get(i3).getName());
                ArrayList<String> arrayList4 = new ArrayList<>();
                arrayList4.addAll(provinces.get(i2).getCityList().get(i3).getArea());
                arrayList3.add(arrayList4);
            }
            cityNames.add(arrayList2);
            areaNames.add(arrayList3);
        }
    }

    public static boolean isHuaweiDevice() {
        try {
            return UserManage.getUmChannel().equals("huawei");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getVersionCode(Context context) {
        // Zero means not fetched yet. If the lookup fails, it stays zero and is retried on the
        // next call.
        if (cachedVersionCode == 0) {
            String packageName = context.getPackageName();
            try {
                cachedVersionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
                String str = UserManage.appVersionLabel;
                UserManage.recordCollect(str, "" + cachedVersionCode);
                Logger2.logInfo("appdebug 获取当前版本号 versionCode = " + cachedVersionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return cachedVersionCode;
    }

    /**
     * The size is cached in prefs the first time. Later calls return the stored value, even after
     * rotation or a display change.
     */
    public static int getScreenWidth(Context context) {
        int i = SpConfig.getPrefs().getInt("screen_height", 0);
        int i2 = SpConfig.getPrefs().getInt("screen_width", 0);
        if (i == 0 || i2 == 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
            i = displayMetrics.heightPixels;
            i2 = displayMetrics.widthPixels;
            SharedPreferences.Editor edit = SpConfig.getPrefs().edit();
            SharedPreferences.Editor putInt = edit.putInt("screen_height", i);
            putInt.commit();
            SharedPreferences.Editor edit2 = SpConfig.getPrefs().edit();
            SharedPreferences.Editor putInt2 = edit2.putInt("screen_width", i2);
            putInt2.commit();
            UserManage.recordCollect(UserManage.screenResolutionLabel, i2 + "*" + i);
        }
        return i2;
    }

    public static int getScreenHeight(Context context) {
        int i = SpConfig.getPrefs().getInt("screen_height", 0);
        int i2 = SpConfig.getPrefs().getInt("screen_width", 0);
        if (i == 0 || i2 == 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
            i = displayMetrics.heightPixels;
            i2 = displayMetrics.widthPixels;
            SharedPreferences.Editor edit = SpConfig.getPrefs().edit();
            SharedPreferences.Editor putInt = edit.putInt("screen_height", i);
            putInt.commit();
            SharedPreferences.Editor edit2 = SpConfig.getPrefs().edit();
            SharedPreferences.Editor putInt2 = edit2.putInt("screen_width", i2);
            putInt2.commit();
            UserManage.recordCollect(UserManage.screenResolutionLabel, i2 + "*" + i);
        }
        return i;
    }

    public static boolean hasInternetCapability(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // Capability 16 is NET_CAPABILITY_INTERNET. When it is missing, a notice is posted to the
        // main thread.
        boolean hasCapability = networkCapabilities != null ? networkCapabilities.hasCapability(16) : false;
        Logger2.logInfo("网络是否可用 =》 " + hasCapability);
        if (!hasCapability) {
            mainHandler.post(new ContextTask(context, 3));
        }
        return hasCapability;
    }

    /**
     * Returns true when the network is unusable, with a notice for each case. It returns false
     * only when it is connected and has internet capability.
     */
    public static boolean checkNetworkAndNotify() {
        Activity currentActivity = AppInitializer.getCurrentActivity();
        if (currentActivity != null) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) currentActivity.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                currentActivity.runOnUiThread(new androidx.activity.m_2(currentActivity, 7));
                return true;
            }
            if (activeNetworkInfo.isConnected()) {
                if (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    if (!hasInternetCapability(currentActivity)) {
                        currentActivity.runOnUiThread(new PermissionSetAdapter(currentActivity, 4));
                    }
                    // Calls hasInternetCapability a second time, which may post its own notice
                    // again.
                    return !hasInternetCapability(currentActivity);
                }
                currentActivity.runOnUiThread(new ActivityTask(currentActivity, 4));
                return true;
            }
            currentActivity.runOnUiThread(new ToastTask(currentActivity, 0));
        }
        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }
        // Needs an active connection in the CONNECTED state and also internet capability. Each
        // call without capability posts a notice.
        return activeNetworkInfo.isConnected() && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED && hasInternetCapability(context);
    }

    public static String getMacAddress() {
        SpConfig.getInstance();
        SharedPreferences prefs = SpConfig.getPrefs();
        // The address is cached in prefs after the first successful read from wlan0.
        String string = prefs.getString("MacAddress", "");
        if (string.length() <= 0) {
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
                        // Each byte is formatted as two uppercase hex digits followed by a colon,
                        // and the trailing colon is removed next. For example, six bytes give 17
                        // characters.
                        sb.append(String.format("%02X:", Byte.valueOf(b)));
                    }
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    SpConfig.getPrefs().edit().putString("MacAddress", sb.toString()).apply();
                    string = sb.toString();
                    if (TextUtils.isEmpty(string)) {
                        return "";
                    }
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return string;
    }

    /**
     * A type of 1 returns the brand, and any other value returns the model. Both are cached
     * together on first use.
     */
    public static String getPhoneBrandOrModel(int type) {
        String str = UserManage.getUserBean().phoneBrand;
        String str3 = UserManage.getUserBean().phoneModel;
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str3)) {
            str = Build.BRAND;
            str3 = Build.MODEL;
            UserBean userBean = UserManage.getUserBean();
            userBean.phoneBrand = str;
            userBean.phoneModel = str3;
            UserManage.saveUserBean();
            UserManage.recordCollect(UserManage.deviceModelLabel, str + " " + str3);
        }
        return type == 1 ? str : str3;
    }

    public static String getUmengChannel() {
        String umChannel = UserManage.getUmChannel();
        if (!TextUtils.isEmpty(umChannel)) {
            String label = UserManage.appChannelLabel;
            // Records the channel only when no collect entry has counted it yet. Throws if the
            // label has no entry.
            if (Integer.valueOf(UserManage.getUserBean().personalCollect.get(label).getCollectCount()) == 0) {
                UserManage.recordCollect(UserManage.appChannelLabel, umChannel);
            }
            return umChannel;
        }
        try {
            // Flag 128 is GET_META_DATA. If metaData is missing, the catch leaves umChannel as the
            // stored value.
            umChannel = AppInitializer.application.getPackageManager().getApplicationInfo(AppInitializer.application.getPackageName(), 128).metaData.getString("UMENG_CHANNEL");
            UserManage.recordCollect(UserManage.appChannelLabel, umChannel);
            UserManage.getUserBean().umChannel = umChannel;
            UserManage.saveUserBean();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return umChannel;
    }
}
