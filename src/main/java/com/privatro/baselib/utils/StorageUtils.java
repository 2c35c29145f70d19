package com.privatro.baselib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Process-wide flags (debug audit mode, OPPO ad attribution), text length counting, and small
 * bitmap helpers.
 */
public final class StorageUtils {

    /** The debug switch for audit mode (1 on). */
    public static int auditMode;
    public static int mode;
    public static int storageMode;
    /** OPPO ad attribution: ad type and whether/how often it was reported. */
    public static int oppoAdType;
    public static int oppoAia;
    public static int oppoAiaCount;

    private StorageUtils() {
    }

    /** Characters in the text, not counting white space. */
    public static int countCharacters(String text) {
        if (text == null) {
            return 0;
        }
        String stripped = text.replaceAll("\\s", "");
        return stripped.codePointCount(0, stripped.length());
    }

    public static int countTextLength(String text) {
        return countCharacters(text);
    }

    public static int parseDateTime(String text) {
        return countCharacters(text);
    }

    public static boolean isStorageAvailable(String path) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Re-encodes the bitmap as JPEG at quality 80. */
    public static Bitmap compressBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return android.graphics.BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    /** The bitmap with rounded corners (8dp). */
    public static Bitmap toRoundedBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = 8 * context.getResources().getDisplayMetrics().density;
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }

    /** A blurred copy: scaled down and back up. */
    public static Bitmap blurImage(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = Math.max(1, bitmap.getWidth() / 16);
        int h = Math.max(1, bitmap.getHeight() / 16);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
