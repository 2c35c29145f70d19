/*
 * Opens each image to video, photo enhance and mosaic screen under Robolectric with native
 * graphics, passing the extras its callers pass, and checks only that it stays open with a content
 * view. One local AppServer serves the whole class: its URL goes into the extras and into the
 * "appserver.url" property before any test runs, and both the property and the server go away
 * after the last test. Before each test the shared support resets the user and the app state that
 * outlives a Robolectric Application.
 */
package com.privatro.libimgvideo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.libaipicenhance.entities.AiPicEnhanceHistoryEntity;

import appserver.AppServer;

/** Each screen of image to video, photo enhance and mosaic opens as its callers start it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolScreensTest {

    /**
     * Static because the class-level hooks that start and stop it are static; every test reads its
     * URL.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer().start();
        // Set once, before any activity is built, and cleared in stopServer so a later test class
        // can set its own server's URL.
        System.setProperty("appserver.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // The property goes first, so nothing reads the URL of a server that is already closed.
        System.clearProperty("appserver.url");
        server.close();
    }

    @Before
    public void agree() {
        // Each test starts from the same user whatever an earlier test in this class changed.
        PhotoToolsTestSupport.newUser();
    }

    private static Activity open(Class<? extends Activity> type, Intent intent) {
        // setup() takes the activity through create, start and resume; the idle then runs work
        // those steps posted to the main looper, so a screen that finishes itself from posted work
        // still fails the check below.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The message names the screen, so a failure says which one closed itself.
        assertFalse(type.getSimpleName() + " finishing", activity.isFinishing());
        assertNotNull(activity.findViewById(android.R.id.content));
        return activity;
    }

    private static Intent intent(String name) throws Exception {
        // The class is looked up by name at run time; a missing class throws
        // ClassNotFoundException and fails the test.
        return new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
    }

    @Test
    public void imgVideo() throws Exception {
        open(PelleTorActivity.class, intent("com.privatro.libimgvideo.PelleTorActivity"));
    }

    @Test
    public void imgVideoPlay() throws Exception {
        PelleTorHistoryEntity.ListDTO item = new PelleTorHistoryEntity.ListDTO();
        item.id = 7;
        // Status 100 with both the video and its file path set to the server's media URL, as a
        // finished video is given to this screen.
        item.taskStatus = 100;
        item.prompt = "a cat walks";
        item.video = server.url() + "/media/video_7.mp4";
        item.videoFilePath = item.video;
        open(com.privatro.libimgvideo.ui.PelleTorPlayActivity.class,
                intent("com.privatro.libimgvideo.ui.PelleTorPlayActivity").putExtra("KEY_BUNDLE_DATA", item));
    }

    @Test
    public void imgVideoSameIdea() throws Exception {
        // selectPosition 1 indexes the second of the two labels, the only one holding an
        // inspiration item; the first label's list is empty.
        String config = "{\"selectPosition\":1,\"referenceVideos\":[{\"labelName\":\"one\",\"inspirationList\":[]},"
                + "{\"labelName\":\"two\",\"inspirationList\":[{\"coverImg\":\"" + server.url() + "/media/c.png\"}]}]}";
        open(com.privatro.libimgvideo.ui.PelleTorSameIdeaActivity.class,
                intent("com.privatro.libimgvideo.ui.PelleTorSameIdeaActivity").putExtra("KEY_BUNDLE_DATA", config));
    }

    @Test
    public void enhancePicDetail() throws Exception {
        AiPicEnhanceHistoryEntity.HistoryItem item = new AiPicEnhanceHistoryEntity.HistoryItem();
        item.id = 3;
        item.taskStatus = 100;
        item.originalImg = server.url() + "/media/o.png";
        item.resultImgUrl = server.url() + "/media/r.png";
        open(com.privatro.libaipicenhance.ui.AiPicEnhancePicDetailActivity.class,
                intent("com.privatro.libaipicenhance.ui.AiPicEnhancePicDetailActivity").putExtra("KEY_BUNDLE_DATA", item));
    }

    @Test
    public void mosaicPlay() throws Exception {
        String entity = "{\"id\":5,\"taskStatus\":100,\"imgInfos\":[{\"imgUrl\":\"" + server.url() + "/media/m.png\",\"status\":4}]}";
        open(com.privatro.libaipicmosaic.ui.PelviNorPlayActivity.class,
                intent("com.privatro.libaipicmosaic.ui.PelviNorPlayActivity").putExtra("KEY_BUNDLE_PARAM", entity));
    }

    @Test
    public void mosaicSmear() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A 64 by 48 solid blue PNG gives the smear screen a real image file at the path it
        // receives. PNG is lossless, so the quality of 100 does not change the bytes, and the
        // stream is closed before the screen opens.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        open(com.privatro.libaipicmosaic.ui.AiPicSmearActivity.class,
                intent("com.privatro.libaipicmosaic.ui.AiPicSmearActivity").putExtra("KEY_IMG_FILE_PATH", file.getPath()));
    }

    @Test
    public void enhance() throws Exception {
        open(com.privatro.libaipicenhance.AiPicEnhanceActivity.class, intent("com.privatro.libaipicenhance.AiPicEnhanceActivity"));
    }

    @Test
    public void mosaic() throws Exception {
        open(com.privatro.libaipicmosaic.PelviNorActivity.class, intent("com.privatro.libaipicmosaic.PelviNorActivity"));
    }
}
