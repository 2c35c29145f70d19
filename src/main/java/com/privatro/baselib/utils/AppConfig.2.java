/*
 * Builds and shows a two-level province and city picker from static lists of provinces and city
 * names. The lists are filled on demand by loadProvinceData, then handed to an OptionsPicker whose
 * wheels get list adapters, visibility and selection listeners. The picker is kept in the static
 * pickerView field, and since its options ask for a dialog, it ends as a non-cancelable bottom
 * sheet that slides in.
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
import callbacks.CityPickerLayoutListener;
import app.util.PermissionSetAdapter;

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
import util.ActivityTask;

import org.json.JSONArray;

import picker.BasePicker;
import picker.FirstWheelListener;
import picker.OptionsPicker;
import picker.OptionsWheels;
import picker.SecondWheelListener;
import pickerconfig.PickerConfig;
import wheeladapter.ListWheelAdapter;

public final class AppConfig {
    /**
     * Holds the most recently built picker; showCityPicker overwrites it on each call and reads
     * its dialog and root view back from it when showing.
     */
    public static OptionsPicker pickerView;

    public static void showCityPicker(Context context, CityPickListener listener) {
        // Province data is loaded lazily, so an empty provinces list on the first call triggers
        // loading before the lists are captured below.
        if (provinces.size() == 0) {
            loadProvinceData(context);
        }
        ArrayList<CityJsonBean> provinceList = provinces;
        ArrayList<ArrayList<String>> cityList = cityNames;
        // cityNames is checked on its own, so loading runs again if provinces were present but
        // city names were empty.
        if (cityList.size() == 0) {
            loadProvinceData(context);
        }
        String[] picked = new String[2];
        // The two-slot array is shared with the select listener together with both lists and the
        // caller's listener, so the listener gets the picker's chosen items.
        CitySelectListener selectListener = new CitySelectListener(picked, provinceList, cityList, listener);
        PickerConfig config = new PickerConfig();
        config.context = context;
        config.optionsSelectListener = selectListener;
        int layoutRes = R$layout.pop_chose_city_list;
        CityPickerLayoutListener layoutListener = new CityPickerLayoutListener();
        config.layoutRes = layoutRes;
        config.customListener = layoutListener;
        // isDialog true sends the show step at the end to the dialog branch, and cancelable false
        // keeps the dialog open on outside taps.
        config.isDialog = true;
        config.cancelable = false;
        config.textColorCenter = context.getResources().getColor(R$color.color_77A2FF);
        config.textSize = 18;
        config.restoreItem = true;
        OptionsPicker picker = new OptionsPicker<>(config);
        pickerView = picker;
        OptionsWheels wheels = picker.wheels;
        wheels.firstItems = provinceList;
        wheels.secondItems = cityList;
        wheels.thirdItems = null;
        // The first wheel starts at province index 0, so the second wheel below is filled with
        // secondItems.get(0); cityList must therefore hold at least one entry or get(0) throws.
        wheels.firstWheel.setAdapter(new ListWheelAdapter<>(provinceList));
        wheels.firstWheel.setCurrentItem(0);
        List secondItems = wheels.secondItems;
        if (secondItems != null) {
            wheels.secondWheel.setAdapter(new ListWheelAdapter<>((List) secondItems.get(0)));
        }
        WheelView secondWheel = wheels.secondWheel;
        // Re-applies the wheel's current index after its adapter was replaced.
        secondWheel.setCurrentItem(secondWheel.getCurrentItem());
        List thirdItems = wheels.thirdItems;
        if (thirdItems != null) {
            // thirdItems was set to null above, so this branch is skipped here and the third wheel
            // is hidden further down.
            wheels.thirdWheel.setAdapter(new ListWheelAdapter<>((List) ((List) thirdItems.get(0)).get(0)));
        }
        WheelView thirdWheel = wheels.thirdWheel;
        thirdWheel.setCurrentItem(thirdWheel.getCurrentItem());
        wheels.firstWheel.setIsOptions(true);
        wheels.secondWheel.setIsOptions(true);
        wheels.thirdWheel.setIsOptions(true);
        // 8 and 0 are View.GONE and View.VISIBLE, so a wheel with no data takes no space.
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
        // Both listeners receive the same OptionsWheels object; the second one is also stored on
        // it, while the first is attached only when a province list exists.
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
                // The second wheel's adapter is rebuilt from the first province's cities so the
                // city list matches province index 0 after the reset.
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
                // 0.3f dims the screen behind the dialog to 30 percent.
                window.setDimAmount(0.3f);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // 80 is Gravity.BOTTOM, and width -1 with height -2 are MATCH_PARENT and
                // WRAP_CONTENT, giving a full-width sheet pinned to the bottom.
                attributes.gravity = 80;
                attributes.width = -1;
                attributes.height = -2;
                window.setAttributes(attributes);
            }
        }
        BasePicker basePicker = pickerView;
        boolean isDialog = basePicker.options.isDialog;
        // With isDialog set above, the dialog is shown; the inline branch adds the root view to
        // the decor view only if it is not attached and not already showing, which prevents adding
        // the same view twice.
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

}
