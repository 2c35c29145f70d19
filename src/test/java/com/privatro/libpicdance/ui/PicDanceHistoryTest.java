package com.privatro.libpicdance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.entities.aipicdance.ZaltaRelRecordEntity;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaipicsing.PicSingDanceScreensTest;
import com.privatro.libaipicsing.PicSingMakeTest;
import com.privatro.libpicdance.R;
import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;
import com.privatro.libpicdance.ui.fragment.AiZaltaRelWorksFragment;
import com.privatro.libpicdance.viewmodel.DanceStyleViewModel;
import com.privatro.libpicdance.viewmodel.SubmitDanceTaskRunnable;
import com.privatro.metasearchaichat.ui.VipPayActivity;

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

import app.zaltarel.ZaltaRelTaskManager;
import appserver.AppServer;

/** Photo dance history: started tasks are listed, polled until their videos are made, and fetched. */
@RunWith(RobolectricTestRunner.class)
public class PicDanceHistoryTest {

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
        PicSingDanceScreensTest.settle();
    }

    @Before
    public void agree() {
        PicSingDanceScreensTest.prepare();
    }

    /**
     * A task of the style, started as the make screen starts it and followed on the history page
     * until its video is fetched.
     */
    private static AiZaltaRelWorksFragment makeAndFetch(int style) throws Exception {
        DanceStyleViewModel maker = new DanceStyleViewModel();
        new SubmitDanceTaskRunnable(maker, PicSingMakeTest.photo("dance-history.png"), style, "", 0).run();
        PicSingMakeTest.await("task", () -> maker.resultData.getValue() != null);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AiZaltaRelWorksFragment history = new AiZaltaRelWorksFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
        PicSingMakeTest.await("listed", () -> history.adapter.data.size() > 0
                && ((ZaltaRelHistoryEntity) history.adapter.data.get(0)).style_id == style);
        ZaltaRelHistoryEntity item = (ZaltaRelHistoryEntity) history.adapter.data.get(0);
        assertTrue(maker.resultData.getValue(), maker.resultData.getValue().contains(item.taskId));
        PicSingMakeTest.await("making", () -> item.taskStatus == 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        PicSingMakeTest.await("made", () -> item.taskStatus == 100);
        // The finished video is fetched and its path kept with the task's record.
        PicSingMakeTest.await("fetched", () -> {
            ZaltaRelRecordEntity record = ZaltaRelTaskManager.findRecord(item.taskId);
            return record != null && record.isFinish;
        });
        return history;
    }

    @Test
    public void startedTasksArePolledUntilTheirVideosAreMadeAndPlayable() throws Exception {
        // The records of an earlier server's tasks, whose ids this server hands out again, are gone.
        ZaltaRelTaskManager.findRecord("");
        DbMigrationHelper.daoSession.zaltaRelRecordDao.deleteAll();
        makeAndFetch(21);
        AiZaltaRelWorksFragment history = makeAndFetch(12);
        FragmentActivity host = history.requireActivity();
        // Each task's video is a file of its own, named by its task.
        assertEquals(2, history.adapter.data.size());
        for (Object made : history.adapter.data) {
            String taskId = ((ZaltaRelHistoryEntity) made).taskId;
            File video = new File(ZaltaRelTaskManager.findRecord(taskId).localServiceDancePath);
            assertEquals("video_" + taskId + ".mp4", video.getName());
            assertTrue(new String(java.nio.file.Files.readAllBytes(video.toPath())).contains(taskId));
        }
        ZaltaRelHistoryEntity item = (ZaltaRelHistoryEntity) history.adapter.data.get(0);

        // A tap on the made row opens its play screen.
        RecyclerView list = (RecyclerView) history.binding.historyRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.container_success).performClick();
        Intent play = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(AiZaltaRelPlayActivity.class.getName(), play.getComponent().getClassName());
        AiZaltaRelPlayActivity player = Robolectric.buildActivity(AiZaltaRelPlayActivity.class, play).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(item.taskId, player.historyEntity.taskId);
        // Saving is for VIPs: the unpaid user is sent to the VIP page, a user with points saves.
        // (The double-tap guard still holds an earlier test's tap on this button, on a clock that
        // has started again: a tap elsewhere comes first, as in one process.)
        click.ClickUtils.isFastClick(null);
        player.saveLayout.performClick();
        assertEquals(VipPayActivity.class.getName(),
                shadowOf(player).getNextStartedActivityForResult().intent.getComponent().getClassName());
        UserManage.getUserBean().userPoints = 100;
        UserManage.saveUserBean();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        player.saveLayout.performClick();
        PicSingMakeTest.await("saved", () -> "视频已保存至相册".equals(ShadowToast.getTextOfLatestToast()));
    }
}
