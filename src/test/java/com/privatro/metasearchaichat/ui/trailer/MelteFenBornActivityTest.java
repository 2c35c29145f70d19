package com.privatro.metasearchaichat.ui.trailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import androidx.core.content.FileProvider;

import com.lanvanor.basetoolslibrary.photoselect.entity.LocalMedia;
import com.privatro.baselib.entities.LastTrailerSetEntity;
import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaishortdrama.ui.DramaTrailerState;
import com.privatro.libaitrailer.MelteFenMakeActivity;
import com.privatro.libimgvideo.PhotoToolsTestSupport;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.VipPayActivity;

import appserver.AppServer;
import picker.SystemPickerActivity;

/**
 * Trailer, second step: the pictures the user picked are uploaded and checked by the server, and
 * the trailer task starts from the idea and the checked pictures; making one takes points.
 */
@RunWith(RobolectricTestRunner.class)
public class MelteFenBornActivityTest {

    private static final String IDEA = "为我的咖啡店拍一段温暖的宣传片，清晨的阳光和第一杯拿铁";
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
    public void agree() throws Exception {
        DramaTrailerState.reset();
    }

    /** A picture the picker returns: a file of the device, by its file uri. */
    private static LocalMedia picture(long id, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) id});
        LocalMedia media = new LocalMedia();
        media.id = id;
        media.path = Uri.fromFile(file).toString();
        media.mimeType = "image/png";
        return media;
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 240 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The material screen after the idea passed its check. */
    private static MelteFenBornActivity born() {
        // The make screen has kept the settings and the idea that passed its check.
        Robolectric.buildActivity(MelteFenMakeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MelteFenMakeActivity.class)).setup();
        LastTrailerSetEntity set = UserManage.getLastTrailerSet();
        set.setTrailerScript(IDEA);
        UserManage.saveLastTrailerSet(set);
        return Robolectric.buildActivity(MelteFenBornActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MelteFenBornActivity.class)).setup().get();
    }

    /** The material screen after the picker returned pictures of those names. */
    private static MelteFenBornActivity bornWith(String... names) throws Exception {
        MelteFenBornActivity born = born();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < names.length; i++) picked.add(picture(i + 1, names[i]));
        born.onActivityResult(188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        return born;
    }

    @Test
    public void pickedPicturesAreCheckedAndTheTrailerStartsForAUserWithPoints() throws Exception {
        MelteFenBornActivity born = bornWith("sea.png", "cafe.png");
        assertEquals(3, born.adapter.data.size());

        // Without points the trailer is not made: the user is sent to the VIP page.
        born.generateButton.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VipPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, server.hits("/papp/upload_file"));

        UserManage.getUserBean().userPoints = 100;
        UserManage.saveUserBean();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        born.generateButton.performClick();
        await(() -> server.hits("/papp/promo_video/start_task") > 0);
        await(() -> !UserManage.getLastTrailerSet().getTrailerSelectList().isEmpty()
                && stored() != null);
        assertEquals(2, server.hits("/papp/upload_file"));
        assertEquals(1, server.hits("/papp/batch/img_audit"));
        TrailerTaskEntity task = stored();
        assertNotNull(task);
        assertEquals(IDEA, task.scriptContent);
        assertTrue(task.taskID.startsWith("tr-"));
    }

    @Test
    public void refusedPictureStopsTheTrailer() throws Exception {
        UserManage.getUserBean().userPoints = 100;
        UserManage.saveUserBean();
        MelteFenBornActivity born = bornWith("sea.png", "赌博.png");
        int tasks = server.hits("/papp/promo_video/start_task");
        born.generateButton.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("部分素材违规，请删除后重新上传", ShadowToast.getTextOfLatestToast());
        assertFalse(born.generating);
        assertEquals(tasks, server.hits("/papp/promo_video/start_task"));
    }

    /**
     * The material screen reached from the make screen with that idea: with no picture it cannot
     * generate; its add tile is tapped, the album chosen, and the system picker answers pictures
     * of those names.
     */
    public static MelteFenBornActivity pick(String idea, String... names) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // FileProvider keeps the folders of the first Application that asked: this test's are new.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Robolectric starts each test's clock afresh: an earlier picker start is no repeat.
        com.privatro.baselib.utils.LogHelpers.startedTooSoon();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MelteFenMakeActivity make = Robolectric.buildActivity(MelteFenMakeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MelteFenMakeActivity.class)).setup().get();
        make.inputEditText.setText(idea);
        make.submitButton.performClick();
        Intent[] next = new Intent[1];
        // Screens that an earlier make started on its way may come first.
        settle(() -> (next[0] = shadowOf(make).getNextStartedActivity()) != null
                && new ComponentName(make, MelteFenBornActivity.class).equals(next[0].getComponent()));
        MelteFenBornActivity born = Robolectric.buildActivity(MelteFenBornActivity.class, next[0]).setup().get();
        assertFalse(born.generateButton.isEnabled());
        tile(born, 0, R.id.iv_tag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PhotoToolsTestSupport.popupView(com.privatro.libaitrailer.R.id.linear_album_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult toPicker;
        // The screens started on the way here come first.
        do toPicker = shadowOf(born).getNextStartedActivityForResult();
        while (!new ComponentName(born, SystemPickerActivity.class).equals(toPicker.intent.getComponent()));
        SystemPickerActivity picker = Robolectric.buildActivity(SystemPickerActivity.class, toPicker.intent).setup().get();
        ClipData clip = ClipData.newRawUri("", shared(names[0]));
        for (int i = 1; i < names.length; i++) clip.addItem(new ClipData.Item(shared(names[i])));
        Intent answer = new Intent();
        answer.setClipData(clip);
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
        settle(picker::isFinishing);
        born.onActivityResult(toPicker.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return born;
    }

    /** Runs what is due on the main looper, its clock standing, until done. */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 240 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The view of that id in the tile at position, laid out on the screen. */
    private static View tile(MelteFenBornActivity born, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = born.recyclerView.getLayoutManager().findViewByPosition(position).findViewById(id);
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    @Test
    public void theAddTileOpensThePickerAndATileIsPreviewedAndDeleted() throws Exception {
        MelteFenBornActivity born = pick(IDEA, "croissant.png", "oven.png", "flour.png");
        assertEquals(4, born.adapter.data.size());
        assertTrue(born.generateButton.isEnabled());

        tile(born, 0, R.id.iv_thumbnail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PhotoToolsTestSupport.popupView(com.privatro.baselib.R.id.img_preview).getHeight() > 0);
        tile(born, 2, R.id.iv_pic).performClick();
        assertEquals(3, born.adapter.data.size());
        assertEquals(2, UserManage.getLastTrailerSet().getTrailerSelectList().size());
    }

    /** A picture of the device that a document provider shares by its content uri. */
    private static Uri shared(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.privatro.metasearchaichat.fileprovider", file);
    }

    private static TrailerTaskEntity stored() {
        for (int i = 1; i < 10; i++) {
            TrailerTaskEntity task = UserManage.getTrailerTaskEntity("tr-" + i);
            if (task != null) return task;
        }
        return null;
    }
}
