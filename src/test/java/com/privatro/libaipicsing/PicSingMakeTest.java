/*
 * Robolectric tests cover the photo sing make screen against a local AppServer: templates loaded
 * from the server, or the built-in ones when offline, a photo picked, unpaid users sent to VIP,
 * and a user with points starting a task and being sent to history. openMake() keeps the
 * controller in opened so that settle() can destroy the screen after each test, and pickPhoto()
 * replays the path from upload prompt to guide popup, picker result and crop result. await() and
 * photo() are public static helpers that PicSingHistoryTest also uses, and the setup before each
 * test adds the permission to read images to PicSingDanceScreensTest.prepare().
 */
package com.privatro.libaipicsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.ui.CalnoVikRestoreActivity;
import com.privatro.baselib.ui.SelectPictureActivity;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libaipicsing.entities.CalnoVikMkSameEntity;
import com.privatro.metasearchaichat.ui.MainActivity;
import com.privatro.metasearchaichat.ui.VipPayActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** Photo sing: templates from the server, a photo picked, the VIP gate, the task started. */
@RunWith(RobolectricTestRunner.class)
public class PicSingMakeTest {

    /**
     * One server for the class; hit counts add up across its tests.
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

    /** The screen the test opened, destroyed after it with the preview it plays. */
    private static ActivityController<CalnoVikMakeActivity> opened;

    @After
    public void settle() {
        // Only a screen that is still alive is destroyed, and that destroy also stops the preview
        // it plays.
        if (opened != null && !opened.get().isDestroyed()) {
            opened.pause().stop().destroy();
        }
        opened = null;
        PicSingDanceScreensTest.settle();
    }

    @Before
    public void agree() {
        PicSingDanceScreensTest.prepare();
        // The permission is granted up front so that no permission request interrupts the picking
        // of a photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Polls at most 480 times, idling the main looper and sleeping 25 ms each time, which
        // waits about 12 seconds; background work and looper work can both advance in between.
        for (int i = 0; i < 480 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle and check, so a condition that turns true on the final try still passes, and
        // a timeout fails with the given text.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(what, done.getAsBoolean());
    }

    public static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A small 40 x 30 solid-colour image is enough for a picked photo; it is written as PNG to
        // the cache dir, and its path is returned.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The screen with the server's templates shown. */
    private static CalnoVikMakeActivity openMake() throws InterruptedException {
        opened = Robolectric.buildActivity(CalnoVikMakeActivity.class).setup();
        CalnoVikMakeActivity activity = opened.get();
        // Returns only once the server's templates are in the adapter, so tests can read the list
        // at once.
        await("templates", () -> activity.sameAdapter.data.size() > 0);
        return activity;
    }

    /** The user's way to a photo: upload, the guide, the picker, then the crop screen. */
    private static void pickPhoto(CalnoVikMakeActivity activity, String path) {
        activity.uploadPrompt.performClick();
        // The upload prompt shows a guide popup, and its start button is what opens the picker.
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("guide shown", guide);
        guide.getContentView().findViewById(R.id.tv_start_upload).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SelectPictureActivity.class.getName(), picker.getComponent().getClassName());
        LocalPictureVideoResult picked = new LocalPictureVideoResult();
        picked.filePath = path;
        // The picker's result carries the picked file in KEY_BUNDLE_DATA; the screen answers by
        // starting the crop screen.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("KEY_BUNDLE_DATA", picked));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CalnoVikRestoreActivity.class.getName(), crop.getComponent().getClassName());
        // The crop result returns the same file, which becomes the screen's photo.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("KEY_BUNDLE_DATA", picked));
        // Idling runs the update that the crop result posted, such as switching the generate
        // button on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void templatesComeFromTheServerWithEmojiSongsLeftOut() throws Exception {
        CalnoVikMakeActivity activity = openMake();
        // The server names six; each third is an emoji song (newType 0), which the list hides.
        assertEquals(4, activity.sameAdapter.data.size());
        for (Object item : activity.sameAdapter.data) {
            assertEquals(1, ((CalnoVikMkSameEntity) item).newType);
        }
        // The first template shown, id 1, is selected by default.
        assertEquals(1, activity.selectedEntity.id);
        // No photo yet: the button is off and its mask says why.
        assertFalse(activity.generateButton.isEnabled());
        // The mask over the disabled button takes the tap and shows the reason as a toast.
        activity.disabledMask.performClick();
        assertEquals("请先上传图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidUserIsSentToTheVipPage() throws Exception {
        CalnoVikMakeActivity activity = openMake();
        pickPhoto(activity, photo("sing-unpaid.png"));
        // With a photo picked, the button is on, so the tap reaches the VIP check.
        assertTrue(activity.generateButton.isEnabled());
        activity.generateButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VipPayActivity.class.getName(), next.getComponent().getClassName());
        // Zero means that the unpaid tap sent no submit request at all.
        assertEquals(0, server.hits("/papp/submitsingtask"));
    }

    @Test
    public void userWithPointsStartsATaskAndGoesToHistory() throws Exception {
        UserManage.getUserBean().userPoints = 100;
        // Saving keeps the points even if the user bean is read again from preferences.
        UserManage.saveUserBean();
        CalnoVikMakeActivity activity = openMake();
        String path = photo("sing-paid.png");
        pickPhoto(activity, path);
        // The second template shown (id 2) is chosen.
        activity.sameRecyclerView.measure(0, 0);
        activity.sameRecyclerView.layout(0, 0, 1000, 2000);
        View second = activity.sameRecyclerView.getLayoutManager().findViewByPosition(1);
        second.findViewById(R.id.view_click_check).performClick();
        assertEquals(2, activity.selectedEntity.id);

        int before = server.hits("/papp/submitsingtask");
        activity.generateButton.performClick();
        // The make counter in the preferences becoming 1 marks the task as started.
        await("task started", () -> SpConfig.getPrefs().getInt("ai_pic_sing_make_num", 0) == 1);
        assertEquals(before + 1, server.hits("/papp/submitsingtask"));
        String bound = SpConfig.getPrefs().getString("ai_pic_sing_source_pic_path", "");
        // The stored source entry must contain both a sing task id and the picked photo's path.
        assertTrue(bound, bound.contains("sing-") && bound.contains(path));
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), history.getComponent().getClassName());
        // The history intent opens the sing tab, whose id comes from AiFeatureTabId below.
        assertEquals(AiFeatureTabId.SING, history.getIntExtra("KEY_PAGE_TO_TAB", 0));
    }

    @Test
    public void offlineTheBuiltInTemplatesAreShownAndNothingIsAsked() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Removing the active network makes the screen take its offline path.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int before = server.hits("/papp/singstyleconfig");
        opened = Robolectric.buildActivity(CalnoVikMakeActivity.class).setup();
        CalnoVikMakeActivity activity = opened.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无法连接到网络", ShadowToast.getTextOfLatestToast());
        // Offline, the screen shows its 14 built-in templates and selects id 2, not the first.
        assertEquals(14, activity.sameAdapter.data.size());
        assertEquals(2, activity.selectedEntity.id);
        // An unchanged count shows that no template config was requested.
        assertEquals(before, server.hits("/papp/singstyleconfig"));
    }

    /** The id of photo sing among the app's features. */
    private interface AiFeatureTabId {
        /**
         * Read from the app's feature tab list, so the test follows any change to that id.
         */
        int SING = app.aitool.model.AiFeatureTab.AI_PIC_SING.id;
    }
}
