/*
 * Checks the trailer make screen against a local AppServer: its length limits, the text audit, how
 * a refused idea is handled, loading an earlier task's idea, and the music and voice popups of its
 * widget. Each test counts hits on the audit endpoint before submitting and compares them
 * afterwards, so an assertion shows whether the idea reached the server. submit builds the screen,
 * types an idea and taps submit. nextStarted and the other waits alternate real sleeps with
 * main-looper runs until the asynchronous answer has been delivered. withMusicPopup opens the
 * music popup and waits for the server's list, and both popup tests start from it.
 */
package com.privatro.libaitrailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.widgets.AiBoxDragListenWidget;
import com.privatro.libaitrailer.pop.PopTrailerBgmSelector;
import com.privatro.libaitrailer.pop.PopTrailerVoiceConfigure;
import com.privatro.libimgvideo.PhotoToolsTestSupport;
import com.privatro.libaishortdrama.ui.DramaTrailerState;
import com.privatro.metasearchaichat.ui.trailer.MelteFenBornActivity;

import appserver.AppServer;
import bellario.BellaRioPresenter;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Trailer, first step: the idea the user writes (10 to 2000 characters) is checked by the server's
 * text audit; a passing idea is kept and the material screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MelteFenMakeActivityTest {

    /**
     * The audit endpoint whose hit count each test compares.
     */
    private static final String AUDIT = "/papp/ali/text_audit_v3";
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

    private static MelteFenMakeActivity submit(String idea) {
        MelteFenMakeActivity activity = Robolectric.buildActivity(MelteFenMakeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MelteFenMakeActivity.class)).setup().get();
        // Start-up work posted during setup runs before the idea is typed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.inputEditText.setText(idea);
        activity.submitButton.performClick();
        return activity;
    }

    /** Runs the main looper until the activity starts another one, up to about five seconds. */
    private static Intent nextStarted(MelteFenMakeActivity activity) throws InterruptedException {
        // Checked once before waiting, so an activity started synchronously by the tap is returned
        // at once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // 240 rounds of 50 ms give up to 12 seconds; null comes back if nothing was started by
        // then.
        for (int i = 0; i < 240 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void passingIdeaIsKeptAndTheMaterialScreenOpens() throws Exception {
        String idea = "为我的咖啡店拍一段温暖的宣传片，清晨的阳光和第一杯拿铁";
        int audits = server.hits(AUDIT);
        Intent next = nextStarted(submit(idea));
        assertNotNull(next);
        // One audit request for one submit.
        assertEquals(audits + 1, server.hits(AUDIT));
        assertEquals(MelteFenBornActivity.class.getName(), next.getComponent().getClassName());
        // The passing idea is stored unchanged in the last trailer set.
        assertEquals(idea, UserManage.getLastTrailerSet().getTrailerScript());
    }

    @Test
    public void tooShortIdeaOffersTheAiWriterAndTooLongOneIsRefused() {
        int audits = server.hits(AUDIT);
        // Four characters, below the minimum, so the screen shows its popup instead of auditing.
        MelteFenMakeActivity shortIdea = submit("咖啡 店");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shortIdea.lessUsePop.isShowing());

        StringBuilder longIdea = new StringBuilder();
        while (longIdea.length() <= MelteFenMakeActivity.maxCount) longIdea.append("阳光洒在咖啡杯上");
        // The 8-character phrase is appended until the text is longer than maxCount, so the idea
        // ends 1 to 8 characters over the limit.
        MelteFenMakeActivity tooLong = submit(longIdea.toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您输入的宣传片内容超出最大限制，请修改", ShadowToast.getTextOfLatestToast());
        // An idea that is too long starts nothing.
        assertNull(shadowOf(tooLong).getNextStartedActivity());
        // Neither the short nor the long idea sent an audit request.
        assertEquals(audits, server.hits(AUDIT));
    }

    @Test
    public void refusedIdeaIsNotKeptAndNotCheckedAgainUnchanged() throws Exception {
        int audits = server.hits(AUDIT);
        MelteFenMakeActivity activity = submit("咖啡店的宣传片，顺便介绍一下" + "赌博" + "的玩法");
        // Waits until the audit's answer has shown a toast.
        for (int i = 0; i < 240 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("要生成的宣传片内容不合规,请进行修改", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(audits + 1, server.hits(AUDIT));
        // A refused idea leaves the saved script null.
        assertNull(UserManage.getLastTrailerSet().getTrailerScript());

        // The toast is cleared so the next assertion sees only a new one.
        ShadowToast.reset();
        // The same text again: the screen refuses it without a second audit, as the unchanged
        // count shows.
        activity.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("要生成的宣传片内容不合规,请进行修改", ShadowToast.getTextOfLatestToast());
        assertEquals(audits + 1, server.hits(AUDIT));
    }

    @Test
    public void editingAnEarlierTrailerStartsFromItsIdea() throws Exception {
        String idea = "为我的面包店拍一段宣传片，刚出炉的可颂和排队的客人";
        String taskId;
        // The earlier task is started directly on the server with the idea the screen should load.
        FormBody start = new FormBody.Builder().add("script", idea).add("videoSize", "2").build();
        try (Response started = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "/papp/promo_video/start_task").post(start).build()).execute()) {
            taskId = new JSONObject(started.body().string()).getJSONObject("result").getString("taskId");
        }
        // The result screen's "edit" opens the make screen with the task id.
        MelteFenMakeActivity activity = Robolectric.buildActivity(MelteFenMakeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MelteFenMakeActivity.class)
                        .putExtra("KEY_TASK_ID", taskId)).setup().get();
        // The idea is loaded asynchronously by task id; the loop waits until the input is filled.
        for (int i = 0; i < 240 && activity.getInputText().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(idea, activity.getInputText());
        // With a loaded idea, the submit button is enabled.
        assertTrue(activity.submitButton.isEnabled());
    }

    @Test
    public void musicAndVoicePickedInTheirPopupsReachTheScreen() throws Exception {
        // The music popup lists the server's music as it opens; a voice tapped in the voice popup brings its moods.
        PhotoToolsTestSupport.newUser();
        MelteFenMakeActivity activity = withMusicPopup();
        PopTrailerBgmSelector bgm = BellaRioPresenter.getInstance().bgmSelector;
        // Position 2 needs at least three items, which withMusicPopup waits for.
        bgm.bgmRecyclerView.getLayoutManager().findViewByPosition(2).findViewById(R.id.cb_bgm_select).performClick();
        // Two seconds of looper time let the selection's posted work finish before continuing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        bgm.continueText.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The widget now holds the item picked in the popup, compared by description.
        assertEquals(((BellaRioEntity) bgm.bgmAdapter.data.get(2)).description, activity.bellaRioWidget.bgmEntity.description);

        activity.bellaRioWidget.voiceSelectorText.performClick();
        // The voice popup comes from the same presenter singleton as the music popup.
        PopTrailerVoiceConfigure voice = BellaRioPresenter.getInstance().voiceConfigure;
        // Waits until more than one voice is listed and the configuration area shows.
        PhotoToolsTestSupport.await(() -> voice.voiceAdapter.data.size() > 1 && voice.configContainer.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView voices = voice.getContentView().findViewById(R.id.recycler_view_voice);
        // The second voice is tapped, and its moods load into moodAdapter.
        voices.getLayoutManager().findViewByPosition(1).findViewById(R.id.cb_item_bg).performClick();
        PhotoToolsTestSupport.await(() -> voice.configContainer.getVisibility() == View.VISIBLE && voice.moodAdapter != null);
        assertEquals(View.VISIBLE, voice.configContainer.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView moods = voice.getContentView().findViewById(R.id.recycler_view_mood);
        // The third mood is ticked before confirming, so the chosen voice carries a speech
        // emotion.
        moods.getLayoutManager().findViewByPosition(2).findViewById(R.id.cb_select_mood).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        voice.correctUseText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(((BellaRioEntity) voice.voiceAdapter.data.get(1)).description, activity.bellaRioWidget.voiceEntity.description);
        // A non-empty speechEmotion shows that the picked mood went along with the voice.
        assertFalse(activity.bellaRioWidget.voiceEntity.speechEmotion.isEmpty());
    }

    @Test
    public void tappedMusicIsPreparedWithoutHoldingTheScreen() throws Exception {
        PhotoToolsTestSupport.newUser();
        // The music's stream takes two seconds to prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 2000));
        MelteFenMakeActivity activity = withMusicPopup();
        PopTrailerBgmSelector bgm = BellaRioPresenter.getInstance().bgmSelector;
        View row = bgm.bgmRecyclerView.getLayoutManager().findViewByPosition(2);
        AiBoxDragListenWidget widget = row.findViewById(R.id.ai_box_drag_listen);
        // The clock is read on both sides of the tap; 2000 ms or more between the readings means
        // the tap waited for preparation on the main thread.
        long before = SystemClock.uptimeMillis();
        row.findViewById(R.id.frame_play_area).performClick();
        // The tap returns before the stream is ready: the main thread's clock has not waited for it.
        long waited = SystemClock.uptimeMillis() - before;
        assertTrue("the tap waited " + waited + " ms", waited < 2000);
        // 2500 ms of looper time passes the 2000 ms preparation, so playback has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(widget.mediaPlayer.isPlaying());
    }

    /** The make screen, online, with its music popup opened and the server's music listed. */
    private static MelteFenMakeActivity withMusicPopup() throws Exception {
        MelteFenMakeActivity activity = Robolectric.buildActivity(MelteFenMakeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MelteFenMakeActivity.class)).setup().get();
        // The screen is marked online before its posted start-up work runs.
        PhotoToolsTestSupport.online(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the music selector opens the popup held by BellaRioPresenter.
        activity.bellaRioWidget.bgmSelectorText.performClick();
        PopTrailerBgmSelector bgm = BellaRioPresenter.getInstance().bgmSelector;
        // More than two items are required, so the tests can use position 2.
        PhotoToolsTestSupport.await(() -> bgm.bgmAdapter != null && bgm.bgmAdapter.data.size() > 2);
        // Two more seconds of looper time let pending work on the list run before the caller looks
        // up rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }
}
