package com.privatro.metasearchaichat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.metasearchaichat.manage.BellaRioManager;
import com.privatro.metasearchaichat.pop.PopVoiceConfigure;

import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaishortdrama.ui.DramaTrailerState;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.widgets.AiBoxVideoSeekBar;

import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;
import appserver.AppServer;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.fragments.AiVideoFragment;
import com.privatro.metasearchaichat.ui.fragments.AiVideoManageFragment;
import com.privatro.metasearchaichat.widgets.AiBoxPersonSelectWidget;

/** One-click video: made from ideas, listed and deleted; a finished video task plays its saved copy. */
@RunWith(RobolectricTestRunner.class)
public class AiVideoPlayTest {

    @Before
    public void agree() throws Exception {
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The channel is read from the manifest, as the app's start reads it.
        com.privatro.baselib.utils.AppUtils.getChannel();
        // Each test's stand-in numbers its videos from av-1 again: the app opens this test's own
        // database, not an earlier test's that holds an av-1 already made.
        DramaTrailerState.reset();
    }

    @After
    public void forgetApp() {
        AppInitializer.instance = null;
    }

    /**
     * The one-click video as a new user makes it from its tab: an outline naming 论文 is refused on
     * the spot; each idea is audited, reported and written into a script, the characters of a
     * style are drawn from it and chosen, the video is started and its progress screen loads the
     * made video, which opens in the player. The history lists both, newest first, and one is
     * deleted. The tab's keyboard listener asks for a layout every frame, so frames are held.
     */
    @Test
    public void oneClickVideosAreMadeFromIdeasListedAndDeleted() throws Exception {
        try (AppServer server = new AppServer().start()) {
            System.setProperty("appserver.url", server.url());
            ActivityController<DeepAiFuncActivity> tab = videoTab();
            AiVideoFragment page = page(tab);

            page.inputEditText.setText("写论文的狐狸");
            page.binding.continueButton.performClick();
            assertEquals("故事概要中不能包含“论文”", ShadowToast.getTextOfLatestToast());
            assertEquals(0, server.hits("/papp/ai_video/report_task"));

            makeVideo(server, tab, "老渔夫和一条会唱歌的鲸鱼", "老渔夫,会唱歌的鲸鱼");
            makeVideo(server, tab, "「小熊」和一只爱哭的兔子在森林里迷路了", "小熊,爱哭的兔子");

            AiVideoManageFragment list = history(2);
            assertEquals(List.of("av-2", "av-1"), taskIds(list));
            RecyclerView rows = list.getView().findViewById(R.id.video_history);
            rows.getChildAt(0).findViewById(R.id.img_history_more).performClick();
            list.historyPopup.getContentView().findViewById(R.id.text_tools).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(com.privatro.baselib.R.id.tv_remind_correct).performClick();
            AssistantTestApp.await(() -> list.adapter.data.size() == 1);
            assertEquals(List.of("av-1"), taskIds(list));
        } finally {
            ShadowChoreographer.setPaused(false);
            System.clearProperty("appserver.url");
        }
    }

