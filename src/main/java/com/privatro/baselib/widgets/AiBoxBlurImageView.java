/*
 * Shows an image file blurred. applyBlur returns early for an empty path or a file name ending in
 * an mp4 extension. Below API 31 it decodes the file, rotates it by EXIF, blurs the bitmap with
 * RenderScript and passes that bitmap to ImageLoader. From API 31 on it sets a RenderEffect blur
 * on the view itself and lets ImageLoader load the path, so the blur applies to whatever the view
 * draws.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.ImageLoader;

import logging.Logger2;

import common.ContextHolder;

public class AiBoxBlurImageView extends AppCompatImageView {
    public final Context context ;



    public AiBoxBlurImageView(@NonNull Context context) {
        this(context, null);
    }



    public AiBoxBlurImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxBlurImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.get(context);

    }


    public final void applyBlur(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        Logger2.log("initBlurResource \u521d\u59cb\u5316\u539f\u56fe\u7684\u9ad8\u65af\u6a21\u7cca \u6587\u4ef6\u8def\u5f84 = " + imagePath);
        //处理原图重绘背景
        String[] split = FileUtils.getFileNameFromPath(imagePath).split("\\.");
        if (split.length > 1 && split[split.length - 1].equalsIgnoreCase("mp4")) {
            Logger2.log("initBlurResource \u521d\u59cb\u5316\u539f\u56fe\u7684\u9ad8\u65af\u6a21\u7cca \u6587\u4ef6\u8def\u5f84 = \u6587\u4ef6\u662f\u89c6\u9891\uff0c\u4e0d\u8fdb\u884c\u52a0\u8f7d");
            return;
        }
        Bitmap oldBitmap;
        Bitmap newBitmap;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            oldBitmap = BitmapFactory.decodeFile(imagePath);
            oldBitmap = FileUtils.rotateBitmapByExif(imagePath, oldBitmap);
            // If decoding or rotation yields null, the method stops without loading anything.
            if (oldBitmap == null) return;
            // The copy serves as the output allocation, so the decoded bitmap stays the input.
            newBitmap = Bitmap.createBitmap(oldBitmap);
            // 使用 RenderScript 进行模糊处理
            RenderScript rs = RenderScript.create(context);
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation input = Allocation.createFromBitmap(rs, oldBitmap);
            Allocation output = Allocation.createFromBitmap(rs, newBitmap);
            // 25 is the largest radius ScriptIntrinsicBlur accepts.
            blurScript.setRadius(25f); // 设置模糊半径
            blurScript.setInput(input);
            blurScript.forEach(output);
            // Writes the blurred pixels back into newBitmap before it is handed to the loader.
            output.copyTo(newBitmap);
            // A new RenderScript context is created and destroyed on each call.
            rs.destroy();
            ImageLoader.loadImageWithCrop(context, this, newBitmap, false);
        } else {
            // Use RenderEffect (API 31+)
            RenderEffect blurEffect = RenderEffect.createBlurEffect(
                    100f, 100f, Shader.TileMode.MIRROR); // 设置模糊半径
            // Blurs the view's rendered content with a radius of 100 on both axes, mirroring
            // pixels at the edges.
            this.setRenderEffect(blurEffect);
            ImageLoader.loadImageWithCrop(context, this, imagePath, false);
        }

    }

}
