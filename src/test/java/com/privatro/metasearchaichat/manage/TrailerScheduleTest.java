package com.privatro.metasearchaichat.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libaishortdrama.ui.DramaTrailerState;
import com.privatro.metasearchaichat.ui.trailer.TrailerListFragment;

import appserver.AppServer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Trailer task: the progress of a trailer being made is asked until the server says it is done. */
@RunWith(RobolectricTestRunner.class)
public class TrailerScheduleTest {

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
        // The trailer progress as a new process has it.
        TrailerManage.extraCount = 0;
        TrailerManage.needRequery = true;
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
    }

    /** A trailer started as the make page starts it. */
    private static String startTrailer() throws Exception {
        FormBody start = new FormBody.Builder().add("script", "为我的咖啡店拍一段温暖的宣传片").add("videoSize", "1").build();
        try (Response started = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "/papp/promo_video/start_task").post(start).build()).execute()) {
            return new JSONObject(started.body().string()).getJSONObject("result").getString("taskId");
        }
    }

    @Test
    public void progressIsFollowedUntilTheVideoIsMade() throws Exception {
        int before = server.hits("/papp/promo_video/query_schedule");
        String taskId = startTrailer();
        // The history list follows each task it lists that is still being made.
        VideoDetailEntity video = new VideoDetailEntity();
        video.taskId = taskId;
        video.taskStatus = 50;
        TrailerManage.startTrailerTask(TrailerManage.createTaskEntity(video));

        for (int i = 0; i < 100 && !UserManage.getTrailerTaskEntity(taskId).getIsSuccess(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        TrailerTaskEntity task = UserManage.getTrailerTaskEntity(taskId);
        assertTrue(task.getIsSuccess());
        assertEquals(100, task.taskStatus);
        assertEquals("https://files.appserver.example/trailer/" + taskId + ".mp4", task.videoUrl);
        assertEquals(before + 3, server.hits("/papp/promo_video/query_schedule"));
        // The progress bar has followed the answers.
        assertTrue(TrailerManage.extraCount > 0);
    }

    @Test
    public void historyPageFollowsTheTrailerBeingMade() throws Exception {
        String taskId = startTrailer();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TrailerListFragment page = new TrailerListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        for (int i = 0; i < 100 && (UserManage.getTrailerTaskEntity(taskId) == null
                || !UserManage.getTrailerTaskEntity(taskId).getIsSuccess()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // While it is made the trailer is the page's progress block, not a row of its list.
        assertEquals(0, page.adapter.data.size());
        // The page's progress bar climbs to the end (100 units each 100 ms from the last answer's
        // schedule, a minute or more), where the video is shown as made and the list, asked
        // again, lists it.
        for (int i = 0; i < 400 && page.adapter.data.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(taskId, page.selectedVideo.taskId);
        assertEquals(2, page.selectedVideo.status);
        assertEquals("https://files.appserver.example/trailer/" + taskId + ".mp4", page.selectedVideo.videoUrl);
        assertEquals(1, page.adapter.data.size());
    }
}
