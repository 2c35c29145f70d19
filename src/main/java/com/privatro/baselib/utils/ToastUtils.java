/*
 * Gathers small static helpers: null-safe string checks and comparison, two custom-layout toasts
 * that are cut short after two seconds, reading a stream into a UTF-8 string, and building camera
 * quirks. It also implements FileDownloadHandler with empty behaviour, where getFile gives null
 * and onResponse does nothing. The helpers share no state, and each toast call makes its own view,
 * Toast and Timer.
 */
package com.privatro.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.privatro.baselib.R;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.camera2.internal.compat.quirk.CameraQuirks;
import androidx.camera.core.impl.Quirks;
import download.FileDownloadHandler;
import request.HttpRequest;
import response.HttpResponse;
import transfer.HttpRequestException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;

public final class ToastUtils implements FileDownloadHandler {
    
    /**
     * Two nulls count as equal, while a null paired with a non-null value in either order counts
     * as unequal.
     */
    public static boolean equalsNullSafe(String first, String second) {
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }
    
    /**
     * Builds the quirks for one camera from its characteristics and the Build fields, as the
     * camera library does for each camera it opens.
     */
    public static Quirks buildCameraQuirks(CameraCharacteristicsCompat reader) {
        return CameraQuirks.get(reader.getCameraId(), reader);
    }

    @Override
    public File getFile(HttpRequest request) {
        return null;
    }

    @Override
    public void onResponse(HttpRequest request, HttpResponse response) {
    }

    public static boolean isNullOrEmpty(String value) {
        // Only null and length 0 count as empty, so a string of spaces such as " " is not empty.
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    public static void showActivityToast(Activity activity, String text) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.ai_chat_toast_custom, null);
        ((TextView) rootView.findViewById(R.id.tv_toast_str)).setText(text);
        Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
        // A ToastCancelTask for this toast runs after 2000 ms on a new Timer, which is sooner than
        // the LENGTH_LONG duration.
        new Timer().schedule(new ToastCancelTask(toast), 2000L);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // setView replaces the default view with the inflated layout, so the visible text comes
        // from tv_toast_str.
        toast.setView(rootView);
        toast.show();
    }

    public static void showContextToast(Context context, String text) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_toast_custom, null);
        ((TextView) rootView.findViewById(R.id.tv_toast_str)).setText(text);
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        new Timer().schedule(new ToastCancelTask(toast), 2000L);
        // The offset is 155 dp converted to pixels, measured up from the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, DensityUtils.dpToPx(155));
        toast.setView(rootView);
        toast.show();
    }

    public static String readStreamAsString(InputStream input, String uri) {
        try {
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // Reads chunks of up to 1024 bytes until read returns -1, then decodes the whole
            // buffer as UTF-8 at once, so multi-byte characters split across chunks still decode
            // correctly.
            while ((bytesRead = input.read(buf)) != -1) {
                output.write(buf, 0, bytesRead);
            }
            return output.toString("UTF-8");
        } catch (IOException e) {
            // Any read failure surfaces as an unchecked HttpRequestException that names the uri,
            // so callers need no IOException handling.
            throw new HttpRequestException("tos: read " + uri + " from body failed", e);
        }
    }

    /** The custom toast near the bottom (as showContextToast). */
    public static void showToast(Context context, String text) {
        showContextToast(context, text);
    }

    /** The custom toast near the bottom (as showContextToast). */
    public static void show(Context context, String text) {
        showContextToast(context, text);
    }

    /** True for null or "". */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** True when both addresses are given and equal. */
    public static boolean isSameAddress(String a, String b) {
        // Unlike equalsNullSafe, two nulls give false here, as does a null first argument.
        return a != null && a.equals(b);
    }
}
