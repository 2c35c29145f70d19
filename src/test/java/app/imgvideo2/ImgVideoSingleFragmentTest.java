package app.imgvideo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.pelletor.callbacks.ImgVideoHistoryFragment;

import com.google.android.material.tabs.TabLayout;

import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.libaimusic.TestApp;
import com.privatro.libimgvideo.PelleTorActivity;
import com.privatro.libimgvideo.PhotoToolsTestSupport;
import com.privatro.libimgvideo.ui.PelleTorPlayActivity;
import com.privatro.metasearchaichat.ui.MainActivity;
import com.privatro.metasearchaichat.ui.VipPayActivity;
import com.privatro.metasearchaichat.ui.fragments.ExploreHistoryFragment;

import appserver.AppServer;
import picker.SystemPickerActivity;

/**
 * Image to video: a photo and a prompt on the single-picture page, then the make button; the
 * history lists the video made and plays it. The two-picture page takes its pictures by taps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImgVideoSingleFragmentTest {

    private static AppServer server;
    private ImgVideoBFragment outer;
    private ImgVideoSingleFragment page;
    private PelleTorActivity activity;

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
    public void open() throws Exception {
        PhotoToolsTestSupport.newUser();
        activity = TestApp.open(PelleTorActivity.class, new Intent(RuntimeEnvironment.getApplication(), PelleTorActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        PhotoToolsTestSupport.online(activity);
        outer = find(activity.getSupportFragmentManager(), ImgVideoBFragment.class);
        page = find(activity.getSupportFragmentManager(), ImgVideoSingleFragment.class);
        assertNotNull(outer);
        assertNotNull(page);
        PhotoToolsTestSupport.await(() -> outer.config != null);
    }

    /** The screens a test opened are closed, so none of their answers or polls runs on in the next. */
    @After
    public void close() {
        TestApp.closeAll();
    }

    /** The shown fragment of that type (a tab's page added twice keeps a hidden copy). */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && !fragment.isHidden()) return type.cast(fragment);
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The picker hands back a 1600 x 1200 photo for the single-picture slot. */
    private void pickPhoto() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "landscape.png");
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalPictureVideoResult picked = new LocalPictureVideoResult();
        picked.uri = Uri.fromFile(file);
        picked.filePath = file.getPath();
        page.onMediaSelected(picked, "{\"isCrop\":false,\"pelleTorTypeId\":1}");
        // The page saves a smaller copy on a worker and shows it when saved.
        PhotoToolsTestSupport.await(() -> !file.getPath().equals(page.filePath));
    }

    private void make(String prompt) {
        page.binding.aiBoxPrinter.setText(prompt);
        outer.binding.titleSecond.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextScreen() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void unpaidUserIsSentToVipPage() throws Exception {
        pickPhoto();
        make("a red sky over the sea");
        Intent next = nextScreen();
        assertNotNull(next);
        assertEquals(VipPayActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void photoAndPromptMakeAVideoThatTheHistoryListsAndPlays() throws Exception {
        // This user holds points, which makes it a paying user.
        UserManage.getUserBean().userPoints = 50;
        pickPhoto();
        // The make button shows what a video costs, from the config of gameplay 0.
        AiBoxPointsView cost = (AiBoxPointsView) outer.binding.groupView;
        assertEquals(View.VISIBLE, cost.getVisibility());
        assertEquals(10, cost.pointsCount);
        int sent = server.hits("/papp/image_to_video");
        make("小猫伸了个懒腰然后眨眨眼");
        Intent[] next = new Intent[1];
        PhotoToolsTestSupport.await(() -> (next[0] = nextScreen()) != null);
        assertEquals(sent + 1, server.hits("/papp/image_to_video"));
        // The photo went up scaled down to 1024 on its long side.
        Bitmap sent0 = BitmapFactory.decodeFile(page.videoParam.imgPathList.get(0).imgPath);
        assertEquals(1024, sent0.getWidth());
        assertEquals(768, sent0.getHeight());
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(9, next[0].getIntExtra("KEY_PAGE_TO_TAB", 0));

        // The history lists the task, follows it until its video is made, and plays it.
        AppCompatActivity host = TestApp.open(AppCompatActivity.class, null);
        ImgVideoHistoryFragment history = new ImgVideoHistoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
        PhotoToolsTestSupport.await(() -> history.adapter != null && !history.adapter.data.isEmpty());
        PelleTorHistoryEntity.ListDTO row = history.adapter.data.get(0);
        assertEquals("小猫伸了个懒腰然后眨眨眼", row.prompt);
        for (int i = 0; i < 400 && !history.adapter.data.get(0).getIsBornSuccess(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(30);
        }
        row = history.adapter.data.get(0);
        assertEquals(100, row.taskStatus);
        tap(history, com.privatro.libimgvideo.R.id.img_video_play);
        Intent open = nextScreen();
        assertEquals(PelleTorPlayActivity.class.getName(), open.getComponent().getClassName());
        PelleTorPlayActivity play = TestApp.open(PelleTorPlayActivity.class, open);
        PhotoToolsTestSupport.await(() -> shadowOf(play.videoView).getVideoPath() != null);
        File video = new File(shadowOf(play.videoView).getVideoPath());
        assertEquals("video_" + row.id + ".mp4", video.getName());
        assertTrue(video.length() > UserManage.videoMinSize);
    }

    /** A video the audit refuses shows failed on 我的: a tap on its retry sends it again; in edit mode a tap ticks it. */
    @Test
    public void aFailedVideoIsRetriedByATapAndTickedByATapInEditMode() throws Exception {
        UserManage.getUserBean().userPoints = 50;
        pickPhoto();
        make("赌博的人在码头等船");
        Intent[] jump = new Intent[1];
        PhotoToolsTestSupport.await(() -> (jump[0] = nextScreen()) != null);
        MainActivity main = TestApp.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.onNewIntent(jump[0]);
        ImgVideoHistoryFragment[] history = new ImgVideoHistoryFragment[1];
        // Failed in the list and shown so on its row, with its retry.
        BooleanSupplier failed = () -> (history[0] = find(main.getSupportFragmentManager(), ImgVideoHistoryFragment.class)) != null
                && !history[0].adapter.data.isEmpty() && history[0].adapter.data.get(0).getIsBornFailed()
                && row(history[0]) != null && row(history[0]).findViewById(com.privatro.libimgvideo.R.id.tv_retry).isShown();
        follow(failed);
        assertEquals("视频未通过审核", history[0].adapter.data.get(0).failReason);
        PelleTorHistoryEntity.ListDTO refused = history[0].adapter.data.get(0);
        tap(history[0], com.privatro.libimgvideo.R.id.tv_retry);
        PhotoToolsTestSupport.await(() -> server.hits("/papp/image_to_video_retry") == 1);
        assertEquals(1, server.hits("/papp/image_to_video_retry"));

        // Made again and refused again, the row is ticked in edit mode.
        follow(() -> history[0].adapter.data.get(0) != refused && failed.getAsBoolean());
        ((ExploreHistoryFragment) history[0].getParentFragment()).editButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(history[0], com.privatro.libimgvideo.R.id.view_check_area);
        assertEquals(Integer.valueOf(history[0].adapter.data.get(0).id), history[0].adapter.selectedIds.get(0));
        assertTrue(((CheckBox) row(history[0]).findViewById(com.privatro.libimgvideo.R.id.cb_img_video_edit)).isChecked());
    }

    /** Two videos made land on 我的; in edit mode one ticked is deleted by a touch on the delete bar, the other stays. */
    @Test
    public void aTickedVideoIsDeletedByATouchOnTheDeleteBar() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = controller.get();
        ImgVideoHistoryFragment[] history = new ImgVideoHistoryFragment[1];
        List<String> prompts = List.of("海鸥掠过退潮的沙滩", "风吹过金黄的麦田");
        // One made after the other, each followed on 我的 (MainActivity, come back to) until it is
        // made; the list may hold the rows of this class's earlier tests too.
        for (String prompt : prompts) {
            controller.pause().stop();
            // A paying user: the test's own points, given after the user info that 我的 fetched.
            UserManage.getUserBean().userPoints = 50;
            // The screens started so far (the start's VIP page) are drained.
            while (nextScreen() != null) {
            }
            pickPhoto();
            make(prompt);
            Intent[] jump = new Intent[1];
            PhotoToolsTestSupport.await(() -> (jump[0] = nextScreen()) != null);
            controller.restart().newIntent(jump[0]).resume();
            follow(() -> (history[0] = find(main.getSupportFragmentManager(), ImgVideoHistoryFragment.class)) != null
                    && !history[0].adapter.data.isEmpty() && prompt.equals(history[0].adapter.data.get(0).prompt)
                    && history[0].adapter.data.stream().filter(row -> prompts.contains(row.prompt)).allMatch(row -> row.taskStatus == 100));
        }
        int rows = history[0].adapter.data.size();
        assertEquals(prompts.get(0), history[0].adapter.data.get(1).prompt);
        ((ExploreHistoryFragment) history[0].getParentFragment()).editButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View bar = main.tabLayout.deleteButton;
        // Nothing ticked: the bar's mask takes the touch.
        PhotoToolsTestSupport.touchCentre(main, bar);
        assertEquals("请选择要删除的图片或视频", ShadowToast.getTextOfLatestToast());
        tap(history[0], com.privatro.libimgvideo.R.id.cb_img_video_edit);
        assertEquals(View.GONE, main.tabLayout.deleteHint.getVisibility());
        // Ticked again, it is no longer ticked and the mask is back.
        tap(history[0], com.privatro.libimgvideo.R.id.view_check_area);
        assertEquals(View.VISIBLE, main.tabLayout.deleteHint.getVisibility());
        tap(history[0], com.privatro.libimgvideo.R.id.view_check_area);
        PhotoToolsTestSupport.touchCentre(main, bar);
        assertEquals("是否删除选中的记录", ((TextView) PhotoToolsTestSupport.popupView(
                com.privatro.baselib.R.id.tv_remind_title)).getText().toString());
        PhotoToolsTestSupport.popupView(com.privatro.baselib.R.id.tv_remind_correct).performClick();
        follow(() -> history[0].adapter.data.size() == rows - 1);
        assertEquals(1, server.hits("/papp/image_to_video_del"));
        assertEquals(prompts.get(0), history[0].adapter.data.get(0).prompt);
        // Edit mode has ended: the delete bar slides away and the main tabs come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(main.tabLayout.tabLayout.isShown());
        assertEquals(0f, main.tabLayout.tabLayout.getTranslationY(), 0f);
        // In edit mode again, the bar is back where a touch finds it.
        ((ExploreHistoryFragment) history[0].getParentFragment()).editButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(history[0], com.privatro.libimgvideo.R.id.view_check_area);
        PhotoToolsTestSupport.touchCentre(main, bar);
        assertTrue(PhotoToolsTestSupport.popupView(com.privatro.baselib.R.id.tv_remind_title).isShown());
        controller.pause().stop().destroy();
    }

    /** Runs the clock until done, as the history's following of a task needs. */
    private static void follow(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(30);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The history's first row, laid out on a 1080 x 1920 screen. */
    private static View row(ImgVideoHistoryFragment history) {
        history.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        history.recyclerView.layout(0, 0, 1080, 1920);
        return history.recyclerView.getLayoutManager().findViewByPosition(0);
    }

    /** Taps that view of the history's first row, where it is shown with a size. */
    private static void tap(ImgVideoHistoryFragment history, int id) {
        View view = row(history).findViewById(id);
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noPictureIsRefused() throws Exception {
        UserManage.getUserBean().userPoints = 50;
        int sent = server.hits("/papp/image_to_video");
        make("灯塔的光在海浪上缓缓扫过");
        assertEquals("请选择相册图片", ShadowToast.getTextOfLatestToast());
        PhotoToolsTestSupport.await(() -> server.hits("/papp/image_to_video") > sent);
        assertEquals(sent, server.hits("/papp/image_to_video"));
        assertNull(nextScreen());
    }

    @Test
    public void promptOverTwoHundredCharsIsRefused() throws Exception {
        pickPhoto();
        UserManage.getUserBean().userPoints = 50;
        int sent = server.hits("/papp/image_to_video");
        StringBuilder prompt = new StringBuilder();
        for (int i = 0; i < 201; i++) prompt.append('x');
        make(prompt.toString());
        assertEquals("字数不能超过200字哦", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen());
        assertEquals(sent, server.hits("/papp/image_to_video"));
    }

    /** Taps a slot's upload button, and the system picker answers a picture of that colour. */
    private void pickInto(View upload, String name, int color) throws Exception {
        assertTrue(upload.isShown() && upload.getWidth() > 0 && upload.getHeight() > 0);
        upload.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SystemPickerActivity picker = Robolectric.buildActivity(SystemPickerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(900, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent answer = new Intent().setData(FileProvider.getUriForFile(RuntimeEnvironment.getApplication(),
                "com.privatro.metasearchaichat.fileprovider", file));
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
        PhotoToolsTestSupport.await(picker::isFinishing);
    }

    /** The colours match but for what the JPEG the upload is saved as changes. */
    private static boolean near(int pixel, int color) {
        return Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                + Math.abs(Color.blue(pixel) - Color.blue(color)) < 48;
    }

    private static boolean shows(android.widget.ImageView view, int color) {
        return view.isShown() && view.getHeight() > 0 && view.getDrawable() instanceof BitmapDrawable
                && near(((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0), color);
    }

    private void makeTwo(ImgToVideoFragment two, String prompt) {
        two.viewBinding.editText.setText(prompt);
        outer.binding.titleSecond.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoPicturesPickedByTapsMakeAVideoAndOneAloneIsRefused() throws Exception {
        UserManage.getUserBean().userPoints = 50;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        PelleTorOuterFragment tabs = find(activity.getSupportFragmentManager(), PelleTorOuterFragment.class);
        ((TabLayout) tabs.binding.leftGroup).getTabAt(1).view.performClick();
        ImgToVideoFragment two = find(activity.getSupportFragmentManager(), ImgToVideoFragment.class);
        int sent = server.hits("/papp/image_to_video");

        pickInto(two.viewBinding.uploadLeft, "red.png", Color.RED);
        PhotoToolsTestSupport.await(() -> shows(two.viewBinding.ivLeft, Color.RED));
        assertTrue(shows(two.viewBinding.ivLeft, Color.RED));
        assertTrue(two.viewBinding.uploadRight.isShown());
        makeTwo(two, "晨雾里的山谷慢慢亮起来");
        assertEquals("请选择相册图片", ShadowToast.getTextOfLatestToast());

        pickInto(two.viewBinding.uploadRight, "blue.png", Color.BLUE);
        PhotoToolsTestSupport.await(() -> shows(two.viewBinding.ivRight, Color.BLUE));
        assertTrue(shows(two.viewBinding.ivRight, Color.BLUE));
        assertTrue(shows(two.viewBinding.ivLeft, Color.RED));
        assertEquals(sent, server.hits("/papp/image_to_video"));
        makeTwo(two, "晨雾里的山谷慢慢亮起来");
        PhotoToolsTestSupport.await(() -> server.hits("/papp/image_to_video") > sent);
        assertEquals(sent + 1, server.hits("/papp/image_to_video"));
        assertEquals(2, two.imageToVideoParam.videoType);
        assertTrue(near(BitmapFactory.decodeFile(two.imageToVideoParam.imgPathList.get(0).imgPath).getPixel(0, 0), Color.RED));
        assertTrue(near(BitmapFactory.decodeFile(two.imageToVideoParam.imgPathList.get(1).imgPath).getPixel(0, 0), Color.BLUE));
    }
}
