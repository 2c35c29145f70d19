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
    public static boolean darkMode = false;

    /**
     * Gives 0 when the system dimension is absent or the lookup throws.
     */
    public static int getStatusBarHeight(Context context) {
        int i;
        try {
            int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            i = identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
        } catch (Exception e) {
            e.printStackTrace();
            i = 0;
        }
        return i;
    }

    public static void setStatusBarDarkMode(boolean z, Activity activity) {
        // 1 = MIUI, 2 = Flyme, 3 = standard system UI flags
        int i;
        if (!RomChecker.isStandardRom()) {
            boolean isMiui;
            try {
                Properties properties = new Properties();
                properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
                String property = properties.getProperty("ro.miui.ui.version.code", null);
                // MIUI counts only for version code 4 or higher; a missing or unparseable value
                // falls through to the Flyme check.
                isMiui = property != null && Integer.parseInt(property) >= 4;
            } catch (Exception e) {
                isMiui = false;
            }
            if (isMiui) {
                i = 1;
            } else {
                String display = Build.DISPLAY;
                boolean isFlyme = false;
                if (!TextUtils.isEmpty(display) && display.contains("Flyme")) {
                    for (String part : display.split(" ")) {
                        // Flyme is recognised by a token such as "6.7.1A" whose major version is
                        // 4–9.
                        if (part.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
                            isFlyme = true;
                            break;
                        }
                    }
                }
                i = isFlyme ? 2 : 3;
            }
        } else {
            i = 3;
        }
        if (i == 1) {
            Window window = activity.getWindow();
            if (window != null) {
                Class clazz = window.getClass();
                try {
                    int i1 = 0;
                    Class<?> cls = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    i1 = cls.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(cls);
                    Method method = clazz.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE});
                    if (z) {
                        method.invoke(window, i1, i1);
                    } else {
                        method.invoke(window, 0, i1);
                    }
                    // On MIUI this only applies when the ROM also reports as standard, so that
                    // both mechanisms get set.
                    if (RomChecker.isStandardRom()) {
                        if (z) {
                            if (darkMode) {
                                // Dark icons add the light-status-bar flag; darkMode also hides
                                // the navigation bar.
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
        } else if (i != 2) {
            if (i == 3) {
                View decorView = activity.getWindow().getDecorView();
                if (z) {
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
            try {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                Class<?> cls2 = WindowManager.LayoutParams.class;
                Field declaredField = cls2.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field declaredField2 = cls2.getDeclaredField("meizuFlags");
                declaredField.setAccessible(true);
                declaredField2.setAccessible(true);
                int i2 = declaredField.getInt(null);
                int i3 = declaredField2.getInt(attributes);
                // Sets or clears only the dark-icon bit and leaves the other Meizu flags alone.
                declaredField2.setInt(attributes, z ? i3 | i2 : ~i2 & i3);
                activity.getWindow().setAttributes(attributes);
            } catch (Exception e2) {
            }
        }
    }

    public static void setStatusBarColors(Activity activity, int i, boolean z) {
        Window window = activity.getWindow();
        // setStatusBarColor needs the draws-system-bar-backgrounds flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Translucent status has to be cleared first, or the colour would be ignored.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(i);
        window.setNavigationBarColor(i);
        if (z) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(0);
        }
    }

    public static void setTranslucentStatusBar(Activity activity, int i, boolean z) {
        // Resetting darkMode ensures the icon flags chosen next never hide the navigation bar.
        darkMode = false;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This is overwritten by setStatusBarDarkMode on standard ROMs.
        window.getDecorView().setSystemUiVisibility(9984);
        setStatusBarDarkMode(z, activity);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(i);
    }
}
