/*
 * Robolectric tests of the photo-enhance history that run against a local AppServer whose url goes
 * into the appserver.url property. Each test starts as a new user, starts enhance tasks, and
 * follows their progress by advancing the main looper in 200 ms steps with short real sleeps so
 * that network answers can arrive. Request counts come from server.hits per path; they are read
 * before an action and compared after it as deltas, because the class-wide server keeps counting
 * across tests. The third test uses a server of its own and then puts the shared url back.
 */
package app.elmeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaipicenhance.AiPicEnhanceActivity;
import com.privatro.libaipicenhance.AiPicEnhanceActivityTest;
import com.privatro.libaipicenhance.entities.AiPicEnhanceHistoryEntity.HistoryItem;
import com.privatro.libaipicenhance.ui.AiPicEnhancePicDetailActivity;
import com.privatro.libaipicenhance.viewmodel.AiPicEnhanceViewModel;
import com.privatro.libimgvideo.PhotoToolsTestSupport;
import com.privatro.metasearchaichat.ui.MainActivity;
import com.privatro.metasearchaichat.ui.fragments.ExploreHistoryFragment;

import appserver.AppServer;

/**
 * Photo enhance history: a task being enhanced is followed until its enhanced picture is there,
 * which its picture screen then deletes; a page after the first is listed below it.
 */
@RunWith(RobolectricTestRunner.class)
public class AiPicEnhanceHistoryFragmentTest {

