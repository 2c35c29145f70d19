/*
 * Opens each PPT and history screen through Robolectric with the extras its callers put in the
 * Intent, and checks that the screen stays open and has put a view into its content frame. One
 * AppServer runs for the whole class, and its url is in the appserver.url system property before
 * any test starts. Each test starts from PhotoToolsTestSupport.newUser(). opens() builds the
 * activity, drains the main looper and keeps the controller in the static opened, which close()
 * destroys after each test. The two video play tests also register media with ShadowMediaPlayer
 * and then wait on the video view's play state.
 */
package com.privatro.metasearchaichat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.lorvozo.libaippt.AiPowerPointActivity;
import com.lorvozo.libaippt.entities.ElvoLiaTaskEntity;
import com.lorvozo.libaippt.ui.AiPowerPointAnswerActivity;
import com.lorvozo.libaippt.ui.ElvoLiaShowActivity;
import com.lorvozo.libaippt.ui.PowerPointImageDetailActivity;
import com.lorvozo.libaippt.ui.PowerPointPlayVideoActivity;
import com.lorvozo.libaippt.ui.PowerPointWebActivity;
import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.entities.aihistory.AiHistoryItemEntity;
import com.privatro.baselib.net.DataService;
import com.privatro.libaihistory.ui.activitys.AiHistoryPicPlayActivity;
import com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity;
import com.privatro.libimgvideo.PhotoToolsTestSupport;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardHistoryActivity;

import app.aitool.model.AiFeatureTab;
import appserver.AppServer;
import xyz.doikki.videoplayer.player.BaseVideoView;

/** Each screen of PPT and history opens with the extras its callers give it. */
@RunWith(RobolectricTestRunner.class)
public class PptHistoryScreensTest {

    /**
     * Shared by every test of the class and read by pptTask(), which builds its file url from it;
     * it is set only in startServer().
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer().start();
        // The property is set only after the server has started, so its url is known. stopServer()
        // clears it before closing the server.
        System.setProperty("appserver.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("appserver.url");
        server.close();
    }

    @Before
    public void agree() {
        // Runs before each test, so every screen opens for the user state
        // PhotoToolsTestSupport.newUser() leaves, not for the state left by the previous test.
        PhotoToolsTestSupport.newUser();
    }

    /** The screen the test opened, destroyed after it: a late frame of its window is no next test's. */
    private static ActivityController<? extends Activity> opened;

    @After
    public void close() {
        // A screen that already finished itself is left alone. Any other screen is walked through
        // pause, stop and destroy in that lifecycle order.
        if (opened != null && !opened.get().isDestroyed()) {
            opened.pause().stop().destroy();
        }
        // Cleared so that close() after a test that never called opens() does not act on the
        // previous test's controller.
        opened = null;
    }

    private static Intent intent(Class<? extends Activity> type) {
        // An explicit intent, so getComponent() is set; opens() and classOf() read it for the
        // class to build and for the failure message.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static void opens(Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible before
        // it is read.
        opened = Robolectric.buildActivity(classOf(intent), intent).setup();
        Activity activity = opened.get();
        // Runs what setup posted to the main looper. A screen that finishes itself over a bad or
        // missing extra therefore does so before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        // The activity's class name is the failure message, so a failure names the screen that
        // closed.
        assertFalse(intent.getComponent().getClassName(), activity.isFinishing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A child at index 0 of android.R.id.content shows that the screen has set its layout.
        assertNotNull(content.getChildAt(0));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // intent() accepts only Activity subclasses, which is what keeps this unchecked cast
            // sound for the intents built in this class.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wrapped as an AssertionError so that the test fails without every caller having to
            // declare a checked exception.
            throw new AssertionError(e);
        }
    }

    private static ElvoLiaTaskEntity pptTask() {
        // A PPT task for the image detail screen, which takes it whole as the POWERPOINTITEM
        // extra, alongside its taskId and title as separate extras.
        ElvoLiaTaskEntity task = new ElvoLiaTaskEntity();
        task.id = 7;
        task.taskId = "ppt-7";
        task.title = "Spring plan";
        task.taskStatus = 100;
        task.v = 1;
        // Reads server, so pptTask() may only be called after startServer() has run.
        task.url = server.url() + "/files/ppt/ppt-7.pptx";
        task.pptImgList = java.util.Arrays.asList("https://res.appserver.example/ppt/ppt-7/1.png");
        return task;
    }

    @Test
    public void powerPointScreen() {
        opens(intent(AiPowerPointActivity.class));
    }

    @Test
    public void answerScreen() {
        opens(intent(AiPowerPointAnswerActivity.class).putExtra("tabName", "主题生成")
                .putExtra("taskId", "idea-1").putExtra("content", "Spring plan"));
    }

