/*
 * HTTP callback whose error and success handlers both do nothing, discarding the request's
 * outcome.
 */
package com.privatro.baselib.utils;

import app.net.http.HttpClient;

public final class EmptyRequestCallback implements HttpClient.HttpCallback {
    @Override
    public final void onError(int status, String message) {
    }

    @Override
    public final void onSuccess(String data) {
    }
}
