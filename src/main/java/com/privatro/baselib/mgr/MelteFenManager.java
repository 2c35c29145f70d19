/*
 * Prepares locally picked media for a trailer-generation request and queries a task's status from
 * a remote endpoint. buildTrailerSelectList turns each picked video or image into a
 * MelteFenSelectEntity. For images it derives an output path with getExpandFilePath and calls
 * saveBorderedPicture, which sizes the picture through loadScaledBitmap (and rotateBitmap for EXIF
 * orientation), centres it on a black canvas of a size chosen by proportion, and hands the result
 * to a background task for writing. fetchTrailerDetail works on its own: it posts a form request
 * and reports the parsed reply, or code 0 with null on any failure, to a callback. The class keeps
 * no state between calls.
 */
package com.privatro.baselib.mgr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;

import com.privatro.baselib.entities.trailer.MelteFenDetailEntity;
import com.privatro.baselib.entities.trailer.MelteFenSelectEntity;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.net.RequestCallback;
import com.privatro.baselib.utils.AcsParamUtils;
import com.privatro.baselib.utils.FileUtils;
import com.lanvanor.basetoolslibrary.photoselect.entity.LocalMedia;

import app.app.AppInitializer;
import app.download.TrailerDetailCallback;
import debug.DebugLog;
import android.media.ExifInterface;
import jobs.BackgroundTask;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import logging.AppLog;
import okhttp3.FormBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * AI 预告片素材处理与任务查询工具
 */
public final class MelteFenManager {

