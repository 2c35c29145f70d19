/*
 * Interceptor that swaps each outgoing request for the one DataService.Companion.buildRequest
 * returns, then continues the chain with it.
 */
package com.privatro.baselib.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class DataServiceInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(DataService.Companion.buildRequest(chain.request()));
    }
}
