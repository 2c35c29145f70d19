package com.privatro.libaipicenhance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import java.io.File;
import java.io.FileOutputStream;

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
        shadowOf(Looper.getMainLooper()).idle();
        PhotoToolsTestSupport.online(activity);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AiPicEnhanceFragment) return (AiPicEnhanceFragment) fragment;
        }
        throw new AssertionError("no enhance page");
    }

    private static Intent nextScreen() {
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

    @Test
    public void pickedPhotoIsAuditedUploadedAndEnhanced() throws Exception {
        AiPicEnhanceFragment page = open();
        // This user holds points, which makes it a paying user.
        UserManage.getUserBean().userPoints = 20;
        page.uploadButton.performClick();
        // The picker opens; the user picks a photo there.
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
        int started = server.hits("/aicamera/enhance/create");
        page.onMediaSelected(picked, "");
        Intent[] next = new Intent[1];
        PhotoToolsTestSupport.await(() -> (next[0] = nextScreen()) != null);
        assertEquals(1, server.hits("/aicamera/img_audit"));
        assertEquals(1, server.hits("/papp/upload_file"));
        assertEquals(started + 1, server.hits("/aicamera/enhance/create"));
        // The task is counted and the enhance history opens.
        assertEquals(1, SpConfig.getPrefs().getInt("make_ai_pic_enhance_num", 0));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(18, next[0].getIntExtra("KEY_PAGE_TO_TAB", 0));
    }
}
