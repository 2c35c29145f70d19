/*
 * Takes a picked photo through the enhance page against one AppServer shared by every test in the
 * class. Route hit counts add up across tests, so each test records them before acting and
 * compares the differences. Before each test, PhotoToolsTestSupport.newUser starts a fresh user.
 * open() builds the activity, runs its posted work, marks it online and returns its
 * AiPicEnhanceFragment. pickPhoto() clicks upload, consumes the picker launch, writes a real PNG
 * and hands it to onMediaSelected as the picker's result. Native graphics makes bitmaps compress
 * and decode real pixels.
 */
package com.privatro.libaipicenhance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libimgvideo.PhotoToolsTestSupport;
import com.privatro.metasearchaichat.ui.MainActivity;
import com.privatro.metasearchaichat.ui.VipPayActivity;

import app.elmeto.AiPicEnhanceFragment;
import appserver.AppServer;

/** Photo enhance: the user picks a photo, it is audited, uploaded, and its enhance task starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiPicEnhanceActivityTest {

    /**
     * Static, started once per class, so hit counts carry over from earlier tests.
     */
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

    private static AiPicEnhanceFragment open() {
        AiPicEnhanceActivity activity = Robolectric.buildActivity(AiPicEnhanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AiPicEnhanceActivity.class)).setup().get();
        // Idling runs the work posted during setup before the page is marked online.
        shadowOf(Looper.getMainLooper()).idle();
        PhotoToolsTestSupport.online(activity);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AiPicEnhanceFragment) return (AiPicEnhanceFragment) fragment;
        }
        // Fails the test when the activity attached no enhance page.
        throw new AssertionError("no enhance page");
    }

    private static Intent nextScreen() {
        // Each call takes the next queued intent off the application, or returns null when none is
        // queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void unpaidUserIsSentToVipPage() {
        AiPicEnhanceFragment page = open();
        page.uploadButton.performClick();
        Intent next = nextScreen();
        assertNotNull(next);
        assertEquals(VipPayActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The user picks a 300 x 400 photo in the picker the upload button opened. */
    public static void pickPhoto(AiPicEnhanceFragment page) throws Exception {
        page.uploadButton.performClick();
        // The first started screen is the picker; consuming it here leaves later nextScreen calls
        // to see only what follows the pick.
        assertNotNull(nextScreen());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "portrait.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalPictureVideoResult picked = new LocalPictureVideoResult();
        picked.uri = Uri.fromFile(photo);
        picked.filePath = photo.getPath();
        // The photo is passed as if the picker had returned it.
        page.onMediaSelected(picked, "");
    }

    @Test
    public void pickedPhotoIsAuditedUploadedAndEnhanced() throws Exception {
        AiPicEnhanceFragment page = open();
        // This user holds points, which makes it a paying user.
        UserManage.getUserBean().userPoints = 20;
        // Baselines are needed because the shared server has counted earlier tests' requests.
        int audits = server.hits("/aicamera/img_audit");
        int uploads = server.hits("/papp/upload_file");
        int started = server.hits("/aicamera/enhance/create");
        pickPhoto(page);
        Intent[] next = new Intent[1];
        // The array carries the intent out of the lambda. The assignment inside it also consumes
        // the intent, so it is read from next[0] afterwards.
        PhotoToolsTestSupport.await(() -> (next[0] = nextScreen()) != null);
        assertEquals(audits + 1, server.hits("/aicamera/img_audit"));
        assertEquals(uploads + 1, server.hits("/papp/upload_file"));
        assertEquals(started + 1, server.hits("/aicamera/enhance/create"));
        // The task is counted and the enhance history opens.
        assertEquals(1, SpConfig.getPrefs().getInt("make_ai_pic_enhance_num", 0));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(18, next[0].getIntExtra("KEY_PAGE_TO_TAB", 0));

        // A second photo while the first is still being enhanced is refused.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        pickPhoto(page);
        String refused = "存在进行中的任务，请稍后重试";
        PhotoToolsTestSupport.await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // The create route is hit a second time, yet no screen opens and the stored count stays at
        // 1.
        assertEquals(started + 2, server.hits("/aicamera/enhance/create"));
        assertNull(nextScreen());
        assertEquals(1, SpConfig.getPrefs().getInt("make_ai_pic_enhance_num", 0));
    }

    @Test
    public void aFileThatHoldsNoPictureIsRefusedByTheAudit() throws Exception {
        AiPicEnhanceFragment page = open();
        UserManage.getUserBean().userPoints = 20;
        int audits = server.hits("/aicamera/img_audit");
        int uploads = server.hits("/papp/upload_file");
        page.uploadButton.performClick();
        assertNotNull(nextScreen());
        // A text file that the user named as a picture.
        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.png");
        // Text bytes under a .png name, so only reading the content can tell it is not a picture.
        Files.write(notes.toPath(), "牛奶 面包 鸡蛋".getBytes(StandardCharsets.UTF_8));
        LocalPictureVideoResult picked = new LocalPictureVideoResult();
        picked.uri = Uri.fromFile(notes);
        picked.filePath = notes.getPath();
        page.onMediaSelected(picked, "");
        // Waits for the popup that carries tv_ok, which shows once the audit answers.
        PhotoToolsTestSupport.await(() -> PhotoToolsTestSupport.popupView(com.privatro.baselib.R.id.tv_ok) != null);
        // The audit saw it and refused it: the picture reminder shows, nothing is uploaded or started.
        assertEquals(audits + 1, server.hits("/aicamera/img_audit"));
        assertNotNull(PhotoToolsTestSupport.popupView(com.privatro.baselib.R.id.tv_ok));
        // The unchanged upload count shows the audit refusal stops the flow before upload.
        assertEquals(uploads, server.hits("/papp/upload_file"));
        assertNull(nextScreen());
    }
}
