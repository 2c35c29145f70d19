/*
 * Drives AiPowerPointAnswerActivity against a local AppServer that is started for each test and
 * published under the appserver.url system property. Each test first gets a task id through
 * report(). It then opens the answer screen with that id through open(), waits for the outline
 * rows, and taps the make button. The tests share the UserManage user bean: making_ppt_taskId,
 * funcUseCountMap and userPoints decide whether the tap goes to VIP, starts a task or is blocked.
 * Server hit counts on /papp/ai_ppt/start_task show whether a task was really started.
 */
package com.lorvozo.libaippt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.lorvozo.libaippt.entities.AiAnswerPptEntity;
import com.lorvozo.libaippt.entities.ElvoLiaTaskEntity;
import com.lorvozo.libaippt.ui.fragment.ElvoLiaHistoryFragment;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libimgvideo.PhotoToolsTestSupport;
import com.privatro.metasearchaichat.ui.DeepAiHistoryPagerActivity;
import com.privatro.metasearchaichat.ui.MainActivity;
import com.privatro.metasearchaichat.ui.VipPayActivity;

import app.aitool.model.AiFeatureTab;
import appserver.AppServer;
import elvolia.tab.PptTab;
import viewmodel.PptViewModel;

/** The answer screen: the model's outline streams in and is organized; making it is a paid job. */
@RunWith(RobolectricTestRunner.class)
public class AiPowerPointAnswerActivityTest {

    /**
     * A new server is made for each test, so the hit counts asserted below start at zero in every
     * test.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start();
        // The property is set only after start(), because url() is what the server reports once it
        // is running.
        System.setProperty("appserver.url", server.url());
        PhotoToolsTestSupport.newUser();
        // With no task id stored, no earlier test's PPT counts as still being made, so the make
        // button is not blocked by a reminder.
        UserManage.getUserBean().making_ppt_taskId = null;
        UserManage.getUserBean().funcUseCountMap.clear();
    }

    @After
    public void stopServer() {
        // Undoes startServer in reverse order, so a later test never sees the URL of a closed
        // server.
        System.clearProperty("appserver.url");
        server.close();
    }

    /**
     * Polls up to 1200 times. Each pass advances the main looper's clock by 200 ms and sleeps 10
     * ms of real time so background work can post back. That allows about 240 s of simulated time
     * and 12 s of sleep; the final assert fails the test if the condition never became true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Reports an idea the way the PPT screen does, for the task id the server gives it. */
    private static String report(String idea) throws Exception {
        // The arguments follow what the PPT screen submits, with template tpl-0-0; only the idea
        // differs from one call to the next.
        PptViewModel model = new PptViewModel();
        model.submitPpt("{}", "1", "1", "tpl-0-0", idea);
        await(() -> model.kindList.getValue() != null);
        // kindList holds the raw JSON answer, and the task id is read from result.taskId; a body
        // without that path throws JSONException and fails the test.
        return new JSONObject(model.kindList.getValue()).getJSONObject("result").getString("taskId");
    }

    private static AiPowerPointAnswerActivity open(String taskId, String content) throws Exception {
        // These are the same three extras that AiPowerPointFragmentTest checks on the intent the
        // PPT fragment starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiPowerPointAnswerActivity.class)
                .putExtra("tabName", PptTab.PPT_THEME.tabName).putExtra("taskId", taskId).putExtra("content", content);
        // setup() takes the activity through create, start and resume. Waiting for more than one
        // row means that the cover and at least one outline entry have arrived.
        AiPowerPointAnswerActivity activity = Robolectric.buildActivity(AiPowerPointAnswerActivity.class, intent).setup().get();
        await(() -> activity.adapter.data.size() > 1);
        return activity;
    }

