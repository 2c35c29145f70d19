package com.privatro.libaimusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;

import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.SpConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.app.AppInitializer;

/** What the music and digital-person tests share: a fresh agreed user, and waiting on the app. */
public final class TestApp {

    private TestApp() {
    }

    /**
     * Robolectric makes a new Application for each test, but AppInitializer is static and
     * IApplication registers its activity callbacks only on the first one; this registers them on
     * the new one, so the current activity is the one the test opens. The user starts agreed and
     * new (the cached user bean is dropped with the preferences it came from).
     */
    public static void start() {
        Application app = RuntimeEnvironment.getApplication();
        if (AppInitializer.application != app) {
            AppInitializer.application = app;
            app.registerActivityLifecycleCallbacks(AppInitializer.instance.lifecycleCallbacks);
        }
        // The device is online: a connected network, with internet, that the system has validated.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // The device's player plays any media file, each a quarter of a second long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(250, 0));
        UserManage.userBean = null;
        DbMigrationHelper.daoSession = null;
        // What AppUtils' class init does in a new process: the channel from the manifest.
        AppUtils.getUmengChannel();
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Starts the activity as Android does (created, started, resumed, visible). */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Destroys what the test opened, with the popups they show, so nothing of it runs later. */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        OPENED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Songs the user made earlier: a task for prompt started on server and followed until its songs
     * were made; returns the songs' ids.
     */
    public static List<Integer> songsMadeEarlier(AppServer server, String prompt) throws IOException {
        JsonObject report = post(server, "/papp/ai_audio/report_task", new FormBody.Builder().add("inspiration", prompt));
        String taskId = report.getAsJsonObject("result").getAsJsonArray("taskList").get(0)
                .getAsJsonObject().get("taskId").getAsString();
        JsonObject start = post(server, "/papp/ai_audio/start_task", new FormBody.Builder().add("taskId", taskId));
        for (int i = 0; i < 3; i++) {
            post(server, "/papp/ai_audio/query_schedule", new FormBody.Builder().add("taskId", taskId));
        }
        List<Integer> ids = new ArrayList<>();
        for (JsonElement song : start.getAsJsonObject("result").getAsJsonArray("taskList")) {
            ids.add(song.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }

    private static JsonObject post(AppServer server, String path, FormBody.Builder form) throws IOException {
        Request request = new Request.Builder().url(server.url() + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * Runs the main looper, 50 ms of its clock a step, until done holds, up to ten seconds (OkHttp
     * answers on its threads).
     */
    public static boolean await(BooleanSupplier done) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The device's player gives its playback params, as a phone's does (Robolectric's gives none). */
    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return new PlaybackParams();
        }
    }
}
