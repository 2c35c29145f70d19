/*
 * Reports and requests the app's media-read, camera and microphone permissions. mediaState alone
 * turns the platform grants into the 1/2/3 state. The int-returning context methods, hasPermission
 * and the launcher methods all go through it, and the launcher methods launch a request for
 * STORAGE_PERMISSIONS when the state is 3. The permission arrays are chosen once, when the class
 * loads, by Android version. When the system will no longer ask, showSettingsPrompt sends the user
 * to the app's settings page, and many same-signature methods forward to it unchanged.
 */
package com.privatro.baselib.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import app.app.AppInitializer;

/**
 * Storage/media, camera and microphone permissions. The media state is 1 when all photos and
 * videos can be read, 2 when only those the user selected can (Android 14), 3 when none.
 */
public final class PermissionChecker {

    /**
     * Callers compare the results of mediaState and its aliases against these, so the values must
     * stay 1, 2 and 3.
     */
    public static final int STATE_GRANTED = 1;
    public static final int STATE_PARTIAL = 2;
    public static final int STATE_DENIED = 3;

    /**
     * Built once at class load from the running SDK level. storagePermissions and permissions
     * below point at this same array object, so writing into any of them changes all three.
     */
    public static final String[] STORAGE_PERMISSIONS = mediaPermissions();
    public static final String[] storagePermissions = STORAGE_PERMISSIONS;
    public static final String[] permissions = STORAGE_PERMISSIONS;
    /**
     * recordAudioPermissions likewise shares this array rather than copying it.
     */
    public static final String[] RECORD_AUDIO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};
    public static final String[] recordAudioPermissions = RECORD_AUDIO_PERMISSIONS;
    /**
     * Camera and microphone together; nothing in this class requests them.
     */
    public static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private PermissionChecker() {
    }

    /**
     * Android 14 and up asks for the two media permissions plus the user-selected one. Android 13
     * asks for the two media permissions, and older versions ask for the read/write storage pair.
     */
    private static String[] mediaPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * A plain runtime grant check of one permission for context; no rationale or request happens
     * here.
     */
    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 1 all media readable, 2 only user-selected media, 3 none. */
    public static int mediaState(Context context) {
        // On 13 and up either media grant alone counts as full access, so a user who allowed only
        // images still gets 1. On Android 14 after choosing some photos, images and video are not
        // granted but user-selected is, so the result is 2; with nothing granted it is 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (granted(context, Manifest.permission.READ_MEDIA_IMAGES) || granted(context, Manifest.permission.READ_MEDIA_VIDEO)) {
                return STATE_GRANTED;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && granted(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                return STATE_PARTIAL;
            }
            return STATE_DENIED;
        }
        // Before 13 only the read permission decides; write is requested through
        // STORAGE_PERMISSIONS but not looked at here.
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE) ? STATE_GRANTED : STATE_DENIED;
    }

    /**
     * Returns the same value as mediaState, passed through unchanged, as do the other
     * int-returning context methods down to checkStorageStatus.
     */
    public static int getPermissionState(Context context) {
        return mediaState(context);
    }

    public static int check(Context context) {
        return mediaState(context);
    }

    public static int checkStoragePermission(Context context) {
        return mediaState(context);
    }

    public static int checkMediaPermission(Context context) {
        return mediaState(context);
    }

    public static int checkPermission(Context context) {
        return mediaState(context);
    }

    public static int checkState(Context context) {
        return mediaState(context);
    }

    public static int checkPermissionState(Context context) {
        return mediaState(context);
    }

    public static int getStatus(Context context) {
        return mediaState(context);
    }

    public static int getPermissionStatus(Context context) {
        return mediaState(context);
    }

    public static int getState(Context context) {
        return mediaState(context);
    }

    public static int getPickMode(Context context) {
        return mediaState(context);
    }

    public static int getAlbumPermissionState(Context context) {
        return mediaState(context);
    }

    public static int checkAlbumPermission(Context context) {
        return mediaState(context);
    }

    public static int checkStatus(Context context) {
        return mediaState(context);
    }

    public static int checkStorageStatus(Context context) {
        return mediaState(context);
    }

    /** True when media can be read; else the launcher asks for the media permissions. */
    private static boolean grantedOrRequest(ActivityResultLauncher<String[]> launcher) {
        // Reads the state through the application context, so it works with no activity at hand
        // but depends on AppInitializer.application being set.
        int state = mediaState(AppInitializer.application);
        // Partial access counts as enough, so a user limited to chosen photos is not asked again.
        if (state == STATE_GRANTED || state == STATE_PARTIAL) {
            return true;
        }
        // With no launcher the method just returns false and asks nothing. With one, the request
        // runs asynchronously, and its answer arrives in the launcher's own callback, not in this
        // return value.
        if (launcher != null) {
            launcher.launch(STORAGE_PERMISSIONS);
        }
        return false;
    }

    /**
     * Each launcher overload forwards to grantedOrRequest, so calling any of them, even those
     * named like queries, may start a permission request.
     */
    public static boolean checkStoragePermission(ActivityResultLauncher<String[]> launcher) {
        return grantedOrRequest(launcher);
    }

    public static boolean checkPermission(ActivityResultLauncher<String[]> launcher) {
        return grantedOrRequest(launcher);
    }

    public static boolean isGranted(ActivityResultLauncher<String[]> launcher) {
        return grantedOrRequest(launcher);
    }

    public static boolean ensureStoragePermission(ActivityResultLauncher<String[]> launcher) {
        return grantedOrRequest(launcher);
    }

    public static boolean isLauncherReady(ActivityResultLauncher<String[]> launcher) {
        return grantedOrRequest(launcher);
    }

    /**
     * A pure check with no request; like grantedOrRequest it treats partial access as permission.
     */
    public static boolean hasPermission() {
        int state = mediaState(AppInitializer.application);
        return state == STATE_GRANTED || state == STATE_PARTIAL;
    }

    public static boolean hasPermission(Context context) {
        // A null context falls back to the application context.
        int state = mediaState(context != null ? context : AppInitializer.application);
        return state == STATE_GRANTED || state == STATE_PARTIAL;
    }

    /** Only user-selected media can be read: the screen offers to open full access. */
    public static boolean needsPermissionHint() {
        // Only the partial state 2 gives true; full access or none both give false.
        return mediaState(AppInitializer.application) == STATE_PARTIAL;
    }

    /** The system photo picker (Android 13+) picks images without any permission. */
    public static boolean isPhotoPickerAvailable() {
        // Depends only on the SDK level and not on any grant, so on 13 and up it is true even
        // while the state is 3. The four methods below run the same test.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /** The system photo picker (Android 13+) picks images without any permission. */
    public static boolean shouldShowRationale() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /** The system photo picker (Android 13+) picks images without any permission. */
    public static boolean needsStorageRationale() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /** The system photo picker (Android 13+) picks images without any permission. */
    public static boolean isRationaleNeeded() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /** The system photo picker (Android 13+) picks images without any permission. */
    public static boolean canAskAgain() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * Each of these getters hands back the shared STORAGE_PERMISSIONS array itself, not a copy.
     */
    public static String[] getAlbumPermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static String[] getStoragePermission() {
        return STORAGE_PERMISSIONS;
    }

    public static String[] getPermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static String[] getMediaPermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static String[] getStorePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static String[] getPermissionArray() {
        return STORAGE_PERMISSIONS;
    }

    /**
     * Unlike the media getters, builds a fresh one-element array on each call.
     */
    public static String[] getCameraPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    /**
     * After a denial the system no longer asks: tells the user why with message and offers the
     * app's settings page (opened for requestCode when context is an activity).
     */
    public static void showSettingsPrompt(Context context, int requestCode, String message) {
        // context must be able to show a dialog window, such as an activity. The negative button
        // only dismisses, and the positive one opens the system page.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // The package uri opens this app's own details page in the settings.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    // From an activity, the result comes back with requestCode so the caller can
                    // recheck the state when the user returns; otherwise requestCode is unused.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } else {
                        // Starting an activity from a context that is not an activity needs a new
                        // task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Each method from here on forwards its three arguments to showSettingsPrompt unchanged; none
     * requests a permission directly, despite names like requestPermission.
     */
    public static void showPermissionTip(Context context, int requestCode, String message) {
        showSettingsPrompt(context, requestCode, message);
    }

    public static void showRationale(Context context, int requestCode, String message) {
        showSettingsPrompt(context, requestCode, message);
    }

    public static void showPermissionDialog(Context context, int requestCode, String message) {
        showSettingsPrompt(context, requestCode, message);
    }

    public static void requestWithHint(Context context, int requestCode, String message) {
        showSettingsPrompt(context, requestCode, message);
    }

    public static void requestStoragePermission(Context context, int requestCode, String message) {
        showSettingsPrompt(context, requestCode, message);
    }

    public static void requestPermission(Context context, int requestCode, String message) {
        showSettingsPrompt(context, requestCode, message);
    }

    public static void openPermissionSettings(Context context, int requestCode, String message) {
        showSettingsPrompt(context, requestCode, message);
    }

    public static void showSettingsDialog(Context context, int requestCode, String message) {
        showSettingsPrompt(context, requestCode, message);
    }

    public static void showPermissionGuide(Context context, int requestCode, String message) {
        showSettingsPrompt(context, requestCode, message);
    }

    public static void requestPermissionWithTip(Context context, int requestCode, String message) {
        showSettingsPrompt(context, requestCode, message);
    }

    public static void showPermissionRationale(Context context, int requestCode, String message) {
        showSettingsPrompt(context, requestCode, message);
    }

    public static void openPermissionSetting(Context context, int requestCode, String message) {
        showSettingsPrompt(context, requestCode, message);
    }

    public static void requestWithTip(Context context, int requestCode, String message) {
        showSettingsPrompt(context, requestCode, message);
    }

    public static void requestPermissionReminder(Context context, int requestCode, String message) {
        showSettingsPrompt(context, requestCode, message);
    }

    public static void requestWithMessage(Context context, int requestCode, String message) {
        showSettingsPrompt(context, requestCode, message);
    }

    public static void showPermissionSettings(Context context, int requestCode, String message) {
        showSettingsPrompt(context, requestCode, message);
    }

    public static void requestPermissionsWithCode(Context context, int requestCode, String message) {
        showSettingsPrompt(context, requestCode, message);
    }

    public static void requestWithRationale(Context context, int requestCode, String message) {
        showSettingsPrompt(context, requestCode, message);
    }
}
