package com.privatro.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar height, and the status bar's color with light or dark icons.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Sets the status bar color; darkIcons gives dark icons for a light bar. */
    public static void setStatusBarColor(Activity activity, int color, boolean darkIcons) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarColors(Activity activity, int color, boolean darkIcons) {
        setStatusBarColor(activity, color, darkIcons);
    }

    public static void setColor(Activity activity, int color, boolean darkIcons) {
        setStatusBarColor(activity, color, darkIcons);
    }

    /** Colors the status bar and the navigation bar. */
    public static void setColor(Activity activity, int statusBarColor, int navigationBarColor) {
        setStatusBarColor(activity, statusBarColor, false);
        activity.getWindow().setNavigationBarColor(navigationBarColor);
    }

    /** Lays the content out under the status bar and colors the bar. */
    public static void setTranslucentStatusBar(Activity activity, int color, boolean darkIcons) {
        setStatusBarColor(activity, color, darkIcons);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
