/*
 * Adjusts the status bar for an activity: its height, its background color and whether its icons
 * are dark. setStatusBarDarkMode classifies the ROM as MIUI, Flyme or standard and applies the
 * matching mechanism, either vendor flags through reflection or system UI visibility flags. The
 * static darkMode, which setTranslucentStatusBar resets, picks between the flag sets used on the
 * standard path.
 */
package com.privatro.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public final class StatusBarHelper {
    /**
     * Read only by setStatusBarDarkMode when choosing decor-view flags; being static, it is shared
     * by every caller.
     */
    public static boolean darkMode = false;

    /**
     * Returns the system status_bar_height dimension in pixels, or 0 when the resource is missing
     * or the lookup throws.
     */
    public static int getStatusBarHeight(Context context) {
        int height;
        try {
            int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            height = identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
        } catch (Exception e) {
            e.printStackTrace();
            height = 0;
        }
        return height;
    }

    public static void setStatusBarDarkMode(boolean darkIcons, Activity activity) {
        // 1 = MIUI, 2 = Flyme, 3 = standard system UI flags
        int romType;
        if (!RomChecker.isStandardRom()) {
            boolean isMiui;
            try {
                Properties properties = new Properties();
                // MIUI counts only when build.prop has ro.miui.ui.version.code at 4 or above; an
                // unreadable file or a non-numeric value falls back to not MIUI.
                properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
                String property = properties.getProperty("ro.miui.ui.version.code", null);
                isMiui = property != null && Integer.parseInt(property) >= 4;
            } catch (Exception e) {
                isMiui = false;
            }
            if (isMiui) {
                romType = 1;
            } else {
                String display = Build.DISPLAY;
                boolean isFlyme = false;
                if (!TextUtils.isEmpty(display) && display.contains("Flyme")) {
                    for (String part : display.split(" ")) {
                        if (part.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
                            isFlyme = true;
                            break;
                        }
                    }
                }
                romType = isFlyme ? 2 : 3;
            }
        } else {
            romType = 3;
        }
        if (romType == 1) {
            Window window = activity.getWindow();
            if (window != null) {
                Class clazz = window.getClass();
                // Any reflection failure is swallowed and leaves the window unchanged.
                try {
                    int darkModeFlag = 0;
                    Class<?> cls = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    // setExtraFlags takes a value and a mask: dark icons pass the MIUI flag as
                    // both, and light icons pass 0 with the same mask to clear it.
                    darkModeFlag = cls.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(cls);
                    Method method = clazz.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE});
                    if (darkIcons) {
                        method.invoke(window, darkModeFlag, darkModeFlag);
                    } else {
                        method.invoke(window, 0, darkModeFlag);
                    }
                    if (RomChecker.isStandardRom()) {
                        if (darkIcons) {
                            if (darkMode) {
                                activity.getWindow().getDecorView().setSystemUiVisibility(9730);
                                return;
                            } else {
                                activity.getWindow().getDecorView().setSystemUiVisibility(9216);
                                return;
                            }
                        }
                        if (darkMode) {
                            activity.getWindow().getDecorView().setSystemUiVisibility(1794);
                        } else {
                            activity.getWindow().getDecorView().setSystemUiVisibility(1280);
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else if (romType != 2) {
            // The decor view gets one of four fixed flag sets, chosen by darkIcons and the static
            // darkMode; each call replaces the whole visibility value.
            if (romType == 3) {
                View decorView = activity.getWindow().getDecorView();
                if (darkIcons) {
                    if (darkMode) {
                        decorView.setSystemUiVisibility(9730);
                        return;
                    } else {
                        decorView.setSystemUiVisibility(9216);
                        return;
                    }
                }
                if (darkMode) {
                    decorView.setSystemUiVisibility(1794);
                } else {
                    decorView.setSystemUiVisibility(1280);
                }
            }
        } else if (activity != null) {
            // Flyme path: the dark-icon bit is ORed into meizuFlags or masked out. For example,
            // flags 0b0110 with bit 0b0100 stay 0b0110 when set and become 0b0010 when cleared.
            // setAttributes makes the window pick up the change, and any failure is ignored.
            try {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                Class<?> cls2 = WindowManager.LayoutParams.class;
                Field darkIconFlagField = cls2.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlagsField = cls2.getDeclaredField("meizuFlags");
                darkIconFlagField.setAccessible(true);
                meizuFlagsField.setAccessible(true);
                int darkIconFlag = darkIconFlagField.getInt(null);
                int meizuFlags = meizuFlagsField.getInt(attributes);
                meizuFlagsField.setInt(attributes, darkIcons ? meizuFlags | darkIconFlag : ~darkIconFlag & meizuFlags);
                activity.getWindow().setAttributes(attributes);
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Paints the status and navigation bars the same color. The visibility call replaces all
     * existing system UI flags, leaving only the light-status-bar flag or none.
     */
    public static void setStatusBarColors(Activity activity, int color, boolean lightStatusBar) {
        Window window = activity.getWindow();
        // setStatusBarColor needs the draws-system-bar-backgrounds flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
        if (lightStatusBar) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(0);
        }
    }

    public static void setTranslucentStatusBar(Activity activity, int color, boolean darkIcons) {
        // Resetting darkMode first makes setStatusBarDarkMode pick the non-darkMode flag sets on
        // the standard path.
        darkMode = false;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // On the standard path setStatusBarDarkMode below writes the decor-view flags again, so
        // this value stays only on the MIUI and Flyme paths.
        window.getDecorView().setSystemUiVisibility(9984);
        setStatusBarDarkMode(darkIcons, activity);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
