/*
 * Starts a trailer task directly on the local AppServer with an HTTP form post, stores it as a
 * history entry, then opens the result screen for that task id and runs the main looper until the
 * screen's script text fills in. It then checks that the screen shows the full idea and the stored
 * title, that the task entity saved under that id holds the video address the server gives, and
 * that the making layout is visible. One server serves the whole class; its url is set as the
 * appserver.url system property while the class runs and cleared afterwards.
 */
package com.privatro.metasearchaichat.ui.trailer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaishortdrama.ui.DramaTrailerState;
import com.privatro.metasearchaichat.manage.TrailerManage;

import appserver.AppServer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Trailer, last step: the result screen of a trailer from the history shows the idea it was made
 * from, and the video's address once the server has told it.
 */
@RunWith(RobolectricTestRunner.class)
public class MelteFenMakeResultActivityTest {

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
    }

    @Test
    public void resultScreenShowsTheIdeaAndKeepsTheVideoAddress() throws Exception {
        String idea = "为我的咖啡店拍一段温暖的宣传片，清晨的阳光和第一杯拿铁，还有门口的老猫";
        String taskId;
        // The form sends the idea as script with videoSize 1; the task id the screen is opened
        // with is read from result.taskId in the server's JSON answer.
        FormBody start = new FormBody.Builder().add("script", idea).add("videoSize", "1").build();
        try (Response started = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "/papp/promo_video/start_task").post(start).build()).execute()) {
            taskId = new JSONObject(started.body().string()).getJSONObject("result").getString("taskId");
        }
        // The history list stores the task it opens, still being made.
        VideoDetailEntity video = new VideoDetailEntity();
        video.taskId = taskId;
        // The title keeps only the idea's first 25 characters, the same text scriptPreview must
        // show at the end.
        video.title = idea.substring(0, 25);
        video.taskStatus = 50;
        TrailerManage.createTaskEntity(video);

        MelteFenMakeResultActivity activity = Robolectric.buildActivity(MelteFenMakeResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MelteFenMakeResultActivity.class)
                        .putExtra("taskID", taskId)).setup().get();
        // Polls up to 240 times, 50 ms apart (about 12 s), idling the main looper between tries;
        // if the text never fills, the loop just ends and the assertion below fails on the empty
        // text.
        for (int i = 0; i < 240 && activity.binding.scriptText.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(idea, activity.binding.scriptText.getText().toString());
        assertEquals(idea.substring(0, 25), activity.binding.scriptPreview.getText().toString());
        // The address is built from the task id: a task id of ab gives the file trailer/ab.mp4 on
        // the server's file host.
        assertEquals("https://files.appserver.example/trailer/" + taskId + ".mp4",
                UserManage.getTrailerTaskEntity(taskId).videoUrl);
        assertEquals(View.VISIBLE, activity.binding.makingLayout.getVisibility());
    }
}
