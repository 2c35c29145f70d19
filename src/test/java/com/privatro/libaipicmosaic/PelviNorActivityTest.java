/*
 * Picks an 800 x 600 yellow PNG on the mosaic screen, waits for the next screen, and checks one
 * audit call, the smear screen as target and the copied file's content. The server is static for
 * this class, and it holds one test, so the audit count starts from zero. Native graphics lets the
 * copy be decoded and its pixels read.
 */
package com.privatro.libaipicmosaic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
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

import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.libaipicmosaic.ui.AiPicSmearActivity;
import com.privatro.libimgvideo.PhotoToolsTestSupport;

import appserver.AppServer;

/** Mosaic: the photo the user picks is audited and opens on the smear screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PelviNorActivityTest {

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

    @Test
    public void pickedPhotoOpensOnSmearScreen() throws Exception {
        PelviNorActivity activity = Robolectric.buildActivity(PelviNorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PelviNorActivity.class)).setup().get();
        // Runs work posted during setup before the pick is delivered.
        shadowOf(Looper.getMainLooper()).idle();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "street.png");
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalPictureVideoResult picked = new LocalPictureVideoResult();
        picked.uri = Uri.fromFile(file);
        picked.filePath = file.getPath();
        activity.onMediaSelected(picked, "");
        Intent[] next = new Intent[1];
        // The array carries the intent out of the lambda; the assignment consumes it from the
        // application's queue.
        PhotoToolsTestSupport.await(() ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(1, server.hits("/aicamera/img_audit"));
        assertNotNull(next[0]);
        assertEquals(AiPicSmearActivity.class.getName(), next[0].getComponent().getClassName());
        // The smear screen gets the app's own copy of the photo.
        String copy = next[0].getStringExtra("KEY_IMG_FILE_PATH");
        assertTrue(copy.endsWith("ai_normal_mosaic_pic.png"));
        Bitmap shown = BitmapFactory.decodeFile(copy);
        // A yellow pixel shows the copy holds the picked image's content, not a blank bitmap.
        assertEquals(Color.YELLOW, shown.getPixel(10, 10));
        // Checks a 4:3 width-to-height ratio without requiring the original size: for 800 x 600, 4
        // x 600 = 3 x 800 = 2400.
        assertEquals(4 * shown.getHeight(), 3 * shown.getWidth());
    }
}
