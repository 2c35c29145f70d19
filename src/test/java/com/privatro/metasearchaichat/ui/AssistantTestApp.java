package com.privatro.metasearchaichat.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.manage.StateManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.app.AppInitializer;
import click.ClickUtils;

/** What the assistant chat tests share: a new start of the app for an agreed user, online. */
public final class AssistantTestApp {

    private AssistantTestApp() {
    }

    /**
     * Robolectric makes a new Application for each test while the app's statics stay: this points
     * them at the new one as a new process would (its activity callbacks, the user read again from
     * its preferences, no answer under way, no tap remembered), reads the channel as the start does, agrees to the
     * protocol and puts the phone on a validated network.
     */
    public static void start() {
        Application app = RuntimeEnvironment.getApplication();
        if (AppInitializer.application != app) {
            AppInitializer.application = app;
            app.registerActivityLifecycleCallbacks(AppInitializer.instance.lifecycleCallbacks);
        }
        UserManage.userBean = null;
        StateManager.instance = null;
        ClickUtils.isFastClick(null);
        AppUtils.getUmengChannel();
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    }

    /**
     * Runs the main looper, 50 ms of its clock a step, until done holds, up to ten seconds (OkHttp
     * answers on its threads).
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A web view's page as the phone runs it: it loads, and each script run in it answers, which
     * Robolectric's web view does not do. The tool chat types its answers into such a page.
     */
    @Implements(WebView.class)
    public static class WebPage extends ShadowWebView {
        @Implementation
        protected void loadUrl(String url) {
            performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url);
        }

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            super.evaluateJavascript(script, callback);
            if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue("null"));
        }
    }
}
