package com.privatro.libaipicmosaic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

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
import com.privatro.libaipicmosaic.vm.MosaicTaskViewModel;
import com.privatro.libimgvideo.PhotoToolsTestSupport;

import appserver.AppServer;

/** Mosaic history: a redraw in progress is followed until its redrawn picture is there. */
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

    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void redrawInProgressIsFollowedToItsPicture() throws Exception {
        // The smear screen has started a redraw.
        MosaicTaskViewModel start = new MosaicTaskViewModel();
        start.startTask(picture("photo.png"), picture("mask.png"), picture("smeared.png"));
        PhotoToolsTestSupport.await(() -> start.taskResult.getValue() != null);
        String taskId = start.taskResult.getValue().result.taskId;

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PelviNorHistoryFragment history = new PelviNorHistoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
        PhotoToolsTestSupport.await(() -> !history.adapter.data.isEmpty());
        PelviNorHistoryEntity row = (PelviNorHistoryEntity) history.adapter.data.get(0);
        assertEquals(taskId, row.taskId);
        assertTrue(row.isMaking());
        // The page asks for the progress again three seconds after each answer until it is done.
        for (int i = 0; i < 100 && row.taskStatus != 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(30);
        }
        assertEquals(100, row.taskStatus);
        assertTrue(row.imgInfos.get(0).getIsSuccess());
        assertEquals("https://app.example/files/redraw/" + taskId + "-1.png", row.imgInfos.get(0).imgUrl);
        assertEquals(2, server.hits("/papp/part_redraw/query_schedule"));
    }
}
