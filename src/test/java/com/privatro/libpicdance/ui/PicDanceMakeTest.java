/*
 * Drives the photo dance make screen under Robolectric against a local AppServer whose URL goes
 * into the appserver.url system property. Styles load into grouped lists, and a photo comes back
 * through the picker's static callback. A style is taken from a preview popup or from the
 * more-styles page, and the start button then either opens the VIP page or submits a dance task.
 * Helpers lay out RecyclerViews at a fixed 1080×1920 so that rows exist to click, search fragment
 * trees, and pump the main looper. The static opened controller is shared between a test and
 * settle(), which destroys that screen after each test.
 */
package com.privatro.libpicdance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.entities.AiBoxExploreEntity;

import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.PopCornerVideoPreview;
import com.privatro.baselib.ui.SelectPictureActivity;
import com.privatro.libaipicsing.PicSingDanceScreensTest;
import com.privatro.libaipicsing.PicSingMakeTest;
import com.privatro.libpicdance.R;
import com.privatro.libpicdance.entities.DanceStyleConfigEntity;
import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;
import com.privatro.libpicdance.ui.fragment.AiZaltaRelWorksFragment;
import com.privatro.metasearchaichat.ui.MainActivity;
import com.privatro.metasearchaichat.ui.VipPayActivity;
import com.privatro.metasearchaichat.ui.fragments.AiBoxExploreFragment;
import com.privatro.metasearchaichat.widgets.AiMainPageTabLayout;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.entities.CropOriginalBean;
import com.privatro.baselib.utils.SpConfig;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.aitool.model.AiFeatureTab;
import appserver.AppServer;

/** Photo dance: styles from the server, a photo and a style picked, the VIP gate, the task started. */
@RunWith(RobolectricTestRunner.class)
public class PicDanceMakeTest {

    /**
     * One server serves every test in the class, so hit counts carry over between tests and are
     * compared as before/after differences, never as absolute numbers.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The property is set before any test builds a screen and is cleared before the server
        // closes.
        server = new AppServer().start();
        System.setProperty("appserver.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("appserver.url");
        server.close();
    }

    /** The screen the test opened, destroyed after it with the preview it plays. */
    private static ActivityController<AiZaltaRelMakeActivity> opened;

    @After
    public void settle() {
        // The third test destroys its make screen itself, so this guard keeps a destroyed
        // controller from being driven through pause, stop and destroy a second time.
        if (opened != null && !opened.get().isDestroyed()) {
            opened.pause().stop().destroy();
        }
        // Cleared so that a later test which opens no make screen finds no stale controller here.
        opened = null;
        // Runs only after this test's screen is gone, so the shared cleanup does not see it still
        // playing.
        PicSingDanceScreensTest.settle();
    }

    @Before
    public void agree() {
        PicSingDanceScreensTest.prepare();
    }

    private static AiZaltaRelMakeActivity openMake() throws InterruptedException {
        // setup() runs the activity through create, start and resume; the controller is kept in
        // opened so that settle() can destroy it.
        opened = Robolectric.buildActivity(AiZaltaRelMakeActivity.class).setup();
        AiZaltaRelMakeActivity activity = opened.get();
        // Waits until the style-group adapter holds data, meaning the server's styles have reached
        // the screen.
        PicSingMakeTest.await("styles", () -> activity.styleGroupAdapter.data.size() > 0);
        return activity;
    }

    private static View layOut(RecyclerView list, int position) {
        // findViewByPosition returns only views the layout manager has bound. Scrolling and then
        // measuring and laying out at exactly 1080×1920 binds the wanted position, so
        // pickStyle(activity, 1, 2) first gets group row 1 and then cell 2 of that row's inner
        // list.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The picker hands the photo back to the screen that opened it. */
    private static void pickPhoto(AiZaltaRelMakeActivity activity, String path) {
        // The tap does not start the picker here; Robolectric records its intent, which the next
        // line takes.
        activity.pictureView.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPictureActivity.class.getName(), picker.getComponent().getClassName());
        // fun_key carries the feature id, and 0 is read back if the extra is missing, which fails
        // the check.
        assertEquals(AiFeatureTab.AI_PIC_DANCE.id, picker.getIntExtra("fun_key", 0));
        LocalPictureVideoResult picked = new LocalPictureVideoResult();
        picked.filePath = path;
        // Calls the picker's static callback directly, as the picker would when it returns, with
        // an empty second argument.
        SelectPictureActivity.pickCallback.onMediaSelected(picked, "");
    }

