/*
 * Starts two redraw tasks through MosaicTaskViewModel. It then hosts PelviNorHistoryFragment and
 * steps the looper until both rows reach status 100, counting the progress queries. Next it lays
 * out the list and opens the finished row on PelviNorPlayActivity. Finally it saves the picture
 * from the popup and checks the cached file. The server is shared by the class, and each test
 * begins with PhotoToolsTestSupport.newUser.
 */
package com.privatro.libaipicmosaic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import com.privatro.libaipicmosaic.entities.PelviNorHistoryEntity;
import com.privatro.libaipicmosaic.ui.PelviNorPlayActivity;
import com.privatro.libaipicmosaic.vm.MosaicTaskViewModel;
import com.privatro.libimgvideo.PhotoToolsTestSupport;

import app.mosaic.TaskPoller;
import appserver.AppServer;

/** Mosaic history: redraws in progress are followed until their redrawn pictures are there. */
@RunWith(RobolectricTestRunner.class)
public class PelviNorHistoryFragmentTest {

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
    public void newUser() {
        PhotoToolsTestSupport.newUser();
    }

    /**
     * Writes an 8 x 8 PNG into the cache directory; reusing a name overwrites the earlier file.
     */
    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void twoRedrawsAreFollowedToTheirPicturesAndOneIsKept() throws Exception {
        // The smear screen has started two redraws.
        MosaicTaskViewModel start = new MosaicTaskViewModel();
        start.startTask(picture("photo.png"), picture("mask.png"), picture("smeared.png"));
        PhotoToolsTestSupport.await(() -> start.taskResult.getValue() != null);
        String first = start.taskResult.getValue().result.taskId;
        start.startTask(picture("photo2.png"), picture("mask2.png"), picture("smeared2.png"));
        // Waits until the result holds a task id other than the first, because the live data still
        // shows the first one until the new answer arrives.
        PhotoToolsTestSupport.await(() -> !first.equals(start.taskResult.getValue().result.taskId));
        String second = start.taskResult.getValue().result.taskId;

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PelviNorHistoryFragment history = new PelviNorHistoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
        // Waits for both started tasks to be listed.
        PhotoToolsTestSupport.await(() -> history.adapter.data.size() == 2);
        // Newest first, both being made.
        assertEquals(second, ((PelviNorHistoryEntity) history.adapter.data.get(0)).taskId);
        assertTrue(((PelviNorHistoryEntity) history.adapter.data.get(1)).isMaking());
        // The page asks for a task's progress three seconds after each answer until it is done,
        // then loads the list again and follows the other one.
        for (int i = 0; i < 400 && !done(history); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(30);
        }
        assertTrue(done(history));
        // Four progress queries in total across the two tasks.
        assertEquals(4, server.hits("/papp/part_redraw/query_schedule"));
        PelviNorHistoryEntity row = (PelviNorHistoryEntity) history.adapter.data.get(1);
        // Row 1 is the first task; its picture URL ends in that task's id followed by -1.png.
        assertEquals("https://app.example/files/redraw/" + first + "-1.png", row.imgInfos.get(0).imgUrl);

        // The finished row opens the play screen; its picture opens full screen, and save keeps it.
        RecyclerView list = (RecyclerView) history.binding.view3;
        // Without a measure and layout pass the list creates no child views, and getChildAt would
        // return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Child 1 is the first task's row, whose success container opens the play screen.
        list.getChildAt(1).findViewById(com.privatro.libaipicmosaic.R.id.container_success).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The play screen is built from the intent the row click started.
        PelviNorPlayActivity play = Robolectric.buildActivity(PelviNorPlayActivity.class, open).setup().get();
        play.pictureList.measure(1080, 1920);
        play.pictureList.layout(0, 0, 1080, 1920);
        play.pictureList.getChildAt(0).performClick();
        // Idling lets the full-screen popup show before its save button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PhotoToolsTestSupport.popupView(com.privatro.libaipicmosaic.R.id.tv_pic_save).performClick();
        Intent view = null;
        // Waits up to 400 steps of 100 ms for the view intent started after saving.
        for (int i = 0; i < 400 && view == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(30);
        }
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The kept file is found at the path TaskPoller.buildCachePath gives for the picture's
        // URL.
        File kept = new File(TaskPoller.buildCachePath(row.imgInfos.get(0).imgUrl));
        assertTrue(kept.getName().startsWith(first));
        assertNotNull(BitmapFactory.decodeFile(kept.getPath()));
    }

    /**
     * True only when exactly two rows exist and every one has status 100; an empty list returns
     * false through the size check.
     */
    private static boolean done(PelviNorHistoryFragment history) {
        for (Object row : history.adapter.data) {
            if (((PelviNorHistoryEntity) row).taskStatus != 100) return false;
        }
        return history.adapter.data.size() == 2;
    }
}
