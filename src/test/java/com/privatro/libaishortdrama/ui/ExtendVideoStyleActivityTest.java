/*
 * Checks that the extend screen lists only the user's earlier short dramas of the requested style,
 * and that once one is picked it stores that drama's id for the style and returns RESULT_OK. Two
 * tasks, of styles 12 and 14, are first started on a local AppServer. The screen is then built
 * with videoStyle 12, polled until its list fills, and driven by clicks.
 */
package com.privatro.libaishortdrama.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import com.privatro.baselib.utils.SpConfig;
import com.privatro.libaishortdrama.entities.VideoExtendStyleEntity;

import appserver.AppServer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Short drama, going on from an earlier one: the extend screen lists the user's short dramas of the
 * chosen style, and the one picked is kept for that style for the next task.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtendVideoStyleActivityTest {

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

    /**
     * Starts a short drama of the given style on the server and returns its numeric id: the sd-
     * prefix is cut off, so an id such as sd-3 gives 3.
     */
    private static int madeBefore(int style) throws Exception {
        FormBody form = new FormBody.Builder().add("script", "林夏：雨停了。").add("videoStyle", String.valueOf(style))
                .add("videoSize", "480*832").build();
        try (Response started = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "/papp/short_video/start_task").post(form).build()).execute()) {
            return Integer.parseInt(new JSONObject(started.body().string()).getJSONObject("result")
                    .getString("taskId").substring(3));
        }
    }

    @Test
    public void pickedDramaIsKeptForItsStyle() throws Exception {
        // Only the style 12 id is kept; the style 14 task is there to show that the list filters
        // by style.
        int human = madeBefore(12);
        madeBefore(14);
        ExtendVideoStyleActivity screen = Robolectric.buildActivity(ExtendVideoStyleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExtendVideoStyleActivity.class)
                        .putExtra("videoStyle", 12).putExtra("fromBtnType", 1)).setup().get();
        // Up to 240 rounds of 50 ms real sleep let the list request finish off the main thread.
        for (int i = 0; i < 240 && screen.styleAdapter.data.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One row, not two, because the style 14 drama is left out.
        assertEquals(1, screen.styleAdapter.data.size());
        // Extending needs a pick, so the button stays off until a row is selected.
        assertFalse(screen.binding.extendButton.isEnabled());
        // Runs pending main-looper work so the list has a child view to click.
        shadowOf(Looper.getMainLooper()).idle();
        screen.binding.recyclerView.getChildAt(0).performClick();
        assertTrue(((VideoExtendStyleEntity) screen.styleAdapter.data.get(0)).isSelect);
        assertTrue(screen.binding.extendButton.isEnabled());

        screen.binding.extendButton.performClick();
        assertTrue(screen.isFinishing());
        // The id stored for style 12 is the drama made before; style 14 was never picked and reads
        // as 0.
        assertEquals(human, SpConfig.getShortDramaExtendData(12));
        assertEquals(0, SpConfig.getShortDramaExtendData(14));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // A default of -1 tells a missing extra apart from the 0 the screen sends.
        assertEquals(0, shadowOf(screen).getResultIntent().getIntExtra("isClose", -1));
    }
}
