/*
 * Collects device and app facts into a JSON object, hex-encodes its text, and returns that same
 * value under many getter names for the request parameters. The JSON includes a millisecond
 * timestamp, so two calls give different strings. retryOrFail posts the hex text to the
 * registration endpoint and calls itself again after a network failure or a non-2xx reply. Success
 * goes through reportAttribution, which sets the register flag in ApiConstant. Both success and
 * giving up end in finish, which calls the callback once and then clears it. callback should
 * therefore be set before retryOrFail starts, and retries is one counter shared by every trigger.
 */
package com.privatro.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.privatro.baselib.net.ApiConstant;
import com.privatro.baselib.net.DataService;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.app.AppInitializer;
import logging.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * Builds the common device/app parameters that go with every request ("param" / "acsparam"), and
 * runs the attribution registration (ApiConstant.REGISTER) with its retries.
 * The parameters are sent hex- or Base64-encoded JSON: the app's own cipher and key are not known.
 */
public final class AttributionHelper {

    /** Told when an attribution attempt has finished, successfully or not. */
    public interface AttributionCallback {
        void onFinished();
    }

    /**
     * Cleared by finish before it is called, so each callback set here is told at most once.
     */
    public static AttributionCallback callback;

    private static final int MAX_RETRIES = 3;
    /**
     * Counts posts since the last reset; success and giving up both set it back to 0.
     */
    private static int retries;

    private AttributionHelper() {
    }

    private static Context appContext(Context context) {
        // Falls back to the application; if that is also null, the package fields are left out of
        // the register JSON.
        return context != null ? context : AppInitializer.application;
    }

    /** Device and app facts the server registers a user by. */
    public static JSONObject buildRegisterParams(Context context) {
        Context ctx = appContext(context);
        JSONObject json = new JSONObject();
        // A JSONException from put lands in the catch, and the partly filled object is still
        // returned.
        try {
            json.put("appCode", "deepai");
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("sdkInt", Build.VERSION.SDK_INT);
            json.put("channel", AppUtils.getUmengChannel());
            if (ctx != null) {
                json.put("packageName", ctx.getPackageName());
                json.put("versionCode", AppUtils.getVersionCode(ctx));
                json.put("versionName", AppUtils.getAppVersionName(ctx));
                json.put("androidId", Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID));
            }
            // Added last and in milliseconds, so the encoded result differs from call to call.
            json.put("timestamp", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static JSONObject buildUserParams(Context context) {
        return buildRegisterParams(context);
    }

    /** UTF-8 bytes of the text as lower-case hex. */
    public static String encryptHex(String text) {
        // Null is treated as empty and gives "".
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking keeps negative bytes from sign-extending: byte -1 becomes 255 and prints
            // "ff", and 'A' (65) prints "41". Two characters per byte is why the builder starts at
            // length * 2.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** The text as URL-safe Base64. */
    public static String aesEncrypt(String text) {
        // NO_WRAP leaves out line breaks, and URL_SAFE writes '-' and '_' in place of '+' and '/'.
        return Base64.encodeToString((text == null ? "" : text).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public static String encryptCommonInfo(Context context) {
        return encryptHex(buildUserParams(context).toString());
    }

    public static String getEncryptedParams() {
        // Always builds from the application context; the getters below all return this value.
        return encryptCommonInfo(AppInitializer.application);
    }

    public static String getAcsParam() {
        return getEncryptedParams();
    }

    public static String getAcsParamEncode() {
        return AppUtils.urlEncode(getEncryptedParams());
    }

    public static String getParam() {
        return getEncryptedParams();
    }

    public static String getCommonParam() {
        return getEncryptedParams();
    }

    public static String buildParam() {
        return getEncryptedParams();
    }

    public static String buildParam(Context context) {
        return encryptCommonInfo(context);
    }

    public static String getToken() {
        return getEncryptedParams();
    }

    public static String getSession() {
        return getEncryptedParams();
    }

    public static String getAttribution() {
        return getEncryptedParams();
    }

    public static String getChannel() {
        // Read again on each call rather than taken from AppUtils.umengChannel.
        return AppUtils.getUmengChannel();
    }

    /** The task report: every argument under its own key. */
    public static String buildReportTaskJson(Object title, Object content, Object viewModeId, Object id, Object modelParam,
                                             Object videoParams, Object defineStyle, Object modelStyle, Object videoStyle, Object index) {
        // In Android's JSONObject, put with a null value removes the key, so null arguments are
        // missing from the output.
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("content", content);
            json.put("viewModeId", viewModeId);
            json.put("id", id);
            json.put("modelParam", modelParam);
            json.put("videoParams", videoParams);
            json.put("defineStyle", defineStyle);
            json.put("modelStyle", modelStyle);
            json.put("videoStyle", videoStyle);
            json.put("index", index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** Marks the user as attributed once the registration has been accepted. */
    public static void reportAttribution(Activity activity) {
        // Resetting here gives a later registration a full set of attempts.
        retries = 0;
        ApiConstant.INSTANCE.setRegister(true);
        Logger2.info("attribution reported, activity = " + activity);
    }

    /**
     * Registers again, up to MAX_RETRIES times for the given trigger; the callback is told when
     * the attempts end.
     */
    public static void retryOrFail(Enum<?> type) {
        // Reached on the fourth call: starting from 0 the counter allows three posts (0→1, 1→2,
        // 2→3). It is then reset so the next run starts fresh.
        if (retries >= MAX_RETRIES) {
            Logger2.error("attribution failed for " + type);
            retries = 0;
            finish();
            return;
        }
        retries++;
        // FormBody does the form encoding; the param field carries the hex JSON text.
        FormBody body = new FormBody.Builder()
                .add("appCode", "deepai")
                .add("param", encryptHex(buildRegisterParams(AppInitializer.application).toString()))
                .add("type", String.valueOf(type))
                .build();
        DataService.postEnqueue(ApiConstant.REGISTER_BASE_URL + ApiConstant.REGISTER, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network error uses up an attempt just like a bad status code.
                retryOrFail(type);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is never read; isSuccessful depends only on the status code, so closing
                // first does not change the result.
                response.close();
                if (response.isSuccessful()) {
                    reportAttribution(AppInitializer.getCurrentActivity());
                    finish();
                } else {
                    retryOrFail(type);
                }
            }
        });
    }

    private static void finish() {
        // Taking and clearing the field before calling lets onFinished set a new callback without
        // it being wiped.
        AttributionCallback cb = callback;
        callback = null;
        if (cb != null) {
            cb.onFinished();
        }
    }
}