    /**
     * Shared by the first two tests, so its hit counts carry over from one test to the next.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer().start();
        System.setProperty("appserver.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server goes away, so no later class picks up a dead
        // url.
        System.clearProperty("appserver.url");
        server.close();
    }

    @Before
    public void newUser() {
        PhotoToolsTestSupport.newUser();
    }

    @Test
    public void taskInProgressIsFollowedToItsResultAndDeleted() throws Exception {
        // Baselines taken first, so the later asserts count only this test's queries and deletes.
        int queried = server.hits("/aicamera/enhance/query_schedule");
        int deleted = server.hits("/aicamera/enhance/del");
        // The enhance page has started a task for an uploaded picture.
        AiPicEnhanceViewModel start = new AiPicEnhanceViewModel();
        start.startEnhance("https://app.example/files/img/1-cat.png");
        // startEnhance answers asynchronously; the await returns once enhanceResult has been
        // posted.
        PhotoToolsTestSupport.await(() -> start.enhanceResult.getValue() != null);
        String taskId = start.enhanceResult.getValue().result.taskId;

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AiPicEnhanceHistoryFragment history = new AiPicEnhanceHistoryFragment();
        // commitNow attaches the fragment synchronously, so its history load starts before the
        // await.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
        PhotoToolsTestSupport.await(() -> history.historyItems != null);
        HistoryItem first = history.historyItems.get(0);
        assertEquals(taskId, first.taskId);
        // The new task is the first row and is not yet successful when it is first listed.
        assertTrue(first.getIsBorn());
        // The page asks for the progress again a second after each answer until it is done.
        for (int i = 0; i < 400 && !history.historyItems.get(0).getIsSuccess(); i++) {
            // Each round runs 200 ms of posted main-thread work and sleeps 30 ms of real time for
            // the server's answer; 400 rounds allow up to 80 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
        HistoryItem done = history.historyItems.get(0);
        assertTrue(done.getIsSuccess());
        assertEquals("https://app.example/files/enhanced/img/1-cat.png", done.resultImgUrl);
        // Exactly two more queries: the server reports a task done at its second progress query,
        // and polling stops once the row shows success.
        assertEquals(queried + 2, server.hits("/aicamera/enhance/query_schedule"));

        // The finished row opens the picture, and its more menu deletes it.
        history.recyclerView.measure(1080, 1920);
        // The raw ints are MeasureSpecs of mode UNSPECIFIED with those sizes; layout has to run
        // for the RecyclerView to have a child at index 0.
        history.recyclerView.layout(0, 0, 1080, 1920);
        history.recyclerView.getChildAt(0).performLongClick();
        // The shadow application records started intents; this pops the one the long click
        // started.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AiPicEnhancePicDetailActivity detail = Robolectric.buildActivity(AiPicEnhancePicDetailActivity.class, open).setup().get();
        detail.moreButton.performClick();
        PhotoToolsTestSupport.popupView(com.privatro.libaipicenhance.R.id.tv_tool_delete).performClick();
        // Idle so the confirmation popup that the delete choice opens is showing before its
        // confirm button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PhotoToolsTestSupport.popupView(com.privatro.baselib.R.id.tv_remind_correct).performClick();
        // The delete goes through the server, so the test waits for the detail screen to finish.
        PhotoToolsTestSupport.await(detail::isFinishing);
        assertEquals(deleted + 1, server.hits("/aicamera/enhance/del"));
        assertTrue(detail.isFinishing());
        AiPicEnhanceHistoryFragment after = new AiPicEnhanceHistoryFragment();
        // A fresh fragment loads the history again from the server, so an empty list shows the
        // task is gone there, not only from the old fragment.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, after).commitNow();
        PhotoToolsTestSupport.await(() -> after.historyItems != null);
        assertTrue(after.historyItems.isEmpty());
    }

    /** A made enhance on 我的: in edit mode its tick lifts the delete bar's mask, and a touch on the bar deletes it. */
    @Test
    public void aTickedEnhanceIsDeletedByATouchOnTheDeleteBar() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = controller.get();
        // Paused and stopped so that later it can be restarted with the jump intent, as when the
        // user comes back to it.
        controller.pause().stop();
        // A paying user: the test's own points, given after the user info that 我的 fetched; the
        // screens started so far (the start's VIP page) are drained.
        UserManage.getUserBean().userPoints = 50;
        // The loop body is empty; each call removes one recorded intent until none is left, so the
        // await below sees only new starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        int deleted = server.hits("/aicamera/enhance/del");
        ActivityController<AiPicEnhanceActivity> tool = Robolectric.buildActivity(AiPicEnhanceActivity.class).setup();
        AiPicEnhanceActivity screen = tool.get();
        PhotoToolsTestSupport.online(screen);
        AiPicEnhanceFragment enhance = (AiPicEnhanceFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(AiPicEnhanceFragment.class::isInstance).findFirst().get();
        AiPicEnhanceActivityTest.pickPhoto(enhance);
        // The jump to 我的 once the task has started.
        Intent[] jump = new Intent[1];
        // Each started intent is stored in jump[0] and dropped unless it targets MainActivity; the
        // array lets the lambda write the result.
        PhotoToolsTestSupport.await(() -> (jump[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && jump[0].getComponent() != null && MainActivity.class.getName().equals(jump[0].getComponent().getClassName()));
        assertEquals(MainActivity.class.getName(), jump[0].getComponent().getClassName());
        // The enhance screen is torn down before the main screen comes back to the front.
        tool.pause().stop().destroy();
        controller.restart().newIntent(jump[0]).resume();
        AiPicEnhanceHistoryFragment[] history = new AiPicEnhanceHistoryFragment[1];
        // The history fragment is looked up again every round among the children of
        // ExploreHistoryFragment, because it may be created only after the jump; the loop ends
        // when exactly one successful row is listed.
        for (int i = 0; i < 400 && !(history[0] != null && history[0].historyItems != null && history[0].historyItems.size() == 1
                && history[0].historyItems.get(0).getIsSuccess()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
            for (Fragment mine : main.getSupportFragmentManager().getFragments()) {
                if (mine instanceof ExploreHistoryFragment) history[0] = (AiPicEnhanceHistoryFragment) ((ExploreHistoryFragment) mine)
                        .getChildFragmentManager().getFragments().stream().filter(AiPicEnhanceHistoryFragment.class::isInstance).findFirst().orElse(null);
            }
        }
        assertTrue(history[0].historyItems.get(0).getIsSuccess());

        ((ExploreHistoryFragment) history[0].getParentFragment()).editButton.performClick();
        // Idle so the switch to edit mode reaches the rows and the tab bar before the layout
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        // EXACTLY specs give the rows real sizes, which the size check on the tick depends on.
        history[0].recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        history[0].recyclerView.layout(0, 0, 1080, 1920);
        View tick = history[0].recyclerView.getLayoutManager().findViewByPosition(0)
                .findViewById(com.privatro.libaipicenhance.R.id.view_check_area);
        // The tick must be shown and have a size, so that the click stands for a tap a user could
        // make.
        assertTrue(tick.isShown() && tick.getWidth() > 0 && tick.getHeight() > 0);
        // While nothing is ticked the delete hint is visible; the tick below has to hide it.
        assertEquals(View.VISIBLE, main.tabLayout.deleteHint.getVisibility());
        tick.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.tabLayout.deleteHint.getVisibility());
        // The button is touched through the main screen rather than clicked, so the hint has to be
        // out of the way for the touch to reach it.
        PhotoToolsTestSupport.touchCentre(main, main.tabLayout.deleteButton);
        PhotoToolsTestSupport.popupView(com.privatro.baselib.R.id.tv_remind_correct).performClick();
        // The delete is answered asynchronously, so the test waits for the list to empty before it
        // checks the hit count.
        PhotoToolsTestSupport.await(() -> history[0].historyItems.isEmpty());
        assertEquals(deleted + 1, server.hits("/aicamera/enhance/del"));
        assertTrue(history[0].historyItems.isEmpty());
        controller.pause().stop().destroy();
    }

    /**
     * More enhances than a page of the history holds, on a short screen: the first page is listed,
     * and the user's drag to the list's bottom brings the next page, listed after it.
     */
    @Test
    @Config(qualifiers = "w320dp-h160dp")
    public void aDragToTheBottomListsTheNextPageAfterTheFirst() throws Exception {
        // A stand-in of its own: this case's works stay out of the other cases' history.
        try (AppServer own = new AppServer().start()) {
            // From here on, requests go to this test's own server until the finally block.
            System.setProperty("appserver.url", own.url());
            // Seven enhances made one after the other (each is done at its second progress query).
            AiPicEnhanceViewModel start = new AiPicEnhanceViewModel();
            List<String> made = new ArrayList<>();
            for (int i = 1; i <= 7; i++) {
                // enhanceResult is reset each round, so the await waits for this task's answer and
                // not the last one's.
                start.enhanceResult.setValue(null);
                start.startEnhance("https://app.example/files/img/" + i + "-cat.png");
                PhotoToolsTestSupport.await(() -> start.enhanceResult.getValue() != null);
                String taskId = start.enhanceResult.getValue().result.taskId;
                // Prepending keeps the newest first: after the loop, made is t7 down to t1.
                made.add(0, taskId);
                // Two queries per task, since the server reports a task done at its second query;
                // queryResult is reset so each await sees a new answer.
                for (int q = 1; q <= 2; q++) {
                    start.queryResult.setValue(null);
                    start.querySchedule(taskId);
                    PhotoToolsTestSupport.await(() -> start.queryResult.getValue() != null);
                }
            }

            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
            AiPicEnhanceHistoryFragment history = new AiPicEnhanceHistoryFragment();
            controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
            // A child count above zero means rows have been laid out, not only loaded.
            PhotoToolsTestSupport.await(() -> history.recyclerView.getChildCount() > 0);
            // The first page, the six newest, longer than the screen.
            assertEquals(made.subList(0, 6), taskIds(history));
            // The 160dp-high screen makes six rows longer than the list, so the list can still
            // scroll down and t1 is left for the next page.
            assertTrue(history.hasMore && history.recyclerView.canScrollVertically(1));

            // A finger drags the list up by far more than its length, to its bottom, and lets go.
            View list = history.recyclerView;
            // Events go to the decor view so they pass through the window's view hierarchy as a
            // finger's would.
            View window = controller.get().getWindow().getDecorView();
            int[] at = new int[2];
            list.getLocationInWindow(at);
            float x = at[0] + list.getWidth() / 2f;
            // One pixel above the list's bottom edge, so the down event lands inside the list.
            float y = at[1] + list.getHeight() - 1;
            long t = SystemClock.uptimeMillis();
            // All events share downTime t with rising event times: one short move, then a 1000 px
            // move up, then the finger lifts at the same place.
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 50, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 1000, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - 1000, 0));
            // The drag has reached the bottom, which the next-page load depends on.
            assertFalse(list.canScrollVertically(1));
            PhotoToolsTestSupport.await(() -> !history.hasMore);
            // The second page adds t1 after the first page's six rows, which gives all seven in
            // newest-first order.
            assertEquals(made, taskIds(history));
            assertEquals(7, history.recyclerView.getAdapter().getItemCount());
            controller.pause().stop().destroy();
        } finally {
            // The shared server's url is put back rather than cleared, because other tests in the
            // class still send requests to it.
            System.setProperty("appserver.url", server.url());
        }
    }

    /** The tasks the history's rows show, top to bottom. */
    private static List<String> taskIds(AiPicEnhanceHistoryFragment history) {
        // The ids come in adapter order, which is the order the rows show from top to bottom.
        return history.adapter.data.stream().map(item -> item.taskId).collect(Collectors.toList());
    }
}
