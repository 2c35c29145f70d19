/*
 * Robolectric tests drive the mosaic smear screen against a local AppServer that is started once
 * per class and whose URL is published in the "appserver.url" system property. Each test starts
 * with a fresh user and calls smeared(), which writes a blue photo, opens the screen on it and
 * draws one stroke. The tests then check the saved mask and smeared images, the VIP redirect
 * without points, the redraw request counted in server hits, a server refusal shown as a toast,
 * and that an erased smear sends nothing. Routes are shared by every test of the class, so a test
 * that replaces one restores it in finally.
 */
package com.privatro.libaipicmosaic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.ui.MainActivity;
import com.privatro.metasearchaichat.ui.VipPayActivity;

import com.privatro.libimgvideo.PhotoToolsTestSupport;

import appserver.AppServer;

/** Mosaic: smear over a photo, then the smeared area is sent to be redrawn. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiPicSmearActivityTest {

    /**
     * One server serves the whole class, so its hit counts add up across tests; tests read a count
     * before acting and compare against it instead of against zero.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer().start();
        System.setProperty("appserver.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server closes, so it never names a server that is no
        // longer listening.
        System.clearProperty("appserver.url");
        server.close();
    }

    @Before
    public void newUser() {
        // A fresh user before each test keeps the points that some tests set (userPoints = 20)
        // from reaching the next one.
        PhotoToolsTestSupport.newUser();
    }

    /** Opens the smear screen on a 640 x 480 blue photo and smears a stroke across (100..300, 200). */
    private static AiPicSmearActivity smeared() throws Exception {
        // Every call writes to the same cache file name, overwriting the previous photo; the path
        // reaches the screen through the KEY_IMG_FILE_PATH extra.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mosaic.png");
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiPicSmearActivity.class)
                .putExtra("KEY_IMG_FILE_PATH", file.getPath());
        // setup() takes the activity through create, start and resume, so the smear view exists
        // before any touch is sent.
        AiPicSmearActivity activity = Robolectric.buildActivity(AiPicSmearActivity.class, intent).setup().get();
        PhotoToolsTestSupport.online(activity);
        // Idling runs whatever the screen posted to the main looper while it loaded the photo,
        // before imageScale is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Touches are in view pixels, so photo coordinates are multiplied by imageScale; with a
        // scale of 0.5, the photo point (100, 200) is touched at (50, 100).
        float scale = activity.smearView.imageScale;
        long t = SystemClock.uptimeMillis();
        // DOWN, MOVE and UP share the down time t and are 50 ms apart; together they draw one
        // stroke from x 100 to 300 at y 200 in photo pixels, so (200, 200) lies on it.
        activity.smearView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100 * scale, 200 * scale, 0));
        activity.smearView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300 * scale, 200 * scale, 0));
        activity.smearView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300 * scale, 200 * scale, 0));
        // The stroke is complete once the screen has filled in both the mask path and the
        // processed picture path.
        PhotoToolsTestSupport.await(() -> !TextUtils.isEmpty(activity.maskPath) && !TextUtils.isEmpty(activity.processPath));
        // A user's pause before the next tap, so no tap counts as a repeat.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        return activity;
    }

    @Test
    public void strokeMakesMaskAndSmearedPicture() throws Exception {
        AiPicSmearActivity activity = smeared();
        Bitmap mask = BitmapFactory.decodeFile(activity.maskPath);
        Bitmap smeared = BitmapFactory.decodeFile(activity.processPath);
        // Both images keep the 640 x 480 size of the photo, not the on-screen size.
        assertEquals(640, mask.getWidth());
        assertEquals(480, smeared.getHeight());
        // Under the stroke the mask is cleared and the picture takes the smear colour.
        assertEquals(0, Color.alpha(mask.getPixel(200, 200)));
        assertTrue(smeared.getPixel(200, 200) != Color.BLUE);
        // Away from it both keep the photo.
        assertEquals(Color.BLUE, mask.getPixel(600, 50));
        assertEquals(Color.BLUE, smeared.getPixel(600, 50));
        // With a smear in place, the redraw button is on.
        assertTrue(activity.bornClickView.clickView.isEnabled());
    }

    @Test
    public void unpaidUserIsSentToVipPage() throws Exception {
        AiPicSmearActivity activity = smeared();
        // Without the points that the other tests give, the tap leads to VipPayActivity.
        activity.bornClickView.clickView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VipPayActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void redrawStartsAndHistoryOpens() throws Exception {
        AiPicSmearActivity activity = smeared();
        // This user holds points, which makes it a paying user.
        UserManage.getUserBean().userPoints = 20;
        // The count is read first because earlier tests in the class may already have called this
        // route.
        int sent = server.hits("/papp/part_redraw/start");
        activity.bornClickView.clickView.performClick();
        // The screen finishes itself once the redraw has started, so waiting for isFinishing also
        // waits for the request.
        PhotoToolsTestSupport.await(activity::isFinishing);
        assertEquals(sent + 1, server.hits("/papp/part_redraw/start"));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The MainActivity intent carries the tab to open in KEY_PAGE_TO_TAB; 17 is compared as it
        // stands.
        assertEquals(17, next.getIntExtra("KEY_PAGE_TO_TAB", 0));
    }

    @Test
    public void refusedRedrawShowsTheServerMessage() throws Exception {
        AiPicSmearActivity activity = smeared();
        UserManage.getUserBean().userPoints = 20;
        // The current handler is saved so that finally can put it back for the class's later
        // tests.
        java.util.function.Function<AppServer.Call, Object> start = server.handler("/papp/part_redraw/start");
        // The server refuses with a message of its own and no task.
        server.route("/papp/part_redraw/start", call -> new AppServer.Reply(0, "图片暂不支持处理", null));
        try {
            activity.bornClickView.clickView.performClick();
            // The toast shows the server's own text word for word, not a generic message.
            PhotoToolsTestSupport.await(() -> "图片暂不支持处理".equals(ShadowToast.getTextOfLatestToast()));
            // A refused redraw leaves the screen open, so the user can try again.
            assertFalse(activity.isFinishing());
        } finally {
            server.route("/papp/part_redraw/start", start);
        }
    }

    @Test
    public void clearedSmearIsNotSent() throws Exception {
        AiPicSmearActivity activity = smeared();
        UserManage.getUserBean().userPoints = 20;
        int sent = server.hits("/papp/part_redraw/start");
        // The eraser clears the stroke, so no smeared area is left to send.
        activity.tvEraser.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.bornClickView.clickView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // An unchanged hit count shows that no redraw request left the screen.
        assertEquals(sent, server.hits("/papp/part_redraw/start"));
    }
}