    /** A tap on a style shows its preview; "use template" takes it. */
    private static void pickStyle(AiZaltaRelMakeActivity activity, int group, int index) {
        View row = layOut(activity.styleList, group);
        View cell = layOut(row.findViewById(R.id.rv_video), index);
        cell.findViewById(R.id.click_view).performClick();
        // Runs the posted work from the click so that the preview popup is shown before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        PopCornerVideoPreview preview = activity.videoPreviewPop;
        assertNotNull(preview);
        // The popup holds its button on the screen.
        int[] at = new int[2];
        // The button must have a non-zero height, and its bottom edge (top y plus height) must lie
        // within the display height, or it could not be tapped.
        preview.makeSameView.getLocationOnScreen(at);
        assertTrue(preview.makeSameView.getHeight() > 0 && at[1] + preview.makeSameView.getHeight()
                <= activity.getResources().getDisplayMetrics().heightPixels);
        preview.makeSameView.performClick();
    }

    /** The page of that type in the screen's fragments, at any depth, or null. */
    private static <T extends Fragment> T page(FragmentManager manager, Class<T> type) {
        // Searches depth first and returns the first match; a fragment that is not of the type has
        // its child manager searched before the next sibling is tried.
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : page(fragment.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Runs the main looper, its clock going on, until done. */
    private static void awaitClock(BooleanSupplier done) throws InterruptedException {
        // Up to 600 rounds, each sleeping 20 ms so background threads can answer and then moving
        // the looper clock 500 ms, which is 300 s of simulated time in all; the final assert fails
        // the test if done never holds.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void stylesComeInTheServersGroups() throws Exception {
        AiZaltaRelMakeActivity activity = openMake();
        // These counts and names match the server's style configuration: two groups, the first
        // named "group 1", and four styles in the second.
        assertEquals(2, activity.danceStyleConfig.getResult().size());
        assertEquals("group 1", activity.danceStyleConfig.getResult().get(0).getName());
        assertEquals(4, activity.danceStyleConfig.getResult().get(1).getStyleVOList().size());
        assertEquals(Boolean.FALSE, activity.viewModel.loading.getValue());
    }

    @Test
    public void unpaidUserIsSentToTheVipPage() throws Exception {
        AiZaltaRelMakeActivity activity = openMake();
        pickPhoto(activity, PicSingMakeTest.photo("dance-unpaid.png"));
        pickStyle(activity, 0, 0);
        // The unpaid path must stop at the VIP page, so the submit count must be unchanged after
        // the click.
        int before = server.hits("/papp/submitdancetask");
        activity.startButton.performClick();
        // The VIP page is started for a result, so it is read from the for-result record, not from
        // getNextStartedActivity.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VipPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(before, server.hits("/papp/submitdancetask"));
    }

    @Test
    public void userWithPointsNeedsAPhotoThenStartsTheTaskOfTheChosenStyle() throws Exception {
        // The 探索 tab's photo dance card opens the make screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The tab index is looked up from the order of AiMainPageTabLayout.tabList rather than
        // fixed.
        main.get().tabLayout.tabLayout.getTabAt(AiMainPageTabLayout.tabList.indexOf(AiFeatureTab.AI_EXPLORE)).view.performClick();
        // The explore page may not be attached yet, so it is checked for null before its adapter
        // is read.
        awaitClock(() -> page(main.get().getSupportFragmentManager(), AiBoxExploreFragment.class) != null
                && page(main.get().getSupportFragmentManager(), AiBoxExploreFragment.class).gridAdapter.data.size() > 0);
        AiBoxExploreFragment explore = page(main.get().getSupportFragmentManager(), AiBoxExploreFragment.class);
        for (int i = 0; i < explore.gridAdapter.data.size(); i++) {
            // Taps every grid card whose funcId is the photo dance id; each tap is recorded as a
            // started intent on MainActivity.
            if (((AiBoxExploreEntity) explore.gridAdapter.data.get(i)).funcId == AiFeatureTab.AI_PIC_DANCE.id) layOut(explore.gridList, i).performClick();
        }
        // Main is paused, the make screen is built from main's recorded intent, and main is then
        // stopped, in the order Android runs when one screen covers another.
        main.pause();
        opened = Robolectric.buildActivity(AiZaltaRelMakeActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        main.stop();
        AiZaltaRelMakeActivity activity = opened.get();
        PicSingMakeTest.await("styles", () -> activity.styleGroupAdapter.data.size() > 0);
        // Gives the user points, unlike the unpaid test, so the start button goes on past the
        // check that sent that user to the VIP page.
        UserManage.getUserBean().userPoints = 100;
        UserManage.saveUserBean();
        activity.startButton.performClick();
        // No photo has been picked yet, so the start button only shows a toast.
        assertEquals("请先选择照片", ShadowToast.getTextOfLatestToast());

        pickPhoto(activity, PicSingMakeTest.photo("dance-paid.png"));
        pickStyle(activity, 1, 2);
        // Group 1, index 2 is the third style of the second group; the server numbers that group
        // from 21, so it is 23.
        assertEquals(23, activity.chosenStyle.id);
        int before = server.hits("/papp/submitdancetask");
        activity.startButton.performClick();
        // The make screen finishes once the task has been submitted.
        PicSingMakeTest.await("task started", activity::isFinishing);
        assertEquals(before + 1, server.hits("/papp/submitdancetask"));
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), history.getComponent().getClassName());
        // The returned intent asks MainActivity to open the photo dance tab, through
        // KEY_PAGE_TO_TAB.
        assertEquals(AiFeatureTab.AI_PIC_DANCE.id, history.getIntExtra("KEY_PAGE_TO_TAB", 0));
        // The photo is kept with the task's id, for the task manager to send again if it fails.
        CropOriginalBean kept = JSON.parseObject(SpConfig.getPrefs().getString("ai_pic_dance_source_pic_path", ""), CropOriginalBean.class);
        assertEquals(activity.picturePath, kept.originalPath);
        // The task id, as the server issues it, starts with "dance-".
        assertTrue(kept.taskId.startsWith("dance-"));

        // Back on MainActivity, 我的 shows the dance being made, then made; its row plays it.
        opened.pause();
        main.restart().newIntent(history).resume();
        opened.stop().destroy();
        // Waits until the works page lists the kept task with taskStatus 100, the state the test
        // treats as made.
        awaitClock(() -> page(main.get().getSupportFragmentManager(), AiZaltaRelWorksFragment.class) != null
                && page(main.get().getSupportFragmentManager(), AiZaltaRelWorksFragment.class).adapter.data.stream()
                .anyMatch(made -> kept.taskId.equals(((ZaltaRelHistoryEntity) made).taskId) && ((ZaltaRelHistoryEntity) made).taskStatus == 100));
        AiZaltaRelWorksFragment works = page(main.get().getSupportFragmentManager(), AiZaltaRelWorksFragment.class);
        // The newest task sits in the first row.
        assertEquals(kept.taskId, ((ZaltaRelHistoryEntity) works.adapter.data.get(0)).taskId);
        // Tapping a finished row's success area starts the player for a result.
        layOut((RecyclerView) works.binding.historyRecyclerView, 0).findViewById(R.id.container_success).performClick();
        AiZaltaRelPlayActivity player = Robolectric.buildActivity(AiZaltaRelPlayActivity.class,
                shadowOf(main.get()).getNextStartedActivityForResult().intent).setup().get();
        // The player has loaded the video once its VideoView holds a path.
        awaitClock(() -> shadowOf(player.videoView).getVideoPath() != null);
        assertEquals(kept.taskId, player.historyEntity.taskId);
        // settle() destroys only the make screen, so the test destroys its own MainActivity here.
        main.pause().stop().destroy();
    }

    @Test
    public void aStyleTakenOnTheMoreStylesPageIsTheOneMade() throws Exception {
        // Points are given before the screen opens, so the start at the end is not held at the VIP
        // gate.
        UserManage.getUserBean().userPoints = 100;
        UserManage.saveUserBean();
        AiZaltaRelMakeActivity make = openMake();
        pickPhoto(make, PicSingMakeTest.photo("dance-more.png"));
        // "More" of the second group opens the page of that group's styles.
        layOut(make.styleList, 1).findViewById(R.id.tv_more).performClick();
        ShadowActivity shadow = shadowOf(make);
        Intent moreIntent = shadow.getNextStartedActivityForResult().intent;
        // The more page is built from the intent that make recorded as started for a result.
        AiZaltaRelMoreTemplateActivity more = Robolectric.buildActivity(AiZaltaRelMoreTemplateActivity.class, moreIntent).setup().get();
        assertEquals(4, more.templateAdapter.data.size());
        // The second group holds four styles, numbered from 21.
        assertEquals(21, ((DanceStyleConfigEntity) more.templateAdapter.data.get(0)).id);
        // Row 3 is the fourth style, id 24.
        layOut(more.binding.recyclerTemplateList, 3).findViewById(R.id.click_view).performClick();
        more.previewPopup.makeSameView.performClick();
        assertTrue(more.isFinishing());
        // Robolectric hands a result only when asked, so receiveResult feeds the more page's
        // result code and intent into the make screen.
        shadow.receiveResult(moreIntent, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        assertEquals(24, make.selectedStyle.id);

        make.startButton.performClick();
        PicSingMakeTest.await("task started", make::isFinishing);
        // The server's newest task is of that style.
        String history = new String(new java.net.URL(server.url() + "/papp/dancetaskhistory").openStream().readAllBytes(),
                java.nio.charset.StandardCharsets.UTF_8);
        assertEquals(24, com.alibaba.fastjson.JSON.parseObject(history).getJSONArray("result").getJSONObject(0).getIntValue("style_id"));
    }
}
