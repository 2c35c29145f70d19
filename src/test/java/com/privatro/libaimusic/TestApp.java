package com.privatro.libaimusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.SpConfig;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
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
        UserManage.userBean = null;
        // What AppUtils' class init does in a new process: the channel from the manifest.
        AppUtils.getUmengChannel();
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
    }

    /** Songs the user made earlier: a task for prompt started on server; returns the songs' ids. */
    public static List<Integer> songsMadeEarlier(AppServer server, String prompt) throws IOException {
        JsonObject report = post(server, "/papp/ai_audio/report_task", new FormBody.Builder().add("inspiration", prompt));
        String taskId = report.getAsJsonObject("result").getAsJsonArray("taskList").get(0)
                .getAsJsonObject().get("taskId").getAsString();
        JsonObject start = post(server, "/papp/ai_audio/start_task", new FormBody.Builder().add("taskId", taskId));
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

    /** Idles the main looper until done holds, up to five seconds (OkHttp answers on its threads). */
    public static boolean await(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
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
}