    @Test
    public void imageDetailScreen() {
        ElvoLiaTaskEntity task = pptTask();
        opens(intent(PowerPointImageDetailActivity.class).putExtra("ToPreView", false)
                .putExtra("TASKID", task.taskId).putExtra("POWERPOINTNAME", task.title).putExtra("POWERPOINTITEM", task));
    }

    @Test
    public void webScreen() {
        opens(intent(PowerPointWebActivity.class).putExtra("ToPreView", false).putExtra("TASKID", "ppt-7")
                .putExtra("POWERPOINTID", "7").putExtra("POWERPOINTNAME", "Spring plan"));
    }

    @Test
    public void showScreen() {
        opens(intent(ElvoLiaShowActivity.class).putExtra("ppt_oss_url", "https://res.appserver.example/ppt/ppt-7.pptx")
                .putExtra("ppt_name", "Spring plan"));
    }

    @Test
    public void playVideoScreen() {
        opens(intent(PowerPointPlayVideoActivity.class).putExtra("VIDEO_URL", "https://res.appserver.example/ppt/t1.mp4"));
    }

    private static AiHistoryItemEntity historyItem(int resultType) {
        // Every field is fixed except resultType: 1 for the picture play screen, 0 for the video
        // play screen.
        AiHistoryItemEntity item = new AiHistoryItemEntity();
        item.id = 3;
        item.taskId = "h-3";
        item.taskStatus = 100;
        item.resultType = resultType;
        item.videoUrl = "https://res.appserver.example/h/3";
        item.videoCover = "https://res.appserver.example/h/3.png";
        item.title = "Work 3";
        return item;
    }

    @Test
    public void historyPicPlayScreen() {
        opens(intent(AiHistoryPicPlayActivity.class).putExtra("KEY_BUNDLE_DATA", historyItem(1)));
    }

    @Test
    public void historyPlayScreen() throws Exception {
        // Registers media, with a 1000 ms duration, for the url the screen builds through
        // DataService.url. The wait below asks only that the player leave STATE_IDLE, not that it
        // plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(DataService.url("https://res.appserver.example/h/3")), new ShadowMediaPlayer.MediaInfo(1000, -1));
        opens(intent(AiHistoryPlayActivity.class).putExtra("KEY_BUNDLE_DATA", historyItem(0)));
        // The page looks the video up and fetches it in the background, then plays it: in this test.
        AiHistoryPlayActivity play = (AiHistoryPlayActivity) opened.get();
        PhotoToolsTestSupport.await(() -> play.binding.videoView.getCurrentPlayState() != BaseVideoView.STATE_IDLE);
    }

    @Test
    public void historyPlayScreenPlaysAVideoPreparedWithNoSizeYet() throws Exception {
        // Robolectric's player, like a stream whose size comes later, reports no video size when prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(DataService.url("https://res.appserver.example/h/3")), new ShadowMediaPlayer.MediaInfo(1000, 0));
        opens(intent(AiHistoryPlayActivity.class).putExtra("KEY_BUNDLE_DATA", historyItem(0)));
        AiHistoryPlayActivity play = (AiHistoryPlayActivity) opened.get();
        PhotoToolsTestSupport.await(() -> play.binding.videoView.getCurrentPlayState() == BaseVideoView.STATE_PLAYING);
        // Repeats the wait's condition, so the test fails if the wait ended without the player
        // playing.
        assertEquals(BaseVideoView.STATE_PLAYING, play.binding.videoView.getCurrentPlayState());
    }

    @Test
    public void chatHistoryScreen() {
        opens(intent(HistoryActivity.class).putExtra("category", 0));
    }

    @Test
    public void mainHistoryScreen() {
        opens(intent(AiMainHistoryActivity.class));
    }

    @Test
    public void historyPagerScreen() {
        // KEY_PAGE_FROM takes a feature tab's id; here it is the PPT file tab's.
        opens(intent(DeepAiHistoryPagerActivity.class).putExtra("KEY_PAGE_FROM", AiFeatureTab.AI_PPT_FILE.id));
    }

    @Test
    public void boardHistoryScreen() {
        // The board history screen takes a task id and a storyboard frame that has an id and an
        // image url.
        AiStoryBoardEntity board = new AiStoryBoardEntity();
        board.id = 2;
        board.imgUrl = "https://res.appserver.example/b/2.png";
        opens(intent(AiChangeBoardHistoryActivity.class).putExtra("KEY_TASK_ID", "board-1").putExtra("KEY_BUNDLE_DATA", board));
    }
}
