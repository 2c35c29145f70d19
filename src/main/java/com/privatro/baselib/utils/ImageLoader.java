/*
 * Glide helpers that load a model, such as a URL, into an ImageView with a chosen mix of cropping
 * or fitting, rounded corners, placeholder, target size and disk cache strategy. The class also
 * provides binary searches over sorted int and long arrays and shared empty arrays. Every loader
 * first returns without loading when the context is an Activity that AppUtils reports as finished
 * or gone, since Glide.with throws for a destroyed Activity. Through MapSupplier it also supplies
 * new maps on demand.
 */
package com.privatro.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import factory.MapSupplier;
import com.google.gson.internal.LinkedTreeMap;
import com.privatro.baselib.R;

public final class ImageLoader implements MapSupplier {
    /**
     * Shared zero-length arrays that can be reused instead of allocating new empty ones.
     */
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    // Returns the index of value, or the bitwise complement of its insertion point.
    public static int binarySearchInts(int size, int value, int[] array) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // + binds tighter than >>>, so this is (low + high) >>> 1; the unsigned shift gives
            // the right midpoint even if the sum overflows int.
            int mid = low + high >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
                continue;
            }
            // Reached only when midValue is not less than value, so <= here means equal.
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
        if (context instanceof Activity && AppUtils.isActivityFinished((Activity) context)) {
            return;
        }

        RequestBuilder<Drawable> request = Glide.with(context).load(data);
        CenterCrop transformation = new CenterCrop();
        RequestOptions options = new RequestOptions();
        // The transformation goes into options; the disk cache strategy ALL is set on the builder,
        // not in options.
        options.transform(transformation);
        request.apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Center-crops and then rounds the corners, with the radius truncated to whole pixels (8.7f
     * becomes 8), and shows placeholderDrawable while loading.
     */
    public static void loadUrlWithRoundedCorners(Activity context, ImageView imageView, String url, float cornerRadius, Drawable placeholderDrawable) {
        if (context instanceof Activity && AppUtils.isActivityFinished(context)) {
            return;
        }

        // Create the transformation for rounded corners
        RoundedCorners roundedCorners = new RoundedCorners((int) cornerRadius);
        // MultiTransformation applies its parts in order, so the corners are rounded on the
        // already cropped image.
        MultiTransformation multiTransformation = new MultiTransformation<>(new CenterCrop(), roundedCorners);

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        RequestOptions transformOptions = new RequestOptions()
                .transform(multiTransformation);

        // Load the image with Glide
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(url)
                .placeholder(placeholderDrawable)
                .apply(transformOptions);

        requestBuilder.into(imageView);
    }

    public static void loadImageWithCrop(Context context, ImageView imageView, Object data, boolean useCache) {
        if (context instanceof Activity && AppUtils.isActivityFinished((Activity) context)) {
            return;
        }

        // useCache false selects NONE, so this request neither writes to nor reads from the disk
        // cache; Glide's memory cache is not governed by this setting.
        DiskCacheStrategy strategy = useCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE;
        RequestBuilder<Drawable> request = Glide.with(context).load(data).centerCrop();
        request.diskCacheStrategy(strategy).into(imageView);
    }

    public static void loadImageCenterCrop(Context context, ImageView imageView, Object data) {
        if (context instanceof Activity && AppUtils.isActivityFinished((Activity) context)) {
            return;
        }

        // fitCenter scales the whole image to fit inside the view without cropping.
        Glide.with(context)
                .load(data)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Fits the URL's image inside the view and caches it on disk.
     */
    public static void loadUrlWithPlaceholder(Context context, ImageView imageView, String url) {
        if (context instanceof Activity && AppUtils.isActivityFinished((Activity) context)) {
            return;
        }

        // The raw resource id is the placeholder shown while the URL loads.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.drawable_circle_placeholder)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadImageWithRoundedCorners(Context context, ImageView imageView, Object data, float radius) {
        if (context instanceof Activity && AppUtils.isActivityFinished((Activity) context)) {
            return;
        }

        // Rounds the corners of the image as decoded, without cropping first; the radius is
        // truncated to int.
        Glide.with(context)
                .load(data)
                .transform(new RoundedCorners((int) radius))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadUrlRoundedPlaceholder(Context context, ImageView imageView, String url, float cornerRadius, int placeholderResId) {
        if (context instanceof Activity && AppUtils.isActivityFinished((Activity) context)) {
            return;
        }

        // transform with several transformations applies them in order, cropping before rounding,
        // as in loadUrlWithRoundedCorners.
        Glide.with(context)
                .load(url)
                .placeholder(placeholderResId)
                .transform(new CenterCrop(), new RoundedCorners((int) cornerRadius))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadImageSimple(Context context, ImageView imageView, Object data) {
        if (context instanceof Activity && AppUtils.isActivityFinished((Activity) context)) {
            return;
        }

        Glide.with(context).load(data).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void loadImageOptional(Context context, ImageView imageView, Object data, boolean useCache) {
        // This group of loaders checks isActivityGone rather than isActivityFinished.
        if (context instanceof Activity && AppUtils.isActivityGone((Activity) context)) {
            return;
        }

        DiskCacheStrategy option = useCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE;
        Glide.with(context).load(data).diskCacheStrategy(option).into(imageView);
    }

    public static void loadUrl(Context context, String url, ImageView imageView) {
        // Always caches on disk; url comes before imageView in this signature.
        loadImageOptional(context, imageView, url, true);
    }

    public static void loadUrlSized(Context context, ImageView imageView, String url, int width, int height) {
        if (context instanceof Activity && AppUtils.isActivityGone((Activity) context)) {
            return;
        }

        // override makes Glide decode to width by height pixels, then centerCrop fills that box;
        // with no strategy set, Glide's default disk cache strategy applies.
        RequestOptions options = new RequestOptions()
                .override(width, height)
                .centerCrop();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadBitmapIntoTarget(FragmentActivity activity, ImageView imageView, String url, int width, int height) {
        if (activity instanceof Activity && AppUtils.isActivityGone(activity)) {
            return;
        }

        // A bitmap request; the target sizes and shows the decoded bitmap.
        RequestBuilder builder = Glide.with(activity).asBitmap().load(url);
        ((RequestBuilder) builder.diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(new ImageTargetLoader(activity, width, height, imageView));
    }

    public static void loadUrlNoPlaceholder(Context context, String url, ImageView imageView) {
        if (context instanceof Activity && AppUtils.isActivityGone((Activity) context)) {
            return;
        }

        // These two loaders set no cache strategy.
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImageWithResId(Context context, ImageView imageView, int placeholderResId, String dataUrl) {
        if (context instanceof Activity && AppUtils.isActivityGone((Activity) context)) {
            return;
        }

        // Shows placeholderResId until dataUrl loads; the id comes before the URL in the
        // parameters.
        Glide.with(context).load(dataUrl).placeholder(placeholderResId).into(imageView);
    }

    @Override
    public Object create() {
        return new LinkedTreeMap<>();
    }
}
