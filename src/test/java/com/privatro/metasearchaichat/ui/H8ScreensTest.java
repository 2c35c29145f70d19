/*
 * Opens each of many app screens under Robolectric with the extras its callers pass, and checks
 * that the screen is not finishing and has a content view. One AppServer runs for the whole class,
 * and its address is published in the "appserver.url" system property. Before each test, the
 * application, the accepted agreement and a fixed media duration are set. After each test, it
 * waits for the shared OkHttp client to have no running calls, closes every opened screen and
 * clears AppInitializer.instance, so nothing from one test reaches the next. A few tests go
 * further: they grant the camera permission, check the URL a web view loads, or tap the picker's
 * settings hint.
 */
package com.privatro.metasearchaichat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.google.gson.Gson;
import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.entities.CropImageEntity;
import com.privatro.baselib.mgr.CropImageManager;
import app.aitool.model.CropPosition;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.entities.PictureExampleResultBean;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.utils.SpConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.app.AppInitializer;
import appserver.AppServer;
import com.privatro.libaimusic.TestApp;

/** Each screen of drawing, video and the other screens opens as its callers open it. */
@RunWith(RobolectricTestRunner.class)
public class H8ScreensTest {

    /**
     * Shared by every test of the class: set in startServer before the first test and closed in
     * stopServer after the last.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer().start();
        // Published before any screen opens; protocolWeb checks that the agreement URL a screen
        // loads is built on this address.
        System.setProperty("appserver.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // System properties outlive the test class in the same JVM, so the address is removed
        // before its server closes.
        System.clearProperty("appserver.url");
        server.close();
    }

    @Before
    public void agree() {
        // Robolectric gives each test a new application, so the static is pointed at this test's
        // one before any screen starts.
        AppInitializer.application = RuntimeEnvironment.getApplication();
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
        // Every media source reports a 3000 ms duration and no preparation delay, so players can
        // prepare without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void forgetApp() throws InterruptedException {
        // The screen's answers come in this test: a late one (the history page's loading state)
        // would reach the next test's start, before its application is up.
        AssistantTestApp.await(() -> com.privatro.baselib.net.DataService.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // An answer read after its call has ended is posted later: a screen still open would lay
        // itself out in the next test's start (the drawing screen reads the display then).
        TestApp.closeAll();
        // The next test's application registers its own activity callbacks.
        AppInitializer.instance = null;
    }

    /**
     * Sets the target class on the given intent (changing it in place), opens it through
     * TestApp.open, then drains the main looper before checking. A screen that finishes itself
     * during start, for example on a missing or unreadable extra, fails the first assertion and
     * names its class.
     */
    private static Activity open(Class<? extends Activity> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        Activity activity = TestApp.open(type, intent);
        // Posted work runs here, so a finish() posted from onCreate or onResume is caught by the
        // check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(type.getSimpleName() + " finishing", activity.isFinishing());
        assertNotNull(activity.findViewById(android.R.id.content));
        return activity;
    }

    /** A picture file on the device, as the pickers hand it on. */
    private static LocalPictureVideoResult picked() throws Exception {
        // The same file name on every call, so a second call overwrites the picture written by the
        // first.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // An 8 x 8 picture; PNG is lossless, so the quality of 100 below does not change the
        // bytes.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalPictureVideoResult picked = new LocalPictureVideoResult();
        picked.filePath = file.getPath();
        picked.fileName = file.getName();
        // Read after try-with-resources has closed the stream, so the size counts the whole
        // written PNG.
        picked.size = file.length();
        return picked;
    }

    /** A drawn picture stored as the drawing screen stores it. */
    private static long bornPicture() throws Exception {
        // The returned value is the id the DAO gives the inserted row; picDetail passes it as both
        // the shown and the last picture id.
        AiPicDbDataEntity row = new AiPicDbDataEntity();
        row.talkId = "1";
        row.dataType = 2;
        row.picPikPrompt = "a fox";
        row.picBornState = 1;
        // The row points at a real picture file, written by picked.
        row.picFilePath = picked().filePath;
        return DbMigrationHelper.getAiPicDbDataEntityDao().insert(row);
    }

