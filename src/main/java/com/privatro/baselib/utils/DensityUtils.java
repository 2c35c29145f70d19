package com.privatro.baselib.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * dp/sp to pixels on the screen's density, and sizing a view to content of a given width and
 * height inside its container.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** dp to pixels with the given context's density. */
    public static int dpToPx(android.content.Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dimenToPx(float dp) {
        return dpToPx(dp);
    }

    public static int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Sizes view to the contentWidth:contentHeight ratio within container's size: the whole
     * content fits, or with cover it fills the container.
     */
    public static void fitImageSize(View container, View view, int contentWidth, int contentHeight, boolean cover) {
        if (container == null || view == null || contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        container.post(() -> {
            int cw = container.getWidth();
            int ch = container.getHeight();
            if (cw <= 0 || ch <= 0) {
                return;
            }
            float sx = (float) cw / contentWidth;
            float sy = (float) ch / contentHeight;
            float scale = cover ? Math.max(sx, sy) : Math.min(sx, sy);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(0, 0);
            }
            lp.width = Math.round(contentWidth * scale);
            lp.height = Math.round(contentHeight * scale);
            view.setLayoutParams(lp);
        });
    }

    public static void attachView(View container, View view, int contentWidth, int contentHeight, boolean cover) {
        fitImageSize(container, view, contentWidth, contentHeight, cover);
    }

    public static void themeAdaptiveDrawable(View container, View view, int contentWidth, int contentHeight, boolean cover) {
        fitImageSize(container, view, contentWidth, contentHeight, cover);
    }

    public static void adjustImageSize(View container, View view, int contentWidth, int contentHeight, boolean cover) {
        fitImageSize(container, view, contentWidth, contentHeight, cover);
    }

    /** Shows the bitmap in the image view, sized to fit the container. */
    public static void fitBitmapInto(View container, ImageView imageView, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        imageView.setImageBitmap(bitmap);
        fitImageSize(container, imageView, bitmap.getWidth(), bitmap.getHeight(), false);
    }
}
