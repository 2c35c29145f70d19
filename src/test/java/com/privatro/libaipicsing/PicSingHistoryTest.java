/*
 * An end-to-end test follows a photo sing task from AiPicSingViewModel into
 * CalnoVikHistoryFragment, hosted in a bare FragmentActivity. The task is listed, polled through
 * /papp/getsingtask until its status reaches 100, its video is cached and the polling stops; a tap
 * on the row opens CalnoVikPlayActivity, where saving shows a toast. A second test checks that a
 * query for a task the server does not know is sent once and not repeated. Preparation and
 * settling come from PicSingDanceScreensTest, and await and photo come from PicSingMakeTest.
 */
package com.privatro.libaipicsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;
import com.privatro.libaipicsing.ui.CalnoVikPlayActivity;
import com.privatro.libaipicsing.ui.fragment.CalnoVikHistoryFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import appserver.AppServer;
import calnovik.task.HistoryUtil;
import viewmodel.AiPicSingViewModel;

/** Photo sing history: a started task is listed, polled until its video is made, and saved. */
@RunWith(RobolectricTestRunner.class)
public class PicSingHistoryTest {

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

    @After
    public void settle() {
        // Lets queued main-looper work run before the next test's Application replaces this one.
        PicSingDanceScreensTest.settle();
    }

    @Before
    public void agree() {
        PicSingDanceScreensTest.prepare();
    }

    @Test
    public void startedTaskIsPolledUntilItsVideoIsMadeAndPlayable() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A task started as the make screen starts it: photo, template 4, a normal song.
        AiPicSingViewModel maker = new AiPicSingViewModel();
        maker.send(PicSingMakeTest.photo("sing-history.png"), 4, 1, "", "");
        PicSingMakeTest.await("task", () -> maker.makeTaskLiveData.getValue() != null);
        // The task id comes back as the result of the make reply.
        String taskId = maker.makeTaskLiveData.getValue().result;

        CalnoVikHistoryFragment history = new CalnoVikHistoryFragment();
        // commitNow attaches the fragment at once, so its adapter and binding exist before the
        // waits below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
        PicSingMakeTest.await("listed", () -> history.adapter.data.size() == 1);
        // The adapter's data is untyped, so the row is cast to the sing history entity.
        CalnoVikHistoryItemEntity item = (CalnoVikHistoryItemEntity) history.adapter.data.get(0);
        assertEquals(taskId, item.taskId);
        assertEquals(4, item.singId);
        // Listed while queued, the task is asked after at once and then every three seconds.
        PicSingMakeTest.await("making", () -> item.taskStatus == 50);
        // Three seconds of looper time run the next delayed poll, which brings the made status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        PicSingMakeTest.await("made", () -> item.taskStatus == 100);
        assertTrue(item.videoUrl, item.videoUrl.contains(taskId));
        // The finished video is fetched into the cache, where the player looks first.
        String cached = HistoryUtil.getVideoCachePath(item.videoUrl);
        PicSingMakeTest.await("cached", () -> HistoryUtil.isCacheValid(cached));
        // A full download has the 4096 bytes asserted here; a partial file would be shorter.
        assertEquals(4096, new File(cached).length());
        assertTrue(cached, cached.endsWith(taskId + ".mp4"));
        int polls = server.hits("/papp/getsingtask");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The count is taken once the task is made and compared after ten more seconds; an equal
        // count means that no further poll was sent.
        assertEquals("polling stops once made", polls, server.hits("/papp/getsingtask"));

        // A tap on the made row opens its play screen.
        RecyclerView list = history.binding.historyList;
        // A RecyclerView only creates its rows after measure and layout; without them
        // findViewByPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.container_success).performClick();
        // The row starts the play screen for a result, so the intent is taken from the for-result
        // queue.
        Intent play = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(CalnoVikPlayActivity.class.getName(), play.getComponent().getClassName());
        CalnoVikPlayActivity player = Robolectric.buildActivity(CalnoVikPlayActivity.class, play).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The play screen must hold the same task that the history listed.
        assertEquals(taskId, player.historyItem.taskId);
        // Saving puts the cached video in the gallery.
        player.saveLayout.performClick();
        PicSingMakeTest.await("saved", () -> "视频已保存至相册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pollingOfATaskTheServerNoLongerHasStops() throws Exception {
        int before = server.hits("/papp/getsingtask");
        HistoryUtil.queryTaskStatus("sing-gone");
        // Waits until exactly one request for the unknown task has reached the server.
        PicSingMakeTest.await("asked", () -> server.hits("/papp/getsingtask") == before + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The sleep gives any request on a background thread time to arrive before the final
        // count.
        Thread.sleep(200);
        assertEquals(before + 1, server.hits("/papp/getsingtask"));
    }
}
