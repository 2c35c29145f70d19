/*
 * Saves a Bitmap to a file as JPEG while trying to keep it under a size limit, and shrinks a
 * Bitmap so its longer side is at most 1024 pixels. compressToFile first encodes the bitmap at
 * quality 100 into memory only to measure it. If that fits the limit, it writes the original
 * bitmap to savePath. Otherwise it writes a half-size, quality-80 bitmap decoded from an in-memory
 * JPEG. scaleBitmap keeps the aspect ratio and returns the input itself when no side exceeds 1024.
 */
package com.privatro.baselib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.Formatter;

import app.app.AppInitializer;
import logging.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtils {
    // 按 JPEG 压缩保存，超过目标大小时降低质量并将尺寸减半后再保存
    public static void compressToFile(int maxSizeKB, Bitmap bitmap, String savePath) {
        // Converts KB to bytes, so maxSizeKB 200 gives a limit of 204800. Values above 2097151
        // overflow int.
        int targetSizeInBytes = maxSizeKB * 1024;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // 初始压缩质量
        int quality = 100;
        // 压缩到内存中
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        byte[] byteArray = outputStream.toByteArray();
        String formatFileSize = Formatter.formatFileSize(AppInitializer.appContext, byteArray.length);
        Logger2.debug("applog compressAndSaveBitmapToFile formatFileSize = " + formatFileSize);
        Logger2.debug("applog compressAndSaveBitmapToFile targetSizeBytes = " + targetSizeInBytes);
        // 如果压缩完成后的大小不超过限制，直接保存文件到本地，结束流程
        if (byteArray.length <= targetSizeInBytes) {
            try {
                File file = new File(savePath);
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                // Write failures are only printed. The caller gets no exception or status, and
                // savePath may be left holding a partial file.
                e.printStackTrace();
            }
            return;
        }
        // 否则重新压缩，仅选择在 80 质量下尺寸减半的图片再保存至文件
        else {
            quality = 80;
            outputStream.reset(); // 重置输出流
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            byteArray = outputStream.toByteArray();
            long size = byteArray.length;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // inSampleSize 2 halves both dimensions while decoding. A 4000x3000 bitmap decodes to
            // 2000x1500, about a quarter of the pixels.
            opts.inSampleSize = 2;
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, opts);
            String formatFileSize_1 = Formatter.formatFileSize(AppInitializer.appContext, size);
            Logger2.debug("applog compressAndSaveBitmapToFile before save to file = " + formatFileSize_1);
            try {
                File file = new File(savePath);
                FileOutputStream fos = new FileOutputStream(file);
                // The half-size bitmap is encoded at quality 80 straight to the file. Its size is
                // not compared with targetSizeInBytes again.
                decodeByteArray.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 修改位图的长和宽，最大为 1024
    public static Bitmap scaleBitmap(Bitmap originBitmap) {
        int width = originBitmap.getWidth();
        int height = originBitmap.getHeight();
        int maxSideSize = Math.max(width, height);
        Logger2.info("修改钱 位图的宽度 width = " + width);
        Logger2.info("修改钱 位图的宽度 height = " + height);
        StringBuilder builder = new StringBuilder("修改钱 位图的最大边 maxSideSize = ");
        debug.DebugLog.appendAndLog(builder, maxSideSize);

        Bitmap bitmap = originBitmap;
        // Only a side above 1024 triggers scaling, so a 1024x800 bitmap is returned as the same
        // object.
        if (maxSideSize > 1024) {
            // ratio is width over height. For example, 4000x3000 gives 1.333.
            float ratio = (float) width / height;
            Logger2.info("修改钱 位图的最大边 ratio = " + ratio);
            // Landscape case: 4000x3000 becomes 1024 by (int)(1024 / 1.333), which is 768. A
            // square bitmap has width equal to height, so it goes to the else branch and becomes
            // 1024x1024.
            if (width > height) {
                width = 1024;
                height = (int) (width / ratio);
                bitmap = Bitmap.createScaledBitmap(originBitmap, width, height, true);

            } else {
                // Portrait case: 3000x4000 has a ratio of 0.75, giving 768x1024. The (int) cast
                // truncates any fraction.
                height = 1024;
                width = (int) (height * ratio);
                bitmap = Bitmap.createScaledBitmap(originBitmap, width, height, true);
            }
        }
        Logger2.info("修改后 位图的宽度 width = " + width);
        Logger2.info("修改后 位图的宽度 height = " + height);
        // Returns either originBitmap itself or a new scaled bitmap. originBitmap is not recycled
        // here.
        return bitmap;
    }
}
