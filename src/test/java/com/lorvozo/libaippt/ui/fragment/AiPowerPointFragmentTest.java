/*
 * Exercises the topic form of AiPowerPointFragment inside a freshly built AiPowerPointActivity,
 * with a local AppServer reached through the appserver.url property. show() builds the activity,
 * marks it online, finds the fragment and waits for the server's templates. make() types a topic
 * and taps the make button. Results are read from the next started activity, the latest toast or
 * popup, and server hit counts. A test that reroutes an endpoint calls show() again, because the
 * screen built in @Before has already loaded its data from the default routes.
 */
package com.lorvozo.libaippt.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.lorvozo.libaippt.AiPowerPointActivity;
import com.lorvozo.libaippt.ui.AiPowerPointAnswerActivity;
import com.lorvozo.libaippt.ui.PowerPointImageDetailActivity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libimgvideo.PhotoToolsTestSupport;
import com.privatro.metasearchaichat.ui.VipPayActivity;

import appserver.AppServer;
import elvolia.tab.PptTab;

/** PPT from a topic: the idea is audited, reported, and the answer screen follows its task. */
@RunWith(RobolectricTestRunner.class)
public class AiPowerPointFragmentTest {

    /**
     * The activity and fragment fields are replaced each time show() runs, so the tests always act
     * on the newest screen.
     */
    private AppServer server;
    private AiPowerPointActivity activity;
    private AiPowerPointFragment fragment;

    @Before
    public void open() throws Exception {
        server = new AppServer().start();
        System.setProperty("appserver.url", server.url());
        PhotoToolsTestSupport.newUser();
        // A new user: no idea reported yet.
        UserManage.getUserBean().funcUseCountMap.clear();
        show();
    }

    /** The PPT screen, opened anew, once the templates of its first tag have come from the server. */
    private void show() throws InterruptedException {
        activity = Robolectric.buildActivity(AiPowerPointActivity.class).setup().get();
        PhotoToolsTestSupport.online(activity);
        // The fragment is looked up by type among those the activity's manager holds, and the
        // first match is used.
        fragment = (AiPowerPointFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AiPowerPointFragment).findFirst().get();
        // The wait ends only when the first template's id has the tpl- prefix that the server's
        // template ids carry here, as in tpl-short.
        await(() -> !fragment.templateAdapter.data.isEmpty()
                && fragment.templateAdapter.data.get(0).getTemplateId().startsWith("tpl-"));
    }

    @After
    public void close() {
        System.clearProperty("appserver.url");
        server.close();
    }

    /**
     * Polls up to 600 times, running the main looper's pending tasks and sleeping 20 ms, about 12
     * s in all. The extra idle after the loop runs whatever the last check let post before the
     * assert.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Sets the text first, because the click handler reads the input field at the moment of the
     * tap.
     */
    private void make(String text) {
        fragment.binding.inputEditText.setText(text);
        fragment.binding.makePptButton.performClick();
    }

    @Test
    public void topicIsReportedAndTheAnswerScreenFollowsItsTask() throws Exception {
        assertEquals("工作总结模板0", fragment.templateAdapter.data.get(0).getTemplateName());
        make("年度工作总结");
        // peek leaves the intent queued, so the get on the next line still returns it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AiPowerPointAnswerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PptTab.PPT_THEME.tabName, next.getStringExtra("tabName"));
        assertEquals("年度工作总结", next.getStringExtra("content"));
        assertTrue(next.getStringExtra("taskId").startsWith("ppt-"));
        // Exactly one audit call ran before the report. The input field is cleared once the answer
        // screen is started.
        assertEquals(1, server.hits("/papp/ali/text_audit_v3"));
        assertEquals("", fragment.binding.inputEditText.getText().toString());
    }

    @Test
    public void emptyTopicTakesTheFirstPrompt() throws Exception {
        // The first prompt comes from the server and becomes the hint (the layout's own hint stands till then).
        await(() -> "工作总结汇报".contentEquals(fragment.binding.inputEditText.getHint()));
        // With empty text, the topic falls back to the hint, which now holds the server's first
        // prompt.
        make("");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("工作总结汇报", shadowOf(activity).getNextStartedActivity().getStringExtra("content"));
    }

    @Test
    public void anEmptyTopicBeforeAnyPromptHasComeTakesTheHint() throws Exception {
        // No prompt has come: the topic field shows its own hint, and that is the topic made.
        server.route("/papp/ai_ppt/inspiration_list", call -> new ArrayList<>());
        show();
        make("");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("人工智能的发展与未来", shadowOf(activity).getNextStartedActivity().getStringExtra("content"));
    }

