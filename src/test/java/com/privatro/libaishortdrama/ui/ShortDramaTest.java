/*
 * Drives the short drama flow against a local AppServer: the main screen's checks on the script,
 * the audit and task calls it makes, the analysis screen's character choice, the same-style
 * examples and the history list. Each test counts server hits on an endpoint before acting and
 * compares them afterwards, so an assertion proves whether a request was sent or not. submit
 * builds the main screen, types a script and taps generate. await alternates real sleeps, which
 * let OkHttp threads answer, with main-looper runs that can move the clock on. Tests expecting the
 * script to reach the server call givePoints before submit.
 */
package com.privatro.libaishortdrama.ui;

import static com.privatro.libimgvideo.PhotoToolsTestSupport.popupView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.privatro.baselib.entities.aihistory.AiHistoryItemEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaihistory.ui.fragments.AiShortDramaHistoryFragment;
import com.privatro.libaishortdrama.R;
import com.privatro.metasearchaichat.ui.MainActivity;
import com.privatro.metasearchaichat.ui.fragments.ExploreHistoryFragment;
import com.privatro.metasearchaichat.ui.VipPayActivity;

import appserver.AppServer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Short drama: a script of 300 to 800 characters, checked by the server's text audit, starts a
 * task; the analysis screen waits for the script analysis, lets the user choose the characters'
 * pictures and hands the task on to be made.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortDramaTest {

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

    /** A dialogue of two speakers, n lines long (about 17 characters a line). */
    private static String script(int lines, String extra) {
        // Each line is a 3-character speaker, 9 characters, the index and 3 more characters
        // including the newline: 16 characters for i below 10 and 17 from 10 to 99. So 20 lines
        // give 330 characters, 5 give 80 and 60 give 1010, counted as string length.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < lines; i++) {
            text.append(i % 2 == 0 ? "林夏：" : "周野：").append("今天的雨下得很大第").append(i).append("次。\n");
        }
        return text.append(extra).toString();
    }

    /** Points bought make the user VIP, the state the app keeps in its user bean. */
    private static void givePoints() {
        // reset clears UserManage.userBean, so each test starts without points unless it calls
        // this.
        UserManage.getUserBean().userPoints = 100;
        UserManage.saveUserBean();
    }

    private static AiShortDramaMainActivity submit(String text) {
        AiShortDramaMainActivity activity = Robolectric.buildActivity(AiShortDramaMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AiShortDramaMainActivity.class)).setup().get();
        // Lets the screen finish its start-up work before the text is set.
        idle();
        activity.binding.etScriptContent.setText(text);
        // The tap's work is not waited for here; callers idle or await afterwards.
        activity.binding.tvBornVideo.performClick();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (time going on by step) until done holds, up to about five seconds. */
    private static void await(BooleanSupplier done, Duration step) throws InterruptedException {
        // 240 rounds of 50 ms give up to 12 seconds of real time. With a 500 ms step the looper
        // clock also moves on by up to 120 seconds, enough for timers such as a 3 second poll;
        // Duration.ZERO only runs what is already due.
        for (int i = 0; i < 240 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
    }

    @Test
    public void scriptStartsATaskAndItsCharactersAreChosen() throws Exception {
        givePoints();
        // Counted beforehand, so the check below proves exactly one start call.
        int before = server.hits("/papp/short_video/start_task");
        AiShortDramaMainActivity main = submit(script(20, ""));
        // The main screen finishes itself once the task has started, so finishing is the signal to
        // stop waiting.
        await(main::isFinishing, Duration.ZERO);
        assertEquals(before + 1, server.hits("/papp/short_video/start_task"));
        Intent analyze = shadowOf(main).getNextStartedActivity();
        assertNotNull(analyze);
        assertEquals(AiDramaScriptAnalyzeActivity.class.getName(), analyze.getComponent().getClassName());
        String taskId = analyze.getStringExtra("taskId");
        // The task id is passed on as a string that keeps its sd- prefix.
        assertTrue(taskId, taskId.startsWith("sd-"));

        // The analysis screen is built from the very intent the main screen started, extras
        // unchanged.
        AiDramaScriptAnalyzeActivity screen = Robolectric.buildActivity(AiDramaScriptAnalyzeActivity.class, analyze)
                .setup().get();
        // Progress is asked every 3 s until the analysis is done, then the characters are fetched.
        await(() -> screen.characterAdapter.data.size() == 2, Duration.ofMillis(500));
        // The title shows the analysis-complete text once the characters have loaded.
        assertEquals("剧本解析完成", screen.binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.bottomLayout.getVisibility());
        // Runs layout so the character rows and their nested picture lists have child views.
        idle();
        RecyclerView first = (RecyclerView) screen.binding.recyclerView.getChildAt(0)
                .findViewById(R.id.rv_person_deal);
        // Tapping the first picture of the first character is enough to change the subtitle and
        // give a non-empty selection.
        first.getChildAt(0).performClick();
        idle();
        assertEquals("确定角色，开始生成", screen.binding.subtitleText.getText().toString());
        String chosen = screen.characterAdapter.getSelectedIds();
        assertFalse(chosen.isEmpty());
        // The subtitle also acts as the confirm button; tapping it commits the chosen ids.
        screen.binding.subtitleText.performClick();
        await(screen::isFinishing, Duration.ZERO);
        assertTrue(screen.isFinishing());
        Intent history = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), history.getComponent().getClassName());
        // 21 is the KEY_PAGE_TO_TAB value; the history test below opens the drama list with the
        // same number.
        assertEquals(21, history.getIntExtra("KEY_PAGE_TO_TAB", 0));
    }

    @Test
    public void userWithoutPointsIsSentToVipPayBeforeAnyCheck() {
        // The audit count is fixed first because the VIP redirect must come before any audit
        // request.
        int audits = server.hits("/papp/ali/text_audit_v3");
        submit(script(20, ""));
        idle();
        // Read from the application's shadow rather than the activity's, so the start is found
        // whichever context made it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VipPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(audits, server.hits("/papp/ali/text_audit_v3"));
    }

    @Test
    public void tooLongScriptIsRefusedAndTooShortOneIsSentBack() throws Exception {
        givePoints();
        int audits = server.hits("/papp/ali/text_audit_v3");
        int tasks = server.hits("/papp/short_video/start_task");
        submit(script(60, ""));
        idle();
        // 60 lines are 1010 characters, over 800, so the screen refuses the script before any
        // request.
        assertEquals("字数不能超过800字哦", ShadowToast.getTextOfLatestToast());
        assertEquals(audits, server.hits("/papp/ali/text_audit_v3"));

        // A short script, a second later, passes the audit and is sent back with the offer to
        // lengthen it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 5 lines are 80 characters, under 300: the audit runs and passes, but no task starts.
        AiShortDramaMainActivity tooShort = submit(script(5, ""));
        // 100 ms steps let posted work run while the audit answer arrives.
        await(() -> popupView(R.id.tv_ai_expand_btn) != null, Duration.ofMillis(100));
        assertNotNull(popupView(R.id.tv_ai_expand_btn));
        assertEquals(audits + 1, server.hits("/papp/ali/text_audit_v3"));
        // No analysis screen starts for a short script.
        assertNull(shadowOf(tooShort).getNextStartedActivity());
        assertEquals(tasks, server.hits("/papp/short_video/start_task"));
    }

    @Test
    public void scriptWithRiskWordsIsMarkedAndNotStarted() throws Exception {
        givePoints();
        int tasks = server.hits("/papp/short_video/start_task");
        AiShortDramaMainActivity activity = submit(script(20, "周野：我们去" + "赌博" + "吧。"));
        // Duration.ZERO is enough here, because only the audit answer is awaited and no timer is
        // involved.
        await(() -> activity.binding.tvIllegalRemind.getVisibility() == View.VISIBLE, Duration.ZERO);
        assertEquals(View.VISIBLE, activity.binding.tvIllegalRemind.getVisibility());
        // The generate button is disabled while the marked script stands, and the unchanged task
        // count shows that no task was started.
        assertFalse(activity.binding.tvBornVideo.isEnabled());
        assertEquals(tasks, server.hits("/papp/short_video/start_task"));
    }

    @Test
    public void scriptWithoutSpeakersIsMadeWithoutChoosingCharacters() throws Exception {
        // A narrated script, started before; the history opens its analysis by task id.
        FormBody form = new FormBody.Builder().add("script", "雨停了，街上只剩下路灯。\n她慢慢走回家。")
                .add("videoStyle", "14").add("videoSize", "512*512").build();
        String taskId;
        // The task is started directly on the server, as if made earlier, with no speaker names in
        // its script.
        try (Response started = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "/papp/short_video/start_task").post(form).build()).execute()) {
            taskId = new JSONObject(started.body().string()).getJSONObject("result").getString("taskId");
        }
        // Counted so the test can show that the screen commits exactly once by itself.
        int commits = server.hits("/papp/short_video/commit_characters");
        AiDramaScriptAnalyzeActivity screen = Robolectric.buildActivity(AiDramaScriptAnalyzeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AiDramaScriptAnalyzeActivity.class)
                        .putExtra("taskId", taskId)).setup().get();
        // 500 ms steps let the analysis progress polls run; with no speakers the screen commits
        // and closes without listing characters.
        await(screen::isFinishing, Duration.ofMillis(500));
        assertTrue(screen.isFinishing());
        assertEquals(commits + 1, server.hits("/papp/short_video/commit_characters"));
        // No characters were listed, so the user was never asked to choose.
        assertTrue(screen.characterAdapter.data.isEmpty());
        Intent history = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), history.getComponent().getClassName());
    }

    @Test
    public void sameStyleExampleIsMadeAgainWithoutACheck() throws Exception {
        givePoints();
        int audits = server.hits("/papp/ali/text_audit_v3");
        int tasks = server.hits("/papp/short_video/start_task");
        // Built directly rather than through submit, because the script comes from an example.
        AiShortDramaMainActivity activity = Robolectric.buildActivity(AiShortDramaMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AiShortDramaMainActivity.class)).setup().get();
        // The same-style list fills from the server; once it has children, at least one example is
        // shown.
        await(() -> activity.binding.rvSameList.getChildCount() > 0, Duration.ofMillis(100));
        activity.binding.rvSameList.getChildAt(0).performClick();
        idle();
        // makeBtn copies the example's content into the script box, which getScriptText returns.
        activity.samePreVideoPopup.makeBtn.performClick();
        assertEquals(activity.samePreEntity.content, activity.getScriptText());

        // The clock moves on a second before the generate tap, as between the two taps of the
        // length test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.binding.tvBornVideo.performClick();
        await(activity::isFinishing, Duration.ZERO);
        assertEquals(tasks + 1, server.hits("/papp/short_video/start_task"));
        // The audit count is unchanged: a script taken from an example starts its task without a
        // text audit.
        assertEquals(audits, server.hits("/papp/ali/text_audit_v3"));
        // A task made again from an example is followed in the history.
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), history.getComponent().getClassName());
    }

    /** A drama the server makes of this script, as after the analysis screen hands it on. */
    private static String make(String script) throws Exception {
        // One client serves both calls.
        OkHttpClient client = new OkHttpClient();
        FormBody start = new FormBody.Builder().add("script", script).add("videoStyle", "1").build();
        String taskId;
        try (Response started = client.newCall(new Request.Builder()
                .url(server.url() + "/papp/short_video/start_task").post(start).build()).execute()) {
            taskId = new JSONObject(started.body().string()).getJSONObject("result").getString("taskId");
        }
        // characterIds is sent as the fixed value 101; the commit's response is closed unread.
        FormBody commit = new FormBody.Builder().add("taskId", taskId).add("characterIds", "101").build();
        client.newCall(new Request.Builder().url(server.url() + "/papp/short_video/commit_characters")
                .post(commit).build()).execute().close();
        return taskId;
    }

    /** The short drama page of the 我的 tab, once it shows. */
    private static AiShortDramaHistoryFragment dramaHistory(MainActivity main) {
        // Returns null until MainActivity has attached an ExploreHistoryFragment with the drama
        // tab among its children, so callers check for null before using the result.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (!(page instanceof ExploreHistoryFragment)) continue;
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof AiShortDramaHistoryFragment) return (AiShortDramaHistoryFragment) tab;
            }
        }
        return null;
    }

    private static AiHistoryItemEntity row(AiShortDramaHistoryFragment page, int position) {
        // Casts the adapter's item, since the rows are AiHistoryItemEntity objects.
        return (AiHistoryItemEntity) page.adapter.data.get(position);
    }

    @Test
    public void twoDramasMadeShowInTheHistoryAndOneIsDeleted() throws Exception {
        String first = make(script(20, ""));
        // A short two-speaker script, made after the first one so it is the newer of the two.
        String second = make("老板：今天要加班。\n小王：我马上就来。");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // KEY_PAGE_TO 1 with tab 21 opens the short drama history page through onNewIntent on the
        // running screen.
        main.onNewIntent(new Intent().putExtra("KEY_PAGE_TO", 1).putExtra("KEY_PAGE_TO_TAB", 21));
        // Newest first; each drama being made is followed, one after the other, until its video is there.
        await(() -> dramaHistory(main) != null && dramaHistory(main).adapter.data.size() >= 2
                && row(dramaHistory(main), 1).taskStatus == 100, Duration.ofMillis(500));
        AiShortDramaHistoryFragment page = dramaHistory(main);
        assertEquals(second, row(page, 0).taskId);
        assertEquals(first, row(page, 1).taskId);
        assertTrue(row(page, 0).videoUrl.endsWith(second + ".mp4"));
        // Kept so the wait below can tell the row is gone: the size drops by exactly one.
        int shown = page.adapter.data.size();

        // In edit mode the newest is ticked and deleted from the main page's delete bar.
        ((ExploreHistoryFragment) page.getParentFragment()).editButton.performClick();
        // Lets edit mode show the tick areas before any row is looked up.
        idle();
        RecyclerView list = (RecyclerView) page.binding.contentView;
        // The list is measured and laid out at a fixed 1080 by 1920, so its layout manager has
        // placed rows and findViewByPosition(0) returns one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(0)
                .findViewById(com.privatro.libaihistory.R.id.view_check_area).performClick();
        // The delete bar belongs to MainActivity's tabLayout, not to the history page.
        main.tabLayout.deleteButton.performClick();
        idle();
        // The confirmation is the latest popup window; tapping its confirm view carries out the
        // delete.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.privatro.baselib.R.id.tv_remind_correct).performClick();
        // 100 ms steps until there is one row fewer; the older drama then moves to the top.
        await(() -> page.adapter.data.size() == shown - 1, Duration.ofMillis(100));
        assertEquals(first, row(page, 0).taskId);
    }
}