    /**
     * A fresh intent for each test, because open sets its target class in place.
     */
    private static Intent intent() {
        return new Intent();
    }

    @Test public void drawPicture() { open(AiDrawPictureActivity.class, intent().putExtra("KEY_SOFT_SHOW", true)); }
    /**
     * The picture row must be in the database before the detail screen reads it by id.
     */
    @Test public void picDetail() throws Exception {
        long id = bornPicture();
        open(AiPicDetailActivity.class, intent().putExtra("KEY_BORN_PIC_ID", id).putExtra("KEY_LAST_BORN_PIC_ID", id));
    }
    @Test public void picExampleDetail() {
        ArrayList<PictureExampleResultBean> list = new ArrayList<>();
        // A single example built from JSON as a server list entry would give it, shown at position
        // 0.
        list.add(new Gson().fromJson("{\"id\":101,\"type\":1,\"proportion\":\"1:1\",\"description\":\"a fox\","
                + "\"showImgUrl\":\"https://img.appserver.example/draw/example-1-1.png\"}", PictureExampleResultBean.class));
        open(AiPicExampleDetailActivity.class, intent().putExtra("exampleList", list).putExtra("position", 0));
    }
    @Test public void amendFrames() {
        AiStoryBoardEntity board = new AiStoryBoardEntity();
        board.storyboard = "a fox runs";
        open(AmendFramesActivity.class, intent().putExtra("KEY_BUNDLE_DATA", "task-1").putExtra("videoSize", 1)
                .putExtra("KEY_BUNDLE_CONTENT_KEY", board).putExtra("changePositioon", 2));
    }
    @Test public void deepSeekTest() { open(com.privatro.metasearchaichat.ui.test.AiDeepSeekFuncTestActivity.class, intent()); }
    @Test public void funcTest() { open(com.privatro.metasearchaichat.ui.test.FuncTestActivity.class, intent()); }
    @Test public void funcTestGuide() { open(com.privatro.metasearchaichat.ui.test.FuncTestGuideActivity.class, intent()); }
    @Test public void picPikTest() { open(com.privatro.metasearchaichat.ui.test.PicPikTestActivity.class, intent()); }
    @Test public void singlePicTest() { open(com.privatro.metasearchaichat.ui.test.SinglePicBornTestActivity.class, intent()); }
    @Test public void testUi() { open(com.privatro.metasearchaichat.ui.test.TestUiActivity.class, intent()); }
    @Test public void toolsKinds() { open(com.privatro.metasearchaichat.AiToolsKindsofActivity.class, intent().putExtra("position", 0)); }
    @Test public void systemPicker() { open(picker.SystemPickerActivity.class, intent()); }
    /**
     * The picker's result object travels as the screen's data extra, the way the pickers hand it
     * on.
     */
    @Test public void zaltaRestore() throws Exception { open(com.privatro.baselib.ui.AiZaltaRelRestoreActivity.class, intent().putExtra("KEY_BUNDLE_DATA", picked())); }
    @Test public void calnoRestore() throws Exception { open(com.privatro.baselib.ui.CalnoVikRestoreActivity.class, intent().putExtra("KEY_BUNDLE_DATA", picked())); }
    @Test public void takePhoto() {
        // The phone's shared storage, where the camera's pictures go.
        ShadowEnvironment.addExternalDir(new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared").getPath());
        open(com.privatro.baselib.ui.TakePhotoActivity.class, intent());
    }
    /** The camera permission that the screen asks for is granted: the screen stays open. */
    @Test public void takePhotoPermissionGranted() {
        ShadowEnvironment.addExternalDir(new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared").getPath());
        Activity screen = open(com.privatro.baselib.ui.TakePhotoActivity.class, intent());
        // The request made while the screen started; its code and permissions are handed back
        // unchanged below.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Granted before the result is delivered, so a permission check made while handling the
        // result also sees it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
    }
    @Test public void videoSchedule() {
        open(AiVideoScheduleActivity.class, intent().putExtra("KEY_TASK_ID", "task-7"));
    }
    /**
     * The path names no file, so the screen must stay open even when its picture cannot be read.
     */
    @Test public void chatPicCrop() { open(com.privatro.baselib.ui.ChatPicCropActivity.class, intent().putExtra("picPath", "/nonexistent.png")); }
    @Test public void cropImage() throws Exception {
        // The left picture of an image-to-video set, cropped before and kept as the set keeps it.
        CropImageEntity left = new CropImageEntity();
        left.pelleTorTypeId = CropPosition.ThirdLeft.id;
        left.sourceImgPath = picked().filePath;
        // The crop path equals the source path, so the stored crop points at an existing file.
        left.cropImgPath = left.sourceImgPath;
        CropImageManager.findCropImageByPath(CropPosition.ThirdLeft.id, "");
        // Stored before the screen opens, with the same position id the intent carries.
        DbMigrationHelper.daoSession.cropImageDao.insert(left);
        open(com.privatro.baselib.ui.CropImageActivity.class, intent().putExtra("pelleTorTypeId", CropPosition.ThirdLeft.id)
                .putExtra("crop_left_img_path", left.cropImgPath));
    }
    @Test public void cropPic() { open(com.privatro.baselib.ui.CropPicActivity.class, intent().putExtra("param_key", "/nonexistent.png").putExtra("width_key", 9).putExtra("height_key", 16).putExtra("fun_key", 1)); }
    @Test public void protocolWeb() {
        // The intent's URL is on an outside host with a path and query.
        Activity page = open(com.privatro.baselib.ui.ProtocolWebActivity.class, intent().putExtra("PROTOCOL_TITLE", "t").putExtra("PROTOCOL_URL", "https://agreement.example/privacyAgreement?a=deepai&t=5"));
        // The agreement page on the app's host is asked of the stand-in.
        assertEquals(server.url() + "/privacyAgreement?a=deepai&t=5", shadowOf((android.webkit.WebView) page.findViewById(com.privatro.baselib.R.id.web_protocol)).getLastLoadedUrl());
    }
    @Test public void selectPicture() { open(com.privatro.baselib.ui.SelectPictureActivity.class, intent().putExtra("fun_key", 1)); }
    /** With only chosen photos readable, the picker's hint to allow all has room and opens the app's settings. */
    @Test public void selectPictureHintOpensSettings() {
        // Only the partial media permission is granted, so the picker sees access to chosen photos
        // but not to all of them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        Activity picker = open(com.privatro.baselib.ui.SelectPictureActivity.class, intent().putExtra("fun_key", 1));
        android.view.View hint = picker.findViewById(com.privatro.baselib.R.id.c_hint_open_permission);
        // The hint must be laid out with a nonzero height as well as visible, otherwise a click on
        // it would prove nothing.
        assertTrue(hint.isShown() && hint.getHeight() > 0);
        click.ClickUtils.isFastClick(null);
        hint.performClick();
        // The intent the tap started, taken from the screen's queue of started activities.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(picker).getNextStartedActivity().getAction());
    }
    @Test public void selectVideo() { open(com.privatro.baselib.ui.SelectVideoActivity.class, intent().putExtra("sec_duration", 0)); }
    @Test public void showPhoto() { open(com.privatro.baselib.ui.ShowPhotoActivity.class, intent().putExtra("picPath", "/nonexistent.jpg")); }
    @Test public void transferVip() { open(com.privatro.baselib.ui.TransferVipActivity.class, intent()); }
    @Test public void videoPlayBase() { open(com.privatro.baselib.ui.VideoPlayActivity.class, intent().putExtra("KEY_VIDEO_URL", "https://x.example/v.mp4")); }
    @Test public void webPage() { open(com.privatro.baselib.ui.WebPageActivity.class, intent().putExtra("HTML_URL", "https://x.example/t").putExtra("KEY_BUNDLE_DATA", true)); }
}