    @Test
    public void aPromptAnswerWithoutACodeTakesTheBuiltInPrompts() throws Exception {
        // The prompts' answer carries no code: the built-in prompts stand in, the first one the hint.
        server.route("/papp/ai_ppt/inspiration_list", call -> new AppServer.Raw("application/json; charset=utf-8",
                "{\"msg\":\"success\"}".getBytes(StandardCharsets.UTF_8)));
        show();
        await(() -> "职业生涯规划".contentEquals(fragment.binding.inputEditText.getHint()));
    }

    @Test
    public void aTemplateWithFewerThanFivePagesIsListed() throws Exception {
        // A template the server shows with two pages only.
        server.route("/papp/ai_ppt/v2/template_list", call -> List.of(Map.of("templateId", "tpl-short",
                "templateName", "短模板", "v", 0, "templateImgUrls",
                List.of("https://res.appserver.example/ppt/tpl-short/1.png", "https://res.appserver.example/ppt/tpl-short/2.png"))));
        show();
        // Both template lists are measured and laid out at 1080x600 by hand. A non-null view at
        // position 0 shows that the short template was bound and placed.
        for (RecyclerView list : new RecyclerView[]{fragment.binding.templateRecycler, fragment.binding.templateTitleRecycler}) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 600);
            assertNotNull(list.getLayoutManager().findViewByPosition(0));
        }
    }

    @Test
    public void aTopicOverThirtyCharactersIsRefused() throws Exception {
        // Three runs of ten characters plus one more make 31 characters, one over the 30 allowed.
        // The toast comes before any audit call.
        make("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您输入的内容已超出限制", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.hits("/papp/ali/text_audit_v3"));
    }

    @Test
    public void anEmptyOutlineIsRefused() throws Exception {
        // The tab row is scrolled and laid out so that position 2 has a view to click; choosing
        // that tab sets contentType to 3.
        fragment.binding.tabRecycler.scrollToPosition(2);
        fragment.binding.tabRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        fragment.binding.tabRecycler.layout(0, 0, 1080, 200);
        fragment.binding.tabRecycler.getLayoutManager().findViewByPosition(2)
                .findViewById(com.lorvozo.libaippt.R.id.tv_tab_name).performClick();
        assertEquals(3, fragment.contentType);
        // On this tab an empty input is refused with a toast, with no fallback to the hint and no
        // audit.
        make("");
        assertEquals("请输入内容后继续生成PPT", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.hits("/papp/ali/text_audit_v3"));
    }

    @Test
    public void wordsTheAuditFlagsAreShownAndNothingIsReported() throws Exception {
        make("赌博的危害");
        // The wait checks for the flagged-words view itself, because the latest popup may not be
        // the audit popup at first.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.privatro.baselib.R.id.tv_illegal_content) != null);
        TextView words = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.privatro.baselib.R.id.tv_illegal_content);
        // The popup lists the flagged word. The report endpoint is never called and no screen is
        // started.
        assertEquals("赌博", words.getText().toString());
        assertEquals(0, server.hits("/papp/ai_ppt/report"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aNewUserPastTheFreeIdeasIsSentToVip() throws Exception {
        // Three recorded uses of behaviorFuncIdJ put this new user past the free ideas.
        for (int i = 0; i < 3; i++) {
            UserManage.recordFuncUse(UserManage.behaviorFuncIdJ);
        }
        make("年度工作总结");
        // The VIP screen is started during the click itself, so no wait is needed before reading
        // it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(UserManage.behaviorFuncIdJ, next.getIntExtra("KEY_PAGE_FROM", 0));
        assertEquals(0, server.hits("/papp/ali/text_audit_v3"));
    }

    @Test
    public void aTemplateUsedFromItsPreviewIsSelectedOnTheMainList() throws Exception {
        RecyclerView list = fragment.binding.templateRecycler;
        // The list has to be laid out again after the result comes back, because rows are rebound
        // only by a new layout pass.
        Runnable lay = () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 600);
        };
        lay.run();
        // Tapping the preview of position 1 starts PowerPointImageDetailActivity for a result.
        list.getLayoutManager().findViewByPosition(1).findViewById(com.lorvozo.libaippt.R.id.rl_preview_ppt).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        PowerPointImageDetailActivity preview = Robolectric.buildActivity(PowerPointImageDetailActivity.class, started).setup().get();
        preview.binding.tvUseTemplate.performClick();
        // The preview's result code and intent are handed back by hand, since the two activities
        // were built separately and the result is not delivered between them automatically.
        shadowOf(activity).receiveResult(started, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        lay.run();
        int selectBg = com.lorvozo.libaippt.R.id.view_select_bg;
        // Only the row picked in the preview shows its selection background; row 0 hides its own.
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(1).findViewById(selectBg).getVisibility());
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(0).findViewById(selectBg).getVisibility());
    }
}
