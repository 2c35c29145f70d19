/*
 * Reads the default WebView user-agent string into AppConfig.text and destroys the temporary
 * WebView afterwards; if creating or reading the WebView throws, it falls back to the http.agent
 * system property.
 */
package com.privatro.baselib.utils;

import android.webkit.WebView;

import app.app.AppInitializer;

public final class ChannelInitTask implements Runnable {

    @Override
    public final void run() {
        try {
            WebView webView = new WebView(AppInitializer.instance.getApplicationContext());
            AppConfig.text = webView.getSettings().getUserAgentString();
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
            AppConfig.text = System.getProperty("http.agent");
        }
    }


}
