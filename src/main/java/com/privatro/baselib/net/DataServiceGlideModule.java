/*
 * Swaps Glide's loader for GlideUrl models to an OkHttp one built on DataService's shared client.
 * Image requests therefore pass through that client's interceptors and timeouts.
 */
package com.privatro.baselib.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/** Glide loads its addresses through DataService's client, so the local-server setting reaches them. */
public final class DataServiceGlideModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // replace drops Glide's default loaders for this model and data pair instead of adding a
        // second one alongside them.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(DataService.getOkHttpClient()));
    }
}
