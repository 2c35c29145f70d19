/*
 * Opens each music and digital-person screen under Robolectric with the extras the test supplies.
 * Each screen must still be open, with a content view, once the main looper has idled. One local
 * AppServer serves the whole class: it starts before any test, and its url is published as the
 * system property appserver.url. Before each test, TestApp.start sets up an agreed, online user;
 * after each test, TestApp.closeAll destroys what was opened.
 */
package com.privatro.libaimusic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.privatro.libaimusic.ui.BeltaRaPlayActivity;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.RecordMeiyanVideoActivity;
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;
import com.privatro.libaiperson.ui.DallaVoCorrectActivity;
import com.privatro.libaiperson.ui.DallaVoPlayActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;
import types.MusicSourceType;

/** Each screen of music and digital person opens with the extras its callers give it. */
@RunWith(RobolectricTestRunner.class)
public class MusicPersonScreensTest {

    /**
     * Shared by every test in the class; set once in startServer and closed in stopServer.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer().start();
        // Set only after start, since the server's url is known only once it is running.
        System.setProperty("appserver.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("appserver.url");
        server.close();
    }

    @Before
    public void agree() {
        TestApp.start();
    }

    @After
    public void close() {
        TestApp.closeAll();
    }

    /**
     * Idling runs the work the screen posted while starting, so a screen that finishes itself
     * early fails the assertFalse, whose message carries the class's simple name.
     */
    private static Activity open(Class<? extends Activity> type, Intent intent) {
        Activity activity = TestApp.open(type, intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(type.getSimpleName() + " finishing", activity.isFinishing());
        assertNotNull(activity.findViewById(android.R.id.content));
        return activity;
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void musicScreen() {
        open(AiBoxMusicActivity.class, intent(AiBoxMusicActivity.class));
    }

    @Test
    public void scriptAnswerScreen() {
        Intent intent = intent(BeltaRaScriptAnswerActivity.class)
                .putExtra("fromType", MusicSourceType.Custom.id)
                .putExtra("musicNoWord", MusicSourceType.AIWordMusic.id)
                .putExtra("KEY_BUNDLE_DATA", "a song about the sea");
        open(BeltaRaScriptAnswerActivity.class, intent);
    }

    @Test
    public void playScreen() throws Exception {
        // The ids come from a task run on the test server; songs.get(0) throws if it returned
        // none.
        List<Integer> songs = TestApp.songsMadeEarlier(server, "a song about the sea");
        // The play screen gets every id as its list and the first id as the one to play.
        Intent intent = intent(BeltaRaPlayActivity.class)
                .putIntegerArrayListExtra("KEY_BUNDLE_DATA", new ArrayList<>(songs))
                .putExtra("KEY_MUSIC_ID", songs.get(0))
                .putExtra("KEY_MUSIC_TYPE", 1);
        open(BeltaRaPlayActivity.class, intent);
    }

    @Test
    public void personMakeScreen() {
        open(DallaVoMakeActivity.class, intent(DallaVoMakeActivity.class));
    }

    @Test
    public void personRecordScreen() {
        open(RecordMeiyanVideoActivity.class, intent(RecordMeiyanVideoActivity.class));
    }

    @Test
    public void personCorrectScreen() {
        Intent intent = intent(DallaVoCorrectActivity.class)
                .putExtra("KEY_VIDEO_URL", "/sdcard/person.mp4")
                .putExtra("KEY_VIDEO_OPEN_EFFICTS", true)
                .putExtra("KEY_TAKE_VIDEO_TYPE", false);
        open(DallaVoCorrectActivity.class, intent);
    }

    @Test
    public void personPlayScreen() {
        DallaVoHistoryItemEntity entity = new DallaVoHistoryItemEntity();
        entity.taskId = "t1";
        entity.taskStatus = 100;
        entity.text = "hello";
        // The video's address is on the test server, under its media path.
        entity.videoUrl = server.url() + "/media/person.mp4";
        // The entity reaches the screen as a JSON string under KEY_BUNDLE_DATA, not as a
        // Parcelable.
        Intent intent = intent(DallaVoPlayActivity.class).putExtra("KEY_BUNDLE_DATA", JSON.toJSONString(entity));
        open(DallaVoPlayActivity.class, intent);
    }
}