    @Test
    public void outlineOfTheTopicIsShownAndANewUserIsSentToVip() throws Exception {
        // The same text serves as the reported idea and as the content extra, so the cover title
        // can be checked against it.
        AiPowerPointAnswerActivity activity = open(report("年度总结"), "年度总结");
        AiAnswerPptEntity cover = (AiAnswerPptEntity) activity.adapter.data.get(0);
        assertTrue(cover.is_cover);
        assertEquals("年度总结", cover.title);
        // Row 0 is the cover, and the rows after it are the numbered outline entries built from
        // the topic; four rows in all for this idea.
        assertEquals(4, activity.adapter.data.size());
        assertEquals("1. 年度总结的背景", ((AiAnswerPptEntity) activity.adapter.data.get(1)).title);

        // The user bean has no points set here, so the tap leads to the VIP screen and no task is
        // started.
        activity.binding.tvMakePptBtn.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipPayActivity.class.getName(), next.getComponent().getClassName());
        // KEY_PAGE_FROM tells the VIP screen which feature sent the user there.
        assertEquals(AiFeatureTab.AI_PPT_FILE.id, next.getIntExtra("KEY_PAGE_FROM", 0));
        assertEquals(0, server.hits("/papp/ai_ppt/start_task"));
    }

    @Test
    public void aVipStartsMakingAndIsTakenToThePptHistory() throws Exception {
        // This user has bought points, which the making of a PPT spends.
        UserManage.getUserBean().userPoints = 20;
        String taskId = report("年度总结");
        AiPowerPointAnswerActivity activity = open(taskId, "年度总结");
        activity.binding.tvMakePptBtn.performClick();
        // The screen closes itself once the task has started, so isFinishing marks the end of the
        // start request.
        await(activity::isFinishing);
        // The started id is kept in the user bean, and that stored id is what blocks the second
        // attempt below.
        assertEquals(taskId, UserManage.getUserBean().making_ppt_taskId);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AiFeatureTab.AI_PPT_FILE.id, next.getIntExtra("KEY_PAGE_TO_TAB", 0));

        // While that one is being made, a second is not started.
        AiPowerPointAnswerActivity second = open(report("季度计划"), "季度计划");
        // The reminder appears straight from the tap, and start_task stays at one call.
        second.binding.tvMakePptBtn.performClick();
        assertTrue(second.makingRemind.isShowing());
        assertEquals(1, server.hits("/papp/ai_ppt/start_task"));

        // Once the PPT history shows it made, the next topic starts its own task.
        Intent history = new Intent(RuntimeEnvironment.getApplication(), DeepAiHistoryPagerActivity.class)
                .putExtra("KEY_PAGE_FROM", AiFeatureTab.AI_PPT_FILE.id);
        DeepAiHistoryPagerActivity pager = Robolectric.buildActivity(DeepAiHistoryPagerActivity.class, history).setup().get();
        // The page shown at currentPosition is the PPT history, chosen by KEY_PAGE_FROM.
        ElvoLiaHistoryFragment page = (ElvoLiaHistoryFragment) pager.pagerAdapter.getFragmentAt(pager.currentPosition);
        await(() -> page.adapter.data.size() == 1);
        // reload() fetches the list again, and the status moves from making to 100, which means
        // done.
        page.reload();
        await(() -> ((ElvoLiaTaskEntity) page.adapter.data.get(0)).taskStatus == 100);
        String quantum = report("量子计算入门");
        AiPowerPointAnswerActivity third = open(quantum, "量子计算入门");
        third.binding.tvMakePptBtn.performClick();
        await(third::isFinishing);
        // The stored id is replaced by the third task's id, and start_task now counts two calls.
        assertEquals(quantum, UserManage.getUserBean().making_ppt_taskId);
        assertEquals(2, server.hits("/papp/ai_ppt/start_task"));
    }

    @Test
    public void aTaskTheServerRefusesShowsItsMessage() throws Exception {
        UserManage.getUserBean().userPoints = 20;
        // ppt-404 was never returned by report, so the server refuses to start it. Its message is
        // shown in audioCatchRemind and the screen stays open.
        AiPowerPointAnswerActivity activity = open("ppt-404", "年度总结");
        activity.binding.tvMakePptBtn.performClick();
        await(() -> activity.audioCatchRemind != null && activity.audioCatchRemind.isShowing());
        assertEquals("任务不存在", activity.audioCatchRemind.remindMessage.getText().toString());
        assertTrue(!activity.isFinishing());
    }
}
