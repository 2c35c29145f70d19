package com.privatro.baselib.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.privatro.baselib.net.DataService;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import app.download.SuccessCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a local picture or video to the app's server and hands back its web address.
 * <p>
 * The request is a multipart POST to UPLOAD_URL with the file ("file"), the folder it goes in
 * ("dir", e.g. "videos/melteFen/2026-12-14/"), "acsparam" and "appCode"; the answer is json
 * {code, msg, result} where code 1 means stored and result is the address. The callback is told on
 * the main thread: onSuccess(address) or onFailure().
 * (The app used cloud storage with a token from /papp/get_oss_token; its SDK is not here, so the
 * upload goes through the app server - LEAD: the stand-in server needs this route.)
 */
public final class UploadUtils {

    public static final String UPLOAD_URL = "https://app.example/papp/upload_file";
    private static final String IMAGE_DIR = "images/upload/";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UploadUtils() {
    }

    /** Uploads a picture into the pictures folder. */
    public static void upload(String path, SuccessCallback callback) {
        uploadFile(callback, path, IMAGE_DIR, false);
    }

    public static void uploadImage(String path, SuccessCallback callback) {
        uploadFile(callback, path, IMAGE_DIR, false);
    }

    public static void uploadFile(String path, SuccessCallback callback) {
        uploadFile(callback, path, IMAGE_DIR, false);
    }

    /**
     * Uploads path into the folder dir; isVideo marks a video (its type is sent as video/*).
     */
    public static void uploadFile(final SuccessCallback callback, String path, String dir, boolean isVideo) {
        File file = TextUtils.isEmpty(path) ? null : new File(path);
        if (file == null || !file.isFile()) {
            fail(callback);
            return;
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        if (mime == null) {
            mime = isVideo ? "video/*" : "image/*";
        }
        try {
            MultipartBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse(mime)))
                    .addFormDataPart("dir", dir == null ? "" : dir)
                    .addFormDataPart("acsparam", AcsParamUtils.getAcsParam())
                    .addFormDataPart("appCode", "deepai")
                    .build();
            DataService.postEnqueue(UPLOAD_URL, body, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(callback);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    String url = null;
                    try {
                        String text = response.body() == null ? "" : response.body().string();
                        JSONObject json = new JSONObject(text);
                        if (json.optInt("code") == 1) {
                            url = json.optString("result", null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(url)) {
                        fail(callback);
                    } else {
                        final String address = url;
                        MAIN.post(() -> {
                            if (callback != null) {
                                callback.onSuccess(address);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            fail(callback);
        }
    }

    private static void fail(final SuccessCallback callback) {
        MAIN.post(() -> {
            if (callback != null) {
                callback.onFailure();
            }
        });
    }
}