    /**
     * 查询任务详情
     */
    public static void fetchTrailerDetail(String taskId, TrailerDetailCallback listener) {
        // The form carries the task id, the value from AcsParamUtils and a fixed app code. The
        // reply arrives asynchronously through the RequestCallback below, so this method returns
        // before the listener is called.
        DataService.postEnqueue("https://app.trailer.example".concat("/papp/promo_video/detail"),
                new FormBody.Builder()
                        .add("taskId", taskId)
                        .add("acsparam", AcsParamUtils.getAcsParam())
                        .add("appCode", "deepai")   //查询需要加 平台
                        .build(), new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The anonymous TypeToken keeps the generic type
                        // HttpResult<MelteFenDetailEntity> at runtime for the parse.
                        HttpResult<MelteFenDetailEntity> baseEntity;
                        // Malformed JSON is caught and treated as no result, so the listener gets
                        // the same (0, null) pair as for a network failure and the exception does
                        // not escape the callback.
                        try {
                            baseEntity =
                                (HttpResult<MelteFenDetailEntity>) new Gson().fromJson(result,
                                        new MelteFenManager$1$1().getType());
                        } catch (JsonParseException e) {
                            baseEntity = null;
                        }
                        // Gson can also return null without throwing, for example on empty input,
                        // so both cases end up at this check.
                        if (baseEntity == null) {
                            listener.onDetailLoaded(0, null);
                            return;
                        }
                        int code = baseEntity.code;
                        // The server's own code is passed through unchanged together with the
                        // whole parsed reply, and the listener decides what the code means.
                        listener.onDetailLoaded(code, baseEntity);

                    }

                    @Override
                    public void onFailed(String msg) {
                        // A network failure discards msg and reports the same (0, null) pair as a
                        // parse failure.
                        listener.onDetailLoaded(0, null);
                    }
                });
    }

    //拼接视频参数
    public static ArrayList<MelteFenSelectEntity> buildTrailerSelectList(int proportion,
                                                                          ArrayList<LocalMedia> selectList) {
        // The returned list keeps the order of selectList. Entries whose MIME type contains
        // neither "video" nor "image" are skipped, so the list can be shorter than the input, and
        // it is empty for an empty input.
        ArrayList<MelteFenSelectEntity> selectMedias = new ArrayList<>();
        for (LocalMedia media : selectList) {
            String mimeType = media.mimeType;
            MelteFenSelectEntity entity = new MelteFenSelectEntity();
            //合成视频的必要字段
            String path = media.path;
            // Both branches below store this resolved file path, not the raw URI string held in
            // path.
            String realPath = FileUtils.getPathFromUriWithAppContext(Uri.parse(path));
            String originalPath = media.originalPath;
            AppLog.log("选择的本地媒体资源 mimeType = " + mimeType);
            AppLog.log("选择的本地媒体资源 path = " + path);
            AppLog.log("选择的本地媒体资源 uri path = " + Uri.parse(path));
            AppLog.log("选择的本地媒体资源 real path = " + realPath);
            AppLog.log("选择的本地媒体资源 originalPath = " + originalPath);
            entity.id = String.valueOf(media.id);
            // Matching is by substring, so any type such as video/mp4 takes this branch, and video
            // is tested before image.
            if (media.mimeType.contains("video")) {
                //视频
                long duration = media.duration;
                entity.trailerType = 1000;
                entity.videoFilePath = realPath;
                int safeDuration = (int) duration;
                // The narrowing cast is checked. A duration that does not fit in an int (above
                // 2147483647) throws ArithmeticException and aborts building the whole list.
                if (duration != safeDuration) {
                    throw new ArithmeticException();
                }
                entity.videoDuration = safeDuration;
                selectMedias.add(entity);
            } else if (media.mimeType.contains("image")) {
                String expandFilePath = getExpandFilePath(realPath);
                //图片
                entity.trailerType = 2000;
                entity.picFilePath = realPath;
                entity.picRestorePath = expandFilePath;
                // The bordered copy is written on a background thread started by
                // saveBorderedPicture, so the file at picRestorePath may not exist yet when this
                // list is returned.
                saveBorderedPicture(proportion, realPath, expandFilePath);
                selectMedias.add(entity);
            }
        }
        return selectMedias;
    }


    /**
     * Returns a path in the app's ai_trailer files folder, named expand_ followed by the source's
     * file name. It only builds the string and writes nothing.
     */
    public static String getExpandFilePath(String oriPath) {

        String fileName = FileUtils.getFileNameFromPath(oriPath);

        String savePath = FileUtils.getAiboxFilesDir(AppInitializer.getContext(), "ai_trailer");

        String realPath = savePath + File.separator + "expand_" + fileName;

        DebugLog.logValue("图片增加黑边 获取到的图片输出路径 = ", realPath);
        return realPath;
    }

    /**
     * 按目标宽高加载图片，并按照片的方向信息旋转
     */
    public static Bitmap loadScaledBitmap(int targetWidth, int targetHeight,
                                          String picPath) {
        AppLog.log("bitmap 宽度 高度 = " + targetWidth + ":" + targetHeight);
        // The whole file is decoded at full size and then resized, and the EXIF orientation is
        // read separately from the same path.
        Bitmap bitmap = BitmapFactory.decodeFile(picPath);
        int degree = 0;
        // Scaling to exactly targetWidth by targetHeight does not keep the aspect ratio on its
        // own, so callers pass sizes already fitted to the source's ratio. Filtering is off, so
        // pixels are sampled without smoothing.
        try {
            //创建缩略图
            bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);
            //获取照片的旋转度
            ExifInterface exifInterface = new ExifInterface(picPath);
            //获取照片原始旋转角度
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are mapped. Mirrored or transposed orientations, and
            // a missing tag (which defaults to normal), leave degree at 0, so the image is not
            // rotated.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    //不会处理
                    break;
            }
            AppLog.log("旋转的角度 = " + degree);
            AppLog.log("bitmap 宽度 高度 = " + bitmap.getWidth() + ":" + bitmap.getHeight());
            // Rotation happens after scaling, so for 90 or 270 the result's width and height are
            // swapped: a 288x576 request with orientation 90 comes back as 576x288.
            if (degree != 0) {
                //有旋转，则创建旋转后的图片
                bitmap = rotateBitmap(bitmap, degree);
            }
        } catch (IOException e) {
            // If the EXIF data cannot be read, the bitmap is returned already scaled but not
            // rotated.
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 将图片旋转特定角度
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float rotateDegree) {
        // A zero angle returns the same Bitmap instance. Any other angle returns a new, filtered
        // bitmap whose bounds fit the rotated image.
        if (rotateDegree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateDegree);
            int originWidth = bitmap.getWidth();
            int originHeight = bitmap.getHeight();
            AppLog.log("旋转的宽度 高+= " + originWidth + ":" + originHeight);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, originWidth, originHeight, matrix, true);
        }
        return bitmap;
    }

    //保存带边框的图片
    public static void saveBorderedPicture(int proportion, String targetPicPath,
                                           String savePicSavePath) {
        int originalWidth, originalHeight;
        // The source is decoded here only to read its size; loadScaledBitmap decodes it again for
        // the pixels.
        Bitmap bitmap = BitmapFactory.decodeFile(targetPicPath);
        originalWidth = bitmap.getWidth();
        originalHeight = bitmap.getHeight();
        //新图片的宽度和高度
        int newWidth, newHeight;
        // A proportion of 1, 2 or 3 selects a 576x1024, 1024x576 or 1024x1024 canvas. Any other
        // value leaves both sizes at 0.
        switch (proportion) {
            //9:16
            case 1:
                newWidth = 576;
                newHeight = 1024;
                break;
            //16:9
            case 2:
                newWidth = 1024;
                newHeight = 576;
                break;
            //1:1
            case 3:
                newWidth = 1024;
                newHeight = 1024;
                break;
            default:
                newWidth = 0;
                newHeight = 0;
                break;
        }

        Bitmap newBitmap;
        // Sources are fitted inside the canvas keeping their aspect ratio, e.g. 2000x1000 into
        // 1024x576 gives 1024x512. The scaled
        // size ignores EXIF rotation, which loadScaledBitmap applies afterwards.
        if (originalWidth > originalHeight) {
            //原始大于高度（全部显示）
            int tempNewHeight = Math.min(newHeight, (int) ((float) originalHeight / originalWidth * newWidth));
            int tempNewWidth = Math.min(newWidth, (int) ((float) originalWidth / originalHeight * newHeight));
            newBitmap = loadScaledBitmap(tempNewWidth, tempNewHeight, targetPicPath);
        } else if (originalWidth < originalHeight) {
            //原始小于高度 （铺满高度）
            int tempNewWidth = Math.min(newWidth, (int) ((float) originalWidth / originalHeight * newHeight));
            // For a portrait source, e.g. 1000x2000 into 1024x576, the width is min(1024, 0.5*576)
            // = 288 and the height is min(576, 2*1024) = 576, giving 288x576.
            int tempNewHeight = Math.min(newHeight, (int) ((float) originalHeight / originalWidth * newWidth));
            newBitmap = loadScaledBitmap(tempNewWidth, tempNewHeight, targetPicPath);
        } else {
            //原始和高度一样
            int tempNewWidth = Math.min(newWidth, (int) ((float) originalWidth / originalHeight * newHeight));
            // A square source uses the same two formulas as the other branches, so 1000x1000 into
            // 1024x576 gives min(1024, 576) by min(576, 1024), which is 576x576.
            int tempNewHeight = Math.min(newHeight, (int) ((float) originalHeight / originalWidth * newWidth));
            newBitmap = loadScaledBitmap(tempNewWidth, tempNewHeight, targetPicPath);
        }

        //背景色为黑色的画布
        Bitmap newBitmapBackClolor = Bitmap.createBitmap(newWidth, newHeight,
                Bitmap.Config.ARGB_8888);
        // The canvas always has the full target size, so any area the scaled picture does not
        // cover stays black and forms the border.
        Canvas canvas = new Canvas(newBitmapBackClolor);
        canvas.drawColor(Color.BLACK);

        // Centring uses the size of the bitmap actually loaded. After an EXIF rotation of 90 or
        // 270 this size is swapped relative to the computed one.
        int ori_target_width = newBitmap.getWidth();
        int ori_target_height = newBitmap.getHeight();

        //背景宽高
        int x, y;
        // With the 288x576 example on a 1024x576 canvas, the offsets are (1024-288)/2 = 368 and 0.
        // An odd difference gives a half-pixel offset.
        x = newWidth;
        y = newHeight;
        AppLog.log("更改之后的 bitmap 宽度 高度 = " + x + ":" + y);
        //图片居中对齐计算
        //将新的图片位置居中
        float dleft = (x - ori_target_width) / 2.0f;
        //将新的图片位置居中
        float dtop = (y - ori_target_height) / 2.0f;
        //绘制图像
        canvas.drawBitmap(newBitmap, dleft, dtop, null);

        //在后台保存结果图片
        ExecutorService executor = Executors.newCachedThreadPool();
        // Each call creates a new cached thread pool and only submits the save. The method returns
        // before the file is written, and callers get no signal when it finishes or fails.
        executor.submit(new BackgroundTask(3, newBitmapBackClolor, savePicSavePath));

    }
}
