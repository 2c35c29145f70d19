/*
 * Same behaviour as DataServiceInterceptor: each request is rebuilt through
 * DataService.Companion.buildRequest before the chain proceeds.
 */
package com.privatro.baselib.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class DataServiceInterceptor2 implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(DataService.Companion.buildRequest(chain.request()));
    }
}
