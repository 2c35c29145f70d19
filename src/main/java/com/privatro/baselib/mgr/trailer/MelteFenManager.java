/*
 * Turns picked local media into trailer selection entries, prepares letterboxed copies of
 * pictures, and fetches a trailer task's detail from the server. buildTrailerEntities resolves
 * each item's readable path and records videos with their duration. For pictures it derives an
 * output path with buildExpandedPath and then calls saveExpandedBitmap. That method reads the
 * EXIF-rotated size and scales the picture through loadScaledBitmap to fit the board size for the
 * board type. It then centres the picture on a black canvas and submits the canvas with the output
 * path to a background task. requestTrailerDetail stands apart and reports through a callback.
 */
package com.privatro.baselib.mgr.trailer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.trailer.MelteFenDetailEntity;
import com.privatro.baselib.entities.trailer.MelteFenSelectEntity;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.net.RequestCallback;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.FileUtils;
import com.lanvanor.basetoolslibrary.photoselect.entity.LocalMedia;

import app.app.AppInitializer;
import app.download.TrailerDetailCallback;
import android.media.ExifInterface;
import logging.Logger2;
import json.JsonParser;
import app.support.ReportClickCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * <b>@Description: AI预告资源管理器</b><br>
 */
public final class MelteFenManager {

    /**
     * Builds entries in list order. An item is left out if it has no path, if its path does not
     * resolve, or if its mime type contains neither "video" nor "image", so the result can be
     * shorter than the input and is empty for an empty list. For pictures the expanded copy is
     * started here as a side effect, so trailerBoardType must be a type saveExpandedBitmap knows.
     */
    public static ArrayList<MelteFenSelectEntity> buildTrailerEntities(int trailerBoardType, java.util.List<LocalMedia> lmediaList) {
        ArrayList<MelteFenSelectEntity> entityList = new ArrayList<>();
        for (LocalMedia localMedia : lmediaList) {
            String mimeType = localMedia.mimeType;

            MelteFenSelectEntity selectMediaEntity = new MelteFenSelectEntity();

            // Path fallback order: real path, then path, then original path; the first non-empty one wins.
            String mediaPath = localMedia.getRealPath();
            if (TextUtils.isEmpty(mediaPath)) {
                mediaPath = localMedia.path;
            }

            String originalPath = localMedia.originalPath;
            if (TextUtils.isEmpty(mediaPath)) {
                mediaPath = originalPath;
            }

            if (TextUtils.isEmpty(mediaPath)) {
                Logger2.warn("\u9009\u62e9\u7684\u672c\u5730\u5a92\u4f53\u8d44\u6e90\u8def\u5f84\u4e3a\u7a7a\uff0c\u5df2\u8df3\u8fc7");
                continue;
            }

            // An empty result from this resolution makes the item skipped below, so later code
            // only ever sees a non-empty readPath.
            String readPath = FileUtils.getPathFromUriWithAppContext(Uri.parse(mediaPath));
            Logger2.debug("\u9009\u62e9\u7684\u672c\u5730\u5a92\u4f53\u8d44\u6e90 mimeType = " + mimeType);
            Logger2.debug("\u9009\u62e9\u7684\u672c\u5730\u5a92\u4f53\u8d44\u6e90 path = " + mediaPath);
            Logger2.debug("\u9009\u62e9\u7684\u672c\u5730\u5a92\u4f53\u8d44\u6e90 uri path = " + Uri.parse(mediaPath));
            Logger2.debug("\u9009\u62e9\u7684\u672c\u5730\u5a92\u4f53\u8d44\u6e90 real path = " + readPath);
            Logger2.debug("\u9009\u62e9\u7684\u672c\u5730\u5a92\u4f53\u8d44\u6e90 originalPath = " + originalPath);
            if (TextUtils.isEmpty(readPath)) {
                Logger2.warn("\u9009\u62e9\u7684\u672c\u5730\u5a92\u4f53\u8d44\u6e90\u65e0\u6cd5\u8bfb\u53d6\uff0c\u5df2\u8df3\u8fc7\uff1a" + mediaPath);
                continue;
            }

            selectMediaEntity.id = String.valueOf(localMedia.id);
            // Video is tested before image, so a mime type containing both words counts as video.
            if (localMedia.mimeType.contains("video")) {
                //视频资源
                long duration = localMedia.duration;
                selectMediaEntity.trailerType = 1000;
                selectMediaEntity.videoFilePath = readPath;
                // Math.toIntExact throws ArithmeticException if the duration does not fit in an
                // int, which ends the whole loop rather than skipping the item.
                selectMediaEntity.videoDuration = Math.toIntExact(duration);
                entityList.add(selectMediaEntity);
            } else if (localMedia.mimeType.contains("image")) {
                //图片资源：保存按预告板尺寸加黑边后的图片
                String restorePath = buildExpandedPath(readPath);
                selectMediaEntity.trailerType = 2000;
                selectMediaEntity.picFilePath = readPath;
                selectMediaEntity.picRestorePath = restorePath;
                saveExpandedBitmap(trailerBoardType, readPath, restorePath);
                entityList.add(selectMediaEntity);
            }
        }
        return entityList;
    }

