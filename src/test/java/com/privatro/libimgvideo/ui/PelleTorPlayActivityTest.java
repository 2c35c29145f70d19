/*
 * Drives the image to video result screen against a local AppServer, one per class, with a new
 * user before each test. One test follows "make the same" from a made video through the VIP gate
 * into the maker, checks the maker is filled with the prompt and photo, and checks the repeated
 * task names the old video with no images. One checks that a record with no video is refused with
 * a toast and the screen finishes. One creates a task on the server, chooses background music, and
 * expects one music request and the main screen opened on the image to video tab.
 */
package com.privatro.libimgvideo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libimgvideo.PelleTorActivity;
import com.privatro.libimgvideo.PhotoToolsTestSupport;
import com.privatro.metasearchaichat.ui.MainActivity;
import com.privatro.metasearchaichat.ui.VipPayActivity;

import app.aitool.model.AiFeatureTab;
import app.imgvideo2.ImgVideoBFragment;
import app.imgvideo2.ImgVideoSingleFragment;
import appserver.AppServer;

/** Image to video result: from a made video, "make the same" opens the maker filled with it. */
@RunWith(RobolectricTestRunner.class)
public class PelleTorPlayActivityTest {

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

    /**
     * Depth-first through each fragment and then its child fragment manager, returning the first
     * instance in manager order, or null; the pages checked below may sit inside other fragments.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void makeSameOpensMakerWithThePhotoAndPromptAndSendsItAgain() throws Exception {
        PelleTorHistoryEntity.ListDTO made = new PelleTorHistoryEntity.ListDTO();
        made.id = 41;
        made.taskStatus = 100;
        made.videoType = 1;
        made.videoMode = 1;
        made.prompt = "waves roll in";
        made.firstImageUrl = "https://app.example/files/img/3-sea.png";
        made.video = "https://app.example/files/video/41.mp4";
        made.videoFilePath = made.video;
        PelleTorPlayActivity play = Robolectric.buildActivity(PelleTorPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PelleTorPlayActivity.class)
                        .putExtra("KEY_BUNDLE_DATA", made)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // An unpaid user is sent to the VIP page.
        play.makeSameLayout.performClick();
        // getNextStartedActivity takes the intent off the queue, so the next call sees only a
        // later start.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipPayActivity.class.getName(), next.getComponent().getClassName());
        // This user holds points, which makes it a paying user.
        UserManage.getUserBean().userPoints = 50;
        // The clock moves one second between the two taps on the same view, so they do not count
        // as one quick double tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        play.makeSameLayout.performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PelleTorActivity.class.getName(), next.getComponent().getClassName());

        // The intent the play screen started is used as is, so the maker gets exactly the extras
        // "make the same" put in it.
        PelleTorActivity maker = Robolectric.buildActivity(PelleTorActivity.class, next).setup().get();
        // Set before the waits below, so the loading and the send they wait for run with the phone
        // online.
        PhotoToolsTestSupport.online(maker);
        ImgVideoSingleFragment page = find(maker.getSupportFragmentManager(), ImgVideoSingleFragment.class);
        // await gives up after its 400 tries without failing; if the page never loads, the
        // assertions below fail instead.
        PhotoToolsTestSupport.await(() -> page.historyItem != null && page.configResult != null);
        assertEquals("waves roll in", page.binding.aiBoxPrinter.getText().toString());
        // The page keeps the made video's remote image URL itself as its file path.
        assertEquals(made.firstImageUrl, page.filePath);
        // Made again from the same picture: the task names the video it repeats, no upload.
        int sent = server.hits("/papp/image_to_video");
        // The tap is on the outer fragment's view, while the task's values are read from the inner
        // page.
        find(maker.getSupportFragmentManager(), ImgVideoBFragment.class).binding.titleSecond.performClick();
        PhotoToolsTestSupport.await(() -> server.hits("/papp/image_to_video") > sent);
        // 41 is the made record's id, and the empty image list shows the photo was not sent again.
        assertEquals(41, page.videoParam.sameId);
        assertEquals(0, page.videoParam.imgPathList.size());
    }

    @Test
    public void videoWithoutAFileIsRefusedWithAToast() {
        PelleTorHistoryEntity.ListDTO made = new PelleTorHistoryEntity.ListDTO();
        made.id = 42;
        made.taskStatus = 100;
        made.videoType = 1;
        made.videoMode = 1;
        PelleTorPlayActivity play = Robolectric.buildActivity(PelleTorPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PelleTorPlayActivity.class)
                        .putExtra("KEY_BUNDLE_DATA", made)).setup().get();
        // Checked right after setup with no idling: the toast and the finish both happen while the
        // screen is set up.
        assertEquals("视频链接有误，无法播放此视频", ShadowToast.getTextOfLatestToast());
        assertTrue(play.isFinishing());
    }

    @Test
    public void madeVideoTakesTheBackgroundMusicChosen() throws Exception {
        // A video this user made from a photo, on the server.
        HttpURLConnection start = (HttpURLConnection) new URL(server.url() + "/papp/image_to_video").openConnection();
        // The request body is one multipart part named "files"; the boundary "b" in the header
        // matches the "--b" and closing "--b--" lines written below.
        start.setDoOutput(true);
        start.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
        start.getOutputStream().write(("--b\r\nContent-Disposition: form-data; name=\"files\"; filename=\"sea.png\"\r\n\r\n"
                + "png\r\n--b--\r\n").getBytes(StandardCharsets.UTF_8));
        // The integer "result" of the JSON reply becomes the id of the video this test plays.
        int id = new org.json.JSONObject(new String(start.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getInt("result");
        PelleTorHistoryEntity.ListDTO made = new PelleTorHistoryEntity.ListDTO();
        made.id = id;
        made.taskStatus = 100;
        made.videoType = 1;
        made.video = "https://app.example/files/imgvideo/" + id + ".mp4";
        made.videoFilePath = made.video;
        PelleTorPlayActivity play = Robolectric.buildActivity(PelleTorPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PelleTorPlayActivity.class)
                        .putExtra("KEY_BUNDLE_DATA", made)).setup().get();
        // Points are set before the tap, so the music choice is not sent to the VIP page.
        UserManage.getUserBean().userPoints = 50;
        play.binding.addMusicView.performClick();
        // The popup's music list arrives from the server, so the test waits until it is set.
        PhotoToolsTestSupport.await(() -> play.musicBgPopup.musicBeans != null);
        // The server's two groups of music; the first track is chosen unless another is tapped.
        assertEquals(2, play.musicBgPopup.musicAdapter.getItemCount());
        // Screens an earlier test started late are not this make's.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        play.musicBgPopup.makeVideoButton.performClick();
        // Both must hold: the music request reached the server and a new screen was started.
        PhotoToolsTestSupport.await(() -> server.hits("/papp/image_to_video_bgm") > 0
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(1, server.hits("/papp/image_to_video_bgm"));
        // The video is made again with it: the image-to-video works are shown.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // 0 is returned if the extra is missing, which fails against the tab's id.
        assertEquals(AiFeatureTab.AI_IMG_VIDEO.id, next.getIntExtra("KEY_PAGE_TO_TAB", 0));
    }
}
