package com.privatro.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import cache.DiskCacheStrategyOption;
import compose.MultiTransform;
import effect.ImageTransformation;
import factory.MapSupplier;
import factory.ObjectMap;
import request.GlideRequestOptions;
import transform.CenterCropTransform;
import transform.DownsampleMode;
import transform.FitCenterTransform;
import transform.RoundedCornersTransform;

/**
 * Image-loading helpers plus sorted-array search utilities; every loader first returns without
 * doing anything when the context is an Activity that AppConfig reports finished or gone.
 */
public final class ImageLoader implements MapSupplier {
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    // Returns the index of value, or the bitwise complement of its insertion point.
    public static int binarySearchInts(int size, int value, int[] array) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // The + binds tighter than >>>, so this is (low + high) >>> 1. The unsigned shift
            // keeps mid non-negative even if the sum overflows int.
            int mid = low + high >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
                continue;
            }
            // At this point midValue is not less than value, so <= means the two are equal.
            if (midValue <= value) {
                return mid;
            }
            high = mid - 1;
        }
        return ~low;
    }

    // Returns the index of value, or the bitwise complement of its insertion point.
    public static int binarySearchLongs(long[] array, int size, long value) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = low + high >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
                continue;
            }
            if (midValue <= value) {
                return mid;
            }
            high = mid - 1;
        }
        return ~low;
    }

    public static void loadImage(Context context, ImageView imageView, Object data) {
        if (context instanceof Activity && AppConfig.isActivityFinished((Activity) context)) {
            return;
        }

        // The request is bound to the context's lifecycle, so the finished check above keeps a
        // dead Activity from starting a load.
        RequestBuilder<Drawable> request = Glide.d(context).m(data);
        ImageTransformation transformation = new ImageTransformation();
        GlideRequestOptions options = new GlideRequestOptions();
        // The true flag is passed together with the transformation. The disk cache strategy ALL is
        // then set on the builder, not in options.
        options.w(transformation, true);
        request.A(options).h(DiskCacheStrategyOption.ALL).into(imageView);
    }

    /**
     * The parameter is declared as Activity, so the instanceof test only fails for null.
     */
    public static void loadUrlWithRoundedCorners(Activity context, ImageView imageView, String url, float cornerRadius, Drawable placeholderDrawable) {
        if (context instanceof Activity && AppConfig.isActivityFinished(context)) {
            return;
        }

        // Create the transformation for rounded corners
        RoundedCornersTransform roundedCorners = new RoundedCornersTransform((int) cornerRadius);
        // Center-crop runs before rounding, so the corners are cut on the already cropped bitmap.
        // The radius is truncated to int, so 4.9 becomes 4.
        MultiTransform multiTransformation = new MultiTransform<>(new CenterCropTransform(), roundedCorners);

        GlideRequestOptions requestOptions = new GlideRequestOptions()
                .h(DiskCacheStrategyOption.ALL);

        // Cache and transform options are built separately, and only transformOptions is applied.
        // requestOptions is never attached to the request.
        GlideRequestOptions transformOptions = new GlideRequestOptions()
                .w(multiTransformation, true);

        // Load the image with Glide
        RequestBuilder<Drawable> requestBuilder = Glide.d(context)
                .m(url)
                .n(placeholderDrawable)
                .A(transformOptions);

        requestBuilder.into(imageView);
    }

    public static void loadImageWithCrop(Context context, ImageView imageView, Object data, boolean useCache) {
        if (context instanceof Activity && AppConfig.isActivityFinished((Activity) context)) {
            return;
        }

        // useCache=false turns off disk caching for this single request only.
        DiskCacheStrategyOption strategy = useCache ? DiskCacheStrategyOption.ALL : DiskCacheStrategyOption.NONE;
        RequestBuilder<Drawable> request = Glide.d(context).m(data).b();
        request.h(strategy).into(imageView);
    }

    public static void loadImageCenterCrop(Context context, ImageView imageView, Object data) {
        if (context instanceof Activity && AppConfig.isActivityFinished((Activity) context)) {
            return;
        }

        Glide.d(context)
                .m(data)
                .x(DownsampleMode.FIT_CENTER, new FitCenterTransform())
                .h(DiskCacheStrategyOption.ALL)
                .into(imageView);
    }

    public static void loadUrlWithPlaceholder(Context context, ImageView imageView, String url) {
        if (context instanceof Activity && AppConfig.isActivityFinished((Activity) context)) {
            return;
        }

        // The second m(...) call passes a raw resource id. It is chained after the URL, so it goes
        // through the same builder method.
        Glide.d(context)
                .m(url)
                .m(2131230910)
                .x(DownsampleMode.FIT_CENTER, new FitCenterTransform())
                .h(DiskCacheStrategyOption.ALL)
                .into(imageView);
    }

    public static void loadImageWithRoundedCorners(Context context, ImageView imageView, Object data, float radius) {
        if (context instanceof Activity && AppConfig.isActivityFinished((Activity) context)) {
            return;
        }

        Glide.d(context)
                .m(data)
                .w(new RoundedCornersTransform((int) radius), true)
                .h(DiskCacheStrategyOption.ALL)
                .into(imageView);
    }

    public static void loadUrlRoundedPlaceholder(Context context, ImageView imageView, String url, float cornerRadius, int placeholderResId) {
        if (context instanceof Activity && AppConfig.isActivityFinished((Activity) context)) {
            return;
        }

        // The transforms are applied in order: centre-crop first, then round corners.
        Glide.d(context)
                .m(url)
                .m(placeholderResId)
                .y(new CenterCropTransform(), new RoundedCornersTransform((int) cornerRadius))
                .h(DiskCacheStrategyOption.ALL)
                .into(imageView);
    }

    public static void loadImageSimple(Context context, ImageView imageView, Object data) {
        if (context instanceof Activity && AppConfig.isActivityFinished((Activity) context)) {
            return;
        }

        Glide.d(context).m(data).h(DiskCacheStrategyOption.ALL).into(imageView);
    }

    public static void loadImageOptional(Context context, ImageView imageView, Object data, boolean useCache) {
        // This method and the ones below check isActivityGone rather than isActivityFinished.
        if (context instanceof Activity && AppConfig.isActivityGone((Activity) context)) {
            return;
        }

        DiskCacheStrategyOption option = useCache ? DiskCacheStrategyOption.ALL : DiskCacheStrategyOption.NONE;
        Glide.d(context).m(data).h(option).into(imageView);
    }

    /**
     * Argument order differs from the other loaders, with the url before the view. Disk caching is
     * always on.
     */
    public static void loadUrl(Context context, String url, ImageView imageView) {
        loadImageOptional(context, imageView, url, true);
    }

    public static void loadUrlSized(Context context, ImageView imageView, String url, int width, int height) {
        if (context instanceof Activity && AppConfig.isActivityGone((Activity) context)) {
            return;
        }

        // The bitmap is decoded at width×height instead of the view's size.
        GlideRequestOptions options = new GlideRequestOptions()
                .l(width, height)
                .b();
        Glide.d(context).m(url).A(options).into(imageView);
    }

    public static void loadBitmapIntoTarget(FragmentActivity activity, ImageView imageView, String url, int width, int height) {
        if (activity instanceof Activity && AppConfig.isActivityGone(activity)) {
            return;
        }

        // k() starts a request whose model is assigned through raw fields rather than the normal
        // model setter.
        RequestBuilder builder = Glide.d(activity).k();
        // Sets the model directly and marks it as set
        builder.F = url;
        // H marks the model as set. Without it, the assignment to F alone would not count as a
        // model.
        builder.H = true;
        ((RequestBuilder) builder.h(DiskCacheStrategyOption.ALL))
                .D(new ImageTargetLoader(activity, width, height, imageView));
    }

    public static void loadUrlNoPlaceholder(Context context, String url, ImageView imageView) {
        if (context instanceof Activity && AppConfig.isActivityGone((Activity) context)) {
            return;
        }

        // These two loaders use n(...) for the model, with no cache strategy set.
        Glide.d(context).n(url).into(imageView);
    }

    public static void loadImageWithResId(Context context, ImageView imageView, int placeholderResId, String dataUrl) {
        if (context instanceof Activity && AppConfig.isActivityGone((Activity) context)) {
            return;
        }

        Glide.d(context).n(dataUrl).m(placeholderResId).into(imageView);
    }

    @Override
    public Object create() {
        return new ObjectMap<>();
    }
}