    /**
     * Fits the picture inside the board size without cropping and letterboxes it. Example for type
     * 2 (1024×576) and a 4000×3000 photo: width-first gives height 768, which exceeds 576, so
     * height becomes 576 and width becomes 576×4000/3000 = 768. The 768×576 image is drawn at x =
     * 128, y = 0.
     */
    public static void saveExpandedBitmap(int trailerBoardType, String mediaPath, String outPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(mediaPath);
        // Sizes come from the EXIF-rotated bitmap, so a photo stored sideways is classified by how
        // it displays; loadScaledBitmap rotates the same way before scaling, so the two agree.
        Bitmap rotateBitmap = FileUtils.rotateBitmapByExif(mediaPath, bitmap);
        int imgWidth = rotateBitmap.getWidth();
        int imgHeight = rotateBitmap.getHeight();

        int targatWidth = 0;
        int targatHeight = 0;
        // Only types 1, 2 and 3 set a size: 576×1024, 1024×576 and 1024×1024. Any other value
        // leaves both at 0.
        switch (trailerBoardType) {
            case 3: {
                targatWidth = 1024;
                targatHeight = 1024;
                break;
            }
            case 1: {
                targatWidth = 576;
                targatHeight = 1024;
                break;
            }
            case 2: {
                targatWidth = 1024;
                targatHeight = 576;
                break;
            }
        }
        Bitmap tmpBitmap = null;
        if (imgWidth > imgHeight) {
            //横图 宽铺满再扩充
            int tmpImgWidth = targatWidth;
            int tmpImgHeight = (int) (targatWidth * (imgHeight / (float) imgWidth));
            if (tmpImgHeight > targatHeight) {
                tmpImgHeight = targatHeight;
                tmpImgWidth = (int) (targatHeight * (imgWidth / (float) imgHeight));
            }
            tmpBitmap = loadScaledBitmap(tmpImgWidth, tmpImgHeight, mediaPath);
        } else if (imgWidth < imgHeight) {
            //竖图 高铺满再扩充
            int tmpImgWidth = (int) (targatHeight * (imgWidth / (float) imgHeight));
            int tmpImgHeight = targatHeight;
            if (tmpImgWidth > targatWidth) {
                tmpImgWidth = targatWidth;
                tmpImgHeight = (int) (targatWidth * (imgHeight / (float) imgWidth));
            }
            tmpBitmap = loadScaledBitmap(tmpImgWidth, tmpImgHeight, mediaPath);
        } else {
            //方图 宽高铺满再扩充
            int tmpImgWidth = Math.min(targatWidth, targatHeight);
            tmpBitmap = loadScaledBitmap(tmpImgWidth, tmpImgWidth, mediaPath);
        }

        Bitmap expandedBitmap = Bitmap.createBitmap(targatWidth, targatHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(expandedBitmap);
        canvas.drawColor(Color.BLACK);
        int tmpWidth = tmpBitmap.getWidth();
        int tmpHeight = tmpBitmap.getHeight();
        Logger2.debug("\u66f4\u6539\u4e4b\u540e\u7684 bitmap \u5bbd\u5ea6 \u9ad8\u5ea6 = " + targatWidth + ":" + targatHeight);
        // Centring offsets: the scaled image is drawn in the middle of the canvas, leaving equal
        // black borders on opposite sides.
        canvas.drawBitmap(tmpBitmap, (targatWidth - tmpWidth) / 2.0f, (targatHeight - tmpHeight) / 2.0f, null);
        // A new cached pool is created on every call, and the letterboxed bitmap and output path
        // go to ReportClickCallback on it; this method returns without waiting.
        Executors.newCachedThreadPool().submit(new ReportClickCallback(2, expandedBitmap, outPath));

    }

    /**
     * Places "expand_" plus the source file name in the ai_trailer folder from getAiboxFilesDir,
     * using the current activity, so two sources with the same file name map to the same output
     * path.
     */
    public static String buildExpandedPath(String mediaPath) {
        String imgName = FileUtils.getFileNameFromPath(mediaPath);
        String outFilePath = FileUtils.getAiboxFilesDir(AppInitializer.getCurrentActivity(), "ai_trailer") + File.separator + "expand_" + imgName;
        TextUtils2.logConcat("\u56fe\u7247\u589e\u52a0\u9ed1\u8fb9 \u83b7\u53d6\u5230\u7684\u56fe\u7247\u8f93\u51fa\u8def\u5f84 = ", outFilePath);
        return outFilePath;
    }

    /**
     * Decodes the file again, applies EXIF rotation, and scales to exactly the given size without
     * filtering. The scaled bitmap is assigned before the EXIF read, so an IOException from that
     * read is only printed and the bitmap is still returned.
     */
    public static Bitmap loadScaledBitmap(int targetWidth, int targetHeight, String readPath) {
        Logger2.debug("bitmap \u5bbd\u5ea6 \u9ad8\u5ea6 = " + targetWidth + ":" + targetHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(readPath);
        Bitmap rotateBitmap = FileUtils.rotateBitmapByExif(readPath, bitmap);
        Bitmap scaledBitmap = null;
        try {
            scaledBitmap = Bitmap.createScaledBitmap(rotateBitmap, targetWidth, targetHeight, false);
            // EXIF orientation 6, 3 and 8 map to 90, 180 and 270 degrees; the angle is only logged,
            // as rotateBitmapByExif has already turned the image.
            int orientation = new ExifInterface(readPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int angle = 0;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                // 顺时针的角度了
                angle = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                angle = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                angle = 270;
            }
            Logger2.debug("\u65cb\u8f6c\u7684\u89d2\u5ea6 = " + angle);
            Logger2.debug("bitmap \u5bbd\u5ea6 \u9ad8\u5ea6 = " + scaledBitmap.getWidth() + ":" + scaledBitmap.getHeight());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return scaledBitmap;
    }

    /**
     * An angle of 0 returns the same instance. Any other angle yields a new filtered copy, with
     * width and height swapped for 90 or 270.
     */
    public static Bitmap rotateBitmap(Bitmap scaledBitmap, float angle) {
        if (angle != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            int width = scaledBitmap.getWidth();
            int height = scaledBitmap.getHeight();
            Logger2.debug("\u65cb\u8f6c\u7684\u5bbd\u5ea6 \u9ad8+= " + width + ":" + height);
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, width, height, matrix, true);
        }
        return scaledBitmap;
    }

    /**
     * 类方法 - 开始请求预告视频任务的详细数据，提供请求成功的回调，及结果解析后数据
     */
    public static void requestTrailerDetail(String taskId, TrailerDetailCallback toolCallback) {
        String params = AttributionHelper.getEncryptedParams();

        DataService.postEnqueue("https://service.example" + "/papp/promo_video/detail",
                com.privatro.baselib.net.FormBodies.builder("taskId", taskId, "acsparam", params)
                        .add("appCode", "deepai").build(), new RequestCallback() {
            @Override
            public void onSuccess(String responseBody) {
                JsonParser gson = new JsonParser();
                // A body that parses to null is reported as code 0 with no result, the same as
                // onFailed, so callers get 0 and null for both cases.
                HttpResult httpResult = gson.fromJson(responseBody, new TypeToken<HttpResult<MelteFenDetailEntity>>() {
                }.getType());
                if (httpResult == null) {
                    toolCallback.onDetailLoaded(0, null);
                } else {
                    toolCallback.onDetailLoaded(httpResult.code, httpResult);
                }
            }

            @Override
            public void onFailed(String text) {
                toolCallback.onDetailLoaded(0, null);
            }
        });
    }

}
