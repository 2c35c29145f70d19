package com.privatro.baselib.utils;

import android.widget.Toast;

import app.app.AppInitializer;

/**
 * Short toasts shown with the application context.
 */
public final class ToastSnackUtils {

    private ToastSnackUtils() {
    }

    public static void showST(String text) {
        Toast.makeText(AppInitializer.application, text, Toast.LENGTH_SHORT).show();
    }
}
