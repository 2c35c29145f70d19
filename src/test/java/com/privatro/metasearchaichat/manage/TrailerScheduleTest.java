package com.privatro.metasearchaichat.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libaishortdrama.ui.DramaTrailerState;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.trailer.MelteFenBornActivity;
import com.privatro.metasearchaichat.ui.trailer.MelteFenBornActivityTest;
import com.privatro.metasearchaichat.ui.trailer.MelteFenMakeResultActivity;
import com.privatro.metasearchaichat.ui.trailer.MelteFenVideoPlayActivity;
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

        for (int i = 0; i < 240 && !UserManage.getTrailerTaskEntity(taskId).getIsSuccess(); i++) {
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

    /** The history page as the 我的 tab shows it, opened anew. */
    private static TrailerListFragment page() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TrailerListFragment page = new TrailerListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /** Runs the main looper until done, its clock standing still (step 0) or a step ahead each time. */
    private static void await(BooleanSupplier done, Duration step) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aTrailerMadeWhileAnotherIsFollowedIsFollowedToo() throws Exception {
        UserManage.getUserBean().userPoints = 100;
        UserManage.saveUserBean();
        int polls = server.hits("/papp/promo_video/query_schedule");
        int starts = server.hits("/papp/promo_video/start_task");
        MelteFenBornActivity bakery = MelteFenBornActivityTest.pick("为我的面包店拍一段宣传片，刚出炉的可颂和温暖的烤炉",
                "croissant.png", "oven.png");
        bakery.generateButton.performClick();
        await(() -> bakery.viewModel.getTrailerTaskResult().getValue() != null, Duration.ZERO);
        // The history page follows the first trailer while the second is made.
        page();
        await(() -> server.hits("/papp/promo_video/query_schedule") > polls, Duration.ZERO);
        MelteFenBornActivity guesthouse = MelteFenBornActivityTest.pick("为我的民宿拍一段宣传片，山间的云海、木屋和夜晚的篝火",
                "clouds.png", "cabin.png", "bonfire.png");
        guesthouse.generateButton.performClick();
        await(() -> guesthouse.viewModel.getTrailerTaskResult().getValue() != null, Duration.ZERO);
        // The first trailer has been asked for twice and waits for its next ask (none on its way).
        await(() -> server.hits("/papp/promo_video/query_schedule") == polls + 2
                && TrailerManage.messageHandler.hasMessages(TrailerManage.TRAILER_MSG_WHAT_EXEC_TASK), Duration.ofMillis(100));

        // Opened again, the page follows the newer trailer, then the other, whose next answer says
        // it is made, each to its end (the progress bar climbs 100 units each 100 ms: a minute or more).
        TrailerListFragment page = page();
        await(() -> page.selectedVideo != null, Duration.ZERO); // its list came, the clock standing
        await(() -> page.adapter.data.size() == starts + 2 && page.adapter.data.stream()
                .allMatch(video -> ((VideoDetailEntity) video).status == 2), Duration.ofSeconds(1));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens started on the way here
        }
        // Each made trailer plays from its row: its result screen, then its player.
        RecyclerView list = page.binding.recyclerView;
        for (int row = 0; row < 2; row++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.getChildAt(row).findViewById(R.id.cover_manage).performClick();
            MelteFenMakeResultActivity result = Robolectric.buildActivity(MelteFenMakeResultActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            await(() -> result.taskEntity != null, Duration.ZERO);
            result.binding.ivPlay.performClick();
            MelteFenVideoPlayActivity player = Robolectric.buildActivity(MelteFenVideoPlayActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            await(() -> shadowOf(player.videoView).getVideoPath() != null, Duration.ZERO);
            assertEquals(((VideoDetailEntity) page.adapter.data.get(row)).taskId, player.taskId);
        }
    }
}
