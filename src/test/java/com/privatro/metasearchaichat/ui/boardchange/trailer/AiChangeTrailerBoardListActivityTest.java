package com.privatro.metasearchaichat.ui.boardchange.trailer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.entities.trailer.TrailerFrameEntity;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libaishortdrama.ui.DramaTrailerState;
import com.privatro.metasearchaichat.manage.TrailerManage;

import appserver.AppServer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Trailer shots: the board screen of a made trailer lists one shot per material, in order. */
@RunWith(RobolectricTestRunner.class)
public class AiChangeTrailerBoardListActivityTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer().start();
        System.setProperty("appserver.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("appserver.url");
        server.close();
    }

    @Before
    public void agree() throws Exception {
        DramaTrailerState.reset();
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
    }

    @Test
    public void shotsOfTheTrailerAreListed() throws Exception {
        String sea = "https://files.appserver.example/images/upload/sea.png";
        String cafe = "https://files.appserver.example/images/upload/cafe.png";
        String taskId;
        FormBody start = new FormBody.Builder().add("script", "为我的咖啡店拍一段温暖的宣传片")
                .add("materials", "[\"" + sea + "\",\"" + cafe + "\"]").add("videoSize", "1").build();
        try (Response started = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "/papp/promo_video/start_task").post(start).build()).execute()) {
            taskId = new JSONObject(started.body().string()).getJSONObject("result").getString("taskId");
        }
        // The history list stores the task before it opens its shots.
        VideoDetailEntity video = new VideoDetailEntity();
        video.taskId = taskId;
        video.taskStatus = 100;
        TrailerManage.createTaskEntity(video);
        AiChangeTrailerBoardListActivity board = Robolectric.buildActivity(AiChangeTrailerBoardListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AiChangeTrailerBoardListActivity.class)
                        .putExtra("KEY_BUNDLE_DATA", taskId)).setup().get();
        for (int i = 0; i < 100 && board.adapter.data.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, board.adapter.data.size());
        assertEquals(sea, ((TrailerFrameEntity) board.adapter.data.get(0)).url);
        assertEquals(2, ((TrailerFrameEntity) board.adapter.data.get(1)).sort);
    }
}
