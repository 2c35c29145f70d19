/*
 * Shows the image-material popup. It loads the picture at url into the preview and sizes the
 * preview card from the image's height-to-width ratio. It can hide the select text, then attaches
 * the caller's listener and shows the popup. The same url is used by the image loader and as a
 * local file path for decoding.
 */
package com.privatro.libaitrailer.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.privatro.baselib.pop.PopSelectImageMaterial;
import com.privatro.baselib.pop.PopSelectVideoMaterial;
import com.privatro.baselib.utils.DimenUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.ImageLoader;

public final class PopMaterialLauncher {
    public static PopSelectVideoMaterial videoMaterialPopup;

    /**
     * 弹出图片素材框，预览高度按图片宽高比计算
     *
     * @param onlyShowImage 为 true 时弹框只显示图片
     */
    public static void showImagePopup(Context context, String url, int position,
                                      boolean onlyShowImage, PopSelectImageMaterial.ImageMaterialActions selectListener) {
        // A new popup is built on every call, and position is stored on it before it is shown.
        PopSelectImageMaterial imagePopup = new PopSelectImageMaterial(context);
        imagePopup.position = position;
        ImageLoader.loadImageOptional(imagePopup.getContext(), imagePopup.previewImage, url, true);
        // The local file is decoded only to measure its size. A missing or undecodable file gives
        // null, and then the preview keeps its default height.
        Bitmap readBitmap = BitmapFactory.decodeFile(url);
        if (readBitmap != null) {
            // 处理旋转角度问题
            readBitmap = FileUtils.rotateBitmapByExif(url, readBitmap);
            int bitmapImgW = readBitmap.getWidth();
            int bitmapImgH = readBitmap.getHeight();
            // For a 1080x1920 bitmap this is 1920 / 1080 ≈ 1.78, so the card height becomes about
            // 1.78 times the pixel value of 306dp.
            final float percent = bitmapImgH / ((float) bitmapImgW);
            int viewH = (int) (DimenUtils.dpToPx(306) * percent);
            // Only the layout params are changed here; the new height takes effect when the popup
            // lays out on showPopupWindow below.
            imagePopup.dataCard.getLayoutParams().height = viewH;
        }
        if (onlyShowImage) {
            imagePopup.selectText.setVisibility(View.GONE);
        }
        imagePopup.listener = selectListener;
        imagePopup.showPopupWindow();
    }

}