    /**
     * A made video opened from its schedule page in the full player, moved on there by a tap on
     * the player's seek bar and left by its back button: the schedule page goes on from the
     * position the player came back with.
     */
    @Test
    public void fullPlayersPositionComesBackToTheSchedule() throws Exception {
        try (AppServer server = new AppServer().start()) {
            System.setProperty("appserver.url", server.url());
            ActivityController<DeepAiFuncActivity> tab = videoTab();
            ActivityController<AiVideoScheduleActivity> scheduleScreen =
                    madeVideo(server, tab, "老渔夫和一条会唱歌的鲸鱼", "老渔夫,会唱歌的鲸鱼");
            AiVideoScheduleActivity schedule = scheduleScreen.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            schedule.openPlayerButton.performClick();
            Intent toPlayer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(AiVideoPlayActivity.class.getName(), toPlayer.getComponent().getClassName());
            scheduleScreen.pause();
            ActivityController<AiVideoPlayActivity> playerScreen = Robolectric.buildActivity(AiVideoPlayActivity.class, toPlayer).setup();
            scheduleScreen.stop();
            AiVideoPlayActivity player = playerScreen.get();
            // The player finds the video and the phone's player prepares it from there, reading its length.
            AssistantTestApp.await(() -> shadowOf(player.videoView).getOnPreparedListener() != null);
            String source = shadowOf(player.videoView).getVideoPath() != null
                    ? shadowOf(player.videoView).getVideoPath() : shadowOf(player.videoView).getVideoURIString();
            android.media.MediaPlayer prepared = new android.media.MediaPlayer();
            prepared.setDataSource(source);
            prepared.prepare();
            shadowOf(player.videoView).setDuration(prepared.getDuration());
            shadowOf(player.videoView).getOnPreparedListener().onPrepared(prepared);
            shadowOf(Looper.getMainLooper()).idle();

            // A tap two thirds along the seek bar's track moves the video there; frames are held, so
            // the bar is measured, laid out and drawn here as a frame would.
            AiBoxVideoSeekBar bar = player.seekBar;
            bar.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
            bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
            bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
            float x = bar.trackRect.left + bar.trackRect.width() * 2 / 3;
            float y = bar.getHeight() / 2f;
            long now = android.os.SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            int position = player.videoView.getCurrentPosition();
            assertTrue(String.valueOf(position), position > 0);

            // Back: the player closes with its position, which comes back to the schedule page.
            player.backButton.performClick();
            assertTrue(player.isFinishing());
            playerScreen.pause();
            scheduleScreen.restart();
            shadowOf(schedule).receiveResult(toPlayer, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
            scheduleScreen.resume();
            playerScreen.stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(position, (int) schedule.seekPosition);
            assertEquals(position, schedule.videoPlayer.videoView.getCurrentPosition());
            scheduleScreen.pause().stop().destroy();
            tab.destroy();
        } finally {
            ShadowChoreographer.setPaused(false);
            System.clearProperty("appserver.url");
        }
    }

    /**
     * The schedule page left while its video is made: its progress bar's pulsing glow stops. It is
     * left soon after opening, as Robolectric runs an endless animator for two rounds only.
     */
    @Test
    public void progressGlowStopsOnceTheScheduleIsClosed() throws Exception {
        try (AppServer server = new AppServer().start()) {
            System.setProperty("appserver.url", server.url());
            ActivityController<AiVideoScheduleActivity> scheduleScreen =
                    scheduleOpened(videoTab(), "老渔夫和一条会唱歌的鲸鱼", "老渔夫,会唱歌的鲸鱼");
            com.privatro.metasearchaichat.widgets.AiBoxEffectProgressBar bar = scheduleScreen.get().effectProgressBar;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            scheduleScreen.get().backButton.performClick();
            scheduleScreen.pause().stop().destroy();
            int alpha = bar.alphaValue;
            for (int step = 0; step < 2; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                assertEquals(alpha, bar.alphaValue);
            }
        } finally {
            ShadowChoreographer.setPaused(false);
            System.clearProperty("appserver.url");
        }
    }

    /** A written script rewritten from its screen: the rewrite is asked with the script, and its answer keeps it. */
    @Test
    public void scriptIsRewrittenFromItself() throws Exception {
        try (AppServer server = new AppServer().start()) {
            System.setProperty("appserver.url", server.url());
            ActivityController<DeepAiFuncActivity> tab = videoTab();
            AiVideoFragment page = page(tab);
            page.inputEditText.setText("老渔夫和一条会唱歌的鲸鱼");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            page.binding.continueButton.performClick();
            AssistantTestApp.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            QuataVikAnswerActivity answer = Robolectric.buildActivity(QuataVikAnswerActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            AssistantTestApp.await(() -> answer.scriptInput.getText().toString().contains("老渔夫和一条会唱歌的鲸鱼"));
            int asked = server.hits("/app/to_big_model");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            answer.binding.rewriteButton.performClick();
            AssistantTestApp.await(() -> server.hits("/app/to_big_model") == asked + 1
                    && answer.scriptInput.getText().toString().contains("[副歌]"));
            assertTrue(answer.scriptInput.getText().toString(),
                    answer.scriptInput.getText().toString().contains("老渔夫和一条会唱歌的鲸鱼"));
        } finally {
            ShadowChoreographer.setPaused(false);
            System.clearProperty("appserver.url");
        }
    }

    /**
     * A script changed after its characters were drawn, its style picked again: the characters
     * are drawn anew from the changed script, not kept from the first.
     */
    @Test
    public void charactersFollowAChangedScript() throws Exception {
        try (AppServer server = new AppServer().start()) {
            System.setProperty("appserver.url", server.url());
            ActivityController<DeepAiFuncActivity> tab = videoTab();
            page(tab).inputEditText.setText("老渔夫和一条会唱歌的鲸鱼");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            page(tab).binding.continueButton.performClick();
            AssistantTestApp.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            tab.pause().stop();
            QuataVikAnswerActivity answer = Robolectric.buildActivity(QuataVikAnswerActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            // The script is written in full and can be edited.
            AssistantTestApp.await(() -> answer.bgmWidget.getBgmEntity() != null
                    && answer.binding.videoStyleRecyclerView.getChildCount() > 0 && answer.scriptInput.isEditing);
            assertTrue(answer.scriptInput.getText().toString().contains("老渔夫"));
            AiBoxPersonSelectWidget people = answer.binding.personSelectWidget;
            answer.binding.videoStyleRecyclerView.getChildAt(0).findViewById(R.id.rl_tag).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            people.binding.specifyTab.performClick();
            AssistantTestApp.await(() -> people.extractResult != null);
            assertEquals("老渔夫,会唱歌的鲸鱼", names(people));

            answer.scriptInput.setText("「小熊」和一只爱哭的兔子在森林里迷路了");
            answer.binding.videoStyleRecyclerView.getChildAt(0).findViewById(R.id.rl_tag).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            people.binding.specifyTab.performClick();
            AssistantTestApp.await(() -> people.extractResult != null);
            assertEquals("小熊,爱哭的兔子", names(people));
        } finally {
            ShadowChoreographer.setPaused(false);
            System.clearProperty("appserver.url");
        }
    }

    /**
     * The hot (热门) inspiration tapped on the tab: its theme streams into the input from the
     * model, and the continue button, held off while the theme comes, is enabled again once it is in.
     */
    @Test
    public void hotInspirationsThemeStreamsInAndContinueComesBack() throws Exception {
        try (AppServer server = new AppServer().start()) {
            System.setProperty("appserver.url", server.url());
            ActivityController<DeepAiFuncActivity> tab = videoTab();
            AiVideoFragment page = page(tab);
            AssistantTestApp.await(() -> page.inspirationList != null);
            page.hotButton.performClick();
            AssistantTestApp.await(() -> server.hits("/app/to_big_model") == 1
                    && page.inputEditText.getText().toString().contains("[副歌]")
                    && DataService.getOkHttpClient().dispatcher().runningCallsCount() == 0);
            assertTrue(page.inputEditText.getText().toString(),
                    page.inputEditText.getText().toString().contains("[副歌]"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(page.binding.continueButton.isEnabled());
            assertFalse(page.themePrinting);
            tab.pause().stop().destroy();
        } finally {
            ShadowChoreographer.setPaused(false);
            System.clearProperty("appserver.url");
        }
    }

    private static String names(AiBoxPersonSelectWidget people) {
        return people.extractResult.getResult().getPeopleList().stream()
                .map(p -> p.getCharacterName()).collect(Collectors.joining(","));
    }

    /** The one-click video tab as a new user opens it, its frames held. */
    public static ActivityController<DeepAiFuncActivity> videoTab() {
        AssistantTestApp.start();
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeepAiFuncActivity.class)
                .putExtra("PAGE_FROM", AiFeatureTab.AI_VIDEO.id);
        return Robolectric.buildActivity(DeepAiFuncActivity.class, intent).setup();
    }

    private static AiVideoFragment page(ActivityController<DeepAiFuncActivity> tab) {
        return (AiVideoFragment) tab.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AiVideoFragment).findFirst().get();
    }

    /** The one-click videos' history page, once it lists count videos. */
    public static AiVideoManageFragment history(int count) throws InterruptedException {
        Intent history = new Intent(RuntimeEnvironment.getApplication(), DeepAiHistoryPagerActivity.class)
                .putExtra("KEY_PAGE_FROM", AiFeatureTab.AI_VIDEO.id);
        DeepAiHistoryPagerActivity pager = Robolectric.buildActivity(DeepAiHistoryPagerActivity.class, history).setup().get();
        AiVideoManageFragment list = (AiVideoManageFragment) pager.pagerAdapter.getFragmentAt(pager.currentPosition);
        // Its list loads on opening and again on resuming: both answers are in and its first row laid out.
        AssistantTestApp.await(() -> list.adapter != null && list.adapter.data.size() == count
                && DataService.getOkHttpClient().dispatcher().runningCallsCount() == 0
                && ((RecyclerView) list.getView().findViewById(R.id.video_history)).getChildCount() > 0);
        return list;
    }

    /** Types the idea, goes on, picks the first style's characters, starts the video and opens it. */
    public static void makeVideo(AppServer server, ActivityController<DeepAiFuncActivity> tab,
                                 String idea, String characters) throws Exception {
        AiVideoScheduleActivity schedule = madeVideo(server, tab, idea, characters).get();
        schedule.openPlayerButton.performClick();
        assertEquals(AiVideoPlayActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        tab.start().resume();
    }

    /** As makeVideo, up to the video's schedule page just opened; the tab is left stopped. */
    private static ActivityController<AiVideoScheduleActivity> scheduleOpened(ActivityController<DeepAiFuncActivity> tab,
                                                                              String idea, String characters) throws Exception {
        AiVideoFragment page = page(tab);
        page.inputEditText.setText(idea);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.binding.continueButton.performClick();
        AssistantTestApp.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        tab.pause().stop();
        QuataVikAnswerActivity answer = Robolectric.buildActivity(QuataVikAnswerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        AssistantTestApp.await(() -> answer.bgmWidget.getBgmEntity() != null && answer.binding.videoStyleRecyclerView.getChildCount() > 0
                && answer.scriptInput.getText().toString().contains(idea));
        assertTrue(answer.scriptInput.getText().toString().contains(idea));

        AiBoxPersonSelectWidget people = answer.binding.personSelectWidget;
        answer.binding.videoStyleRecyclerView.getChildAt(0).findViewById(R.id.rl_tag).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        people.binding.specifyTab.performClick();
        AssistantTestApp.await(() -> people.extractResult != null);
        people.binding.selectPersonLayout.performClick();
        AssistantTestApp.await(() -> people.selectPersonPop.people != null);
        assertEquals(characters, people.selectPersonPop.people.stream()
                .map(p -> p.getCharacterName()).collect(Collectors.joining(",")));
        people.selectPersonPop.confirmButton.performClick();

        // A voice is picked for the video: its emotions come with it, and the widget takes it.
        answer.bgmWidget.voiceNameText.performClick();
        PopVoiceConfigure voices = BellaRioManager.getInstance().voiceConfigure;
        AssistantTestApp.await(() -> voices.voiceAdapter.data.size() > 1);
        voices.emotionList.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.AT_MOST));
        voices.emotionList.layout(0, 0, 1080, voices.emotionList.getMeasuredHeight());
        voices.emotionList.getLayoutManager().findViewByPosition(1).findViewById(R.id.cb_item_bg).performClick();
        AssistantTestApp.await(() -> voices.contentLayout.getVisibility() == android.view.View.VISIBLE);
        voices.confirmText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(((BellaRioEntity) voices.voiceAdapter.data.get(1)).description, answer.bgmWidget.voiceEntity.description);

        if (UserManage.getUserPoints() <= 0) {
            // An unpaid user is sent to the VIP page; the points are given here.
            answer.binding.startVideoButton.performClick();
            assertEquals(VipPayActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            UserManage.getUserBean().userPoints = 200;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        answer.binding.startVideoButton.performClick();
        AssistantTestApp.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(AiVideoScheduleActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    /** As makeVideo, up to the video's schedule page showing it made; the tab is left stopped. */
    private static ActivityController<AiVideoScheduleActivity> madeVideo(AppServer server, ActivityController<DeepAiFuncActivity> tab,
                                                                         String idea, String characters) throws Exception {
        ActivityController<AiVideoScheduleActivity> scheduleScreen = scheduleOpened(tab, idea, characters);
        AiVideoScheduleActivity schedule = scheduleScreen.get();
        // Its progress climbs 0.1 % each tenth of a second, from where the task stood, to the made video.
        // The clock goes on only once the page's query is answered, however slowly the machine runs.
        for (int i = 0; i < 1200 && shadowOf(schedule.videoPlayer.videoView).getVideoPath() == null; i++) {
            for (int wait = 0; wait < 500 && DataService.getOkHttpClient().dispatcher().runningCallsCount() > 0; wait++) {
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(server.url() + "/ai_video/" + schedule.taskId + ".mp4", shadowOf(schedule.videoPlayer.videoView).getVideoPath());
        // Once the video is ready the page shows it made.
        shadowOf(schedule.videoPlayer.videoView).getOnPreparedListener().onPrepared(new android.media.MediaPlayer());
        assertEquals(android.view.View.GONE, schedule.generatingOverlay.getVisibility());
        assertTrue(schedule.playButton.isEnabled());
        return scheduleScreen;
    }

    private static List<String> taskIds(AiVideoManageFragment list) {
        List<String> ids = new ArrayList<>();
        for (Object video : list.adapter.data) ids.add(((VideoDetailEntity) video).taskId);
        return ids;
    }

    @Test
    public void savedTaskVideoPlaysWithItsTheme() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "task-7.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        TaskEntity task = new TaskEntity();
        task.taskID = "task-7";
        task.scriptTheme = "A fox\nin the snow";
        task.videoPath = video.getPath();
        task.videoUrl = "https://video.appserver.example/task-7.mp4";
        // The task store opens on its first look-up, as the schedule screen does it.
        UserManage.getTaskEntity("none");
        com.privatro.baselib.mgr.DbManager.daoSession.taskDao.insert(task);

        // As the schedule screen opens it: the task and the position to go on from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiVideoPlayActivity.class)
                .putExtra("taskId", "task-7").putExtra("millis", 1200L);
        AiVideoPlayActivity activity = Robolectric.buildActivity(AiVideoPlayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertEquals("A foxin the snow", activity.titleView.getText().toString());
        assertEquals(video.getPath(), shadowOf(activity.videoView).getVideoPath());
    }
}
