package app.elmeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import com.privatro.libaipicenhance.entities.AiPicEnhanceHistoryEntity.HistoryItem;
import com.privatro.libaipicenhance.ui.AiPicEnhancePicDetailActivity;
import com.privatro.libaipicenhance.viewmodel.AiPicEnhanceViewModel;
import com.privatro.libimgvideo.PhotoToolsTestSupport;

import appserver.AppServer;

/**
 * Photo enhance history: a task being enhanced is followed until its enhanced picture is there,
 * which its picture screen then deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class AiPicEnhanceHistoryFragmentTest {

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
    public void taskInProgressIsFollowedToItsResultAndDeleted() throws Exception {
        // The enhance page has started a task for an uploaded picture.
        AiPicEnhanceViewModel start = new AiPicEnhanceViewModel();
        start.startEnhance("https://app.example/files/img/1-cat.png");
        PhotoToolsTestSupport.await(() -> start.enhanceResult.getValue() != null);
        String taskId = start.enhanceResult.getValue().result.taskId;

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AiPicEnhanceHistoryFragment history = new AiPicEnhanceHistoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
        PhotoToolsTestSupport.await(() -> history.historyItems != null);
        HistoryItem first = history.historyItems.get(0);
        assertEquals(taskId, first.taskId);
        assertTrue(first.getIsBorn());
        // The page asks for the progress again a second after each answer until it is done.
        for (int i = 0; i < 400 && !history.historyItems.get(0).getIsSuccess(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
        HistoryItem done = history.historyItems.get(0);
        assertTrue(done.getIsSuccess());
        assertEquals("https://app.example/files/enhanced/img/1-cat.png", done.resultImgUrl);
        assertEquals(2, server.hits("/aicamera/enhance/query_schedule"));

        // The finished row opens the picture, and its more menu deletes it.
        history.recyclerView.measure(1080, 1920);
        history.recyclerView.layout(0, 0, 1080, 1920);
        history.recyclerView.getChildAt(0).performLongClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AiPicEnhancePicDetailActivity detail = Robolectric.buildActivity(AiPicEnhancePicDetailActivity.class, open).setup().get();
        detail.moreButton.performClick();
        PhotoToolsTestSupport.popupView(com.privatro.libaipicenhance.R.id.tv_tool_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PhotoToolsTestSupport.popupView(com.privatro.baselib.R.id.tv_remind_correct).performClick();
        PhotoToolsTestSupport.await(detail::isFinishing);
        assertEquals(1, server.hits("/aicamera/enhance/del"));
        assertTrue(detail.isFinishing());
        AiPicEnhanceHistoryFragment after = new AiPicEnhanceHistoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, after).commitNow();
        PhotoToolsTestSupport.await(() -> after.historyItems != null);
        assertTrue(after.historyItems.isEmpty());
    }
}
