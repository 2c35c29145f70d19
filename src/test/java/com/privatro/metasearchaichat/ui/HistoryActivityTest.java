/*
 * Drives HistoryActivity and MainActivity's 我的 tab under Robolectric, against local chat records
 * and a local AppServer. The first three tests fill the aichatrecord table with four dialogues in
 * two categories. They then check that rows are grouped per chat with the newest chat first, that
 * a row reopens its chat, that one chat can be deleted, and that clearing empties only one
 * category, each deletion confirmed through the latest popup. The later tests start an AppServer
 * each, publish it in "appserver.url" and create works, either over HTTP or by driving the tools'
 * screens from their 探索 cards. They then poll with await until 我的 lists those works as made, and
 * open and delete them. Screens started over MainActivity are kept in `above`: open pauses and
 * stops MainActivity around the first one, and back restarts MainActivity, delivers any jump and
 * destroys them, in the order the system uses.
 */
package com.privatro.metasearchaichat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import com.privatro.baselib.entities.ChatCatalogueEntity;
import com.privatro.baselib.entities.AiBoxExploreEntity;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.utils.FileUtils;
import com.lorvozo.libaippt.AiPowerPointActivity;
import com.lorvozo.libaippt.entities.ElvoLiaTaskEntity;
import com.lorvozo.libaippt.ui.AiPowerPointAnswerActivity;
import com.lorvozo.libaippt.ui.PowerPointImageDetailActivity;
import com.lorvozo.libaippt.ui.fragment.AiPowerPointFragment;
import com.privatro.libaipicenhance.AiPicEnhanceActivity;
import com.privatro.libaipicenhance.entities.AiPicEnhanceHistoryEntity.HistoryItem;
import com.privatro.libaipicenhance.ui.AiPicEnhancePicDetailActivity;
import com.privatro.libaipicmosaic.PelviNorActivity;
import com.privatro.libaipicmosaic.entities.PelviNorHistoryEntity;
import com.privatro.libaipicmosaic.fragment.PelviNorHistoryFragment;
import com.privatro.libaipicmosaic.ui.AiPicSmearActivity;
import com.privatro.libaipicmosaic.ui.PelviNorPlayActivity;
import com.privatro.libimgvideo.PelleTorActivity;
import com.privatro.libimgvideo.ui.PelleTorPlayActivity;
import com.privatro.metasearchaichat.ui.fragments.AiBoxExploreFragment;
import com.privatro.metasearchaichat.widgets.AiMainPageTabLayout;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.entities.aihistory.AiHistoryItemEntity;
import com.privatro.baselib.mgr.UserManage;
import com.lorvozo.libaippt.ui.fragment.ElvoLiaHistoryFragment;
import com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity;
import com.privatro.libaihistory.ui.fragments.AiShortDramaHistoryFragment;
import com.privatro.libaishortdrama.ui.DramaTrailerState;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.R;
import com.privatro.libimgvideo.PhotoToolsTestSupport;
import com.privatro.metasearchaichat.ui.fragments.ExploreHistoryFragment;
import com.privatro.metasearchaichat.ui.trailer.TrailerListFragment;

import app.aitool.model.AiFeatureTab;
import app.elmeto.AiPicEnhanceFragment;
import app.elmeto.AiPicEnhanceHistoryFragment;
import app.imgvideo2.ImgVideoBFragment;
import app.imgvideo2.ImgVideoSingleFragment;
import app.mosaic.TaskPoller;
import app.pelletor.callbacks.ImgVideoHistoryFragment;
import app.app.AppInitializer;
import app.chatrecord.ChatRecordDao;
import app.chatrecord.DatabaseManager;
import appserver.AppServer;

/** The chat history: one row a chat of the chosen category, open one, delete one or all. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * Built over the shared database in saveChats; the single-delete test uses it to check that
     * the chat's records are gone.
     */
    private ChatRecordDao dao;

    @Before
    public void saveChats() {
        // IApplication sets up AppInitializer once a process; each test's application is a new one.
        AppInitializer.application = RuntimeEnvironment.getApplication();
        // Needs AppInitializer.instance to be set. Its callbacks were registered on an earlier
        // test's application, so they are added again to this one.
        AppInitializer.application.registerActivityLifecycleCallbacks(AppInitializer.instance.lifecycleCallbacks);
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
        // The user as a new start reads it: another test's user (a picked model) stays in the static.
        UserManage.userBean = null;
        SQLiteDatabase db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).safeGetDatabase();
        // A user with just these chats (the database manager is kept across tests).
        db.execSQL("delete from aichatrecord");
        // Four records: in category 2, chat 7 at 1000 and 1002 and chat 8 at 1001; in category 1,
        // chat 9 at 1003. Category 2 therefore shows 2 rows, and chat 7 comes first because 1002 >
        // 1001.
        dao = new ChatRecordDao(db);
        dao.saveRecord(dialogue(2, 7, "你好", 1000));
        dao.saveRecord(dialogue(2, 7, "写一首诗", 1002));
        dao.saveRecord(dialogue(2, 8, "讲个故事", 1001));
        dao.saveRecord(dialogue(1, 9, "润色这段话", 1003));
    }

    /**
     * Only the category, chat id, question and timestamp vary; the answer and context come from
     * those. For example, dialogue(2, 7, q, 1000) gets the answer 回答1000 and the context ctx-7.
     */
    private static ChatDialogueEntity dialogue(int category, long chatId, String question, long timestamp) {
        return new ChatDialogueEntity(0, category, chatId, "写作", "write", "", "", question, "回答" + timestamp,
                timestamp, "ctx-" + chatId, 0, 0);
    }

    /**
     * Runs the screen through setup (create, start, resume, visible), then drains the main looper
     * so the list loaded at start is already in the adapter.
     */
    private static HistoryActivity open(int category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("category", category);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * measure(0, 0) is an unspecified size; the layout at 1080 x 1920 makes the layout manager
     * create the row views. The result is null for a position that is not laid out.
     */
    private static View row(HistoryActivity activity, int position) {
        activity.binding.historyList.measure(0, 0);
        activity.binding.historyList.layout(0, 0, 1080, 1920);
        return activity.binding.historyList.getLayoutManager().findViewByPosition(position);
    }

    private static void confirm() {
        // The confirmation is the latest popup window the application showed; its right button
        // accepts, and draining the looper lets the deletion and the list reload run.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.right_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachChatIsOneRowNewestFirstAndATapReopensIt() {
        HistoryActivity activity = open(2);
        // Four records give two rows, because chat 7's two questions share one row.
        assertEquals(2, activity.adapter.data.size());
        ChatDialogueEntity newest = (ChatDialogueEntity) activity.adapter.data.get(0);
        assertEquals(7, newest.getChatId());
        // The row for chat 7 is ordered by its newest record (1002) but shows its first question,
        // from 1000.
        assertEquals("你好", newest.getQuestion());

        row(activity, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The chat is reopened by passing its catalogue entry, which carries the same chat id.
        assertEquals(7, ((ChatCatalogueEntity) next.getSerializableExtra("catalogue")).getChatId());
    }

    @Test
    public void oneChatIsDeletedFromItsRowTip() {
        HistoryActivity activity = open(2);
        // The long press shows the row's tip; the tip's click asks for confirmation.
        row(activity, 0).performLongClick();
        row(activity, 0).findViewById(R.id.tv_tip).performClick();
        confirm();
        // Both of chat 7's records are gone, not only the one the row showed; chat 8 is left as
        // the only row.
        assertTrue(dao.queryByChatId(7L).isEmpty());
        assertEquals(1, activity.adapter.data.size());
        assertEquals(8, ((ChatDialogueEntity) activity.adapter.data.get(0)).getChatId());
    }

    @Test
    public void clearingEmptiesOnlyTheShownCategory() {
        HistoryActivity activity = open(2);
        activity.binding.clearButton.performClick();
        confirm();
        // The clear button empties category 2 only, and the empty text appears once no row is
        // left.
        assertEquals(0, activity.adapter.data.size());
        assertEquals(View.VISIBLE, activity.binding.emptyText.getVisibility());

        activity.binding.categoryOneText.performClick();
        // Category 1 still holds chat 9, proving the clear kept to the shown category.
        assertEquals(1, activity.adapter.data.size());
        assertEquals(9, ((ChatDialogueEntity) activity.adapter.data.get(0)).getChatId());
    }

    /**
     * Sends the form as the request body and returns result.taskId from the JSON answer. Asking
     * for the output stream turns the request into a POST; a non-JSON answer or a missing field
     * throws, failing the test.
     */
    private static String post(AppServer server, String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("result").getString("taskId");
    }

    /**
     * Up to 600 rounds, each sleeping 50 ms of real time so server and worker threads can
     * progress, then advancing the paused main looper by 500 ms so delayed posts such as polls
     * run. That is at most 30 s of real time and 300 s of looper time. The final check fails the
     * test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The 我的 tab's page of that type, once it shows. */
    private static <T extends Fragment> T minePage(MainActivity main, Class<T> type) {
        for (Fragment mine : main.getSupportFragmentManager().getFragments()) {
            if (!(mine instanceof ExploreHistoryFragment)) continue;
            for (Fragment page : mine.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page) && page.isVisible()) return type.cast(page);
            }
        }
        return null;
    }

    private static String tabText(TabLayout tabs, int position, int id) {
        // Assumes the tab has a custom view holding a text view with that id.
        return ((TextView) tabs.getTabAt(position).getCustomView().findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabListsTheWorksByKindAndAMadeOneOpens() throws Exception {
        // Each test has its own server, closed by try-with-resources; the property is cleared in
        // finally even when an assertion fails.
        try (AppServer server = new AppServer().start()) {
            System.setProperty("appserver.url", server.url());
            DramaTrailerState.reset();
            // Two works: a PPT and a short drama, each being made.
            String ppt = post(server, "/papp/ai_ppt/report", "idea=" + URLEncoder.encode("量子计算入门", "UTF-8"));
            post(server, "/papp/ai_ppt/start_task", "taskId=" + ppt);
            // The drama is started with a style and a two-line script, then given character 101
            // under its own task id.
            String drama = post(server, "/papp/short_video/start_task",
                    "videoStyle=1&script=" + URLEncoder.encode("林夏：雨停了。\n周野：走吧。", "UTF-8"));
            post(server, "/papp/short_video/commit_characters", "characterIds=101&taskId=" + drama);

            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
            // Delivered straight to the running activity, as a jump to it would arrive; the wait
            // below looks for the PPT list page.
            main.onNewIntent(new Intent().putExtra("KEY_PAGE_TO", 1).putExtra("KEY_PAGE_TO_TAB", 10));
            await(() -> minePage(main, ElvoLiaHistoryFragment.class) != null
                    && minePage(main, ElvoLiaHistoryFragment.class).adapter.data.size() == 1);
            ExploreHistoryFragment mine = (ExploreHistoryFragment) minePage(main, ElvoLiaHistoryFragment.class).getParentFragment();
            TabLayout tabs = mine.tabLayout;
            // A tab for each kind of work, with the count of the user's works of that kind.
            assertEquals(11, tabs.getTabCount());
            assertEquals("一键PPT", tabText(tabs, 4, R.id.tv_title));
            assertEquals("(1)", tabText(tabs, 4, R.id.tv_count));
            assertEquals("AI短剧", tabText(tabs, 10, R.id.tv_title));
            assertEquals("(1)", tabText(tabs, 10, R.id.tv_count));
            assertEquals(View.GONE, tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_count).getVisibility());

            // The drama tab lists the drama; made, it opens in the player. It is tapped once 我的 has
            // come back and settled on the kind it opened with (its own 500 ms reselect), as kind() does.
            await(() -> mine.needReload);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            tabs.getTabAt(10).select();
            // Waits until the drama's single row reaches status 100, the value made() also treats
            // as made.
            await(() -> minePage(main, AiShortDramaHistoryFragment.class) != null
                    && minePage(main, AiShortDramaHistoryFragment.class).adapter.data.size() == 1
                    && ((AiHistoryItemEntity) minePage(main, AiShortDramaHistoryFragment.class).adapter.data.get(0)).taskStatus == 100);
            AiShortDramaHistoryFragment page = minePage(main, AiShortDramaHistoryFragment.class);
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) page.binding.contentView;
            // Exact 1080 x 1920 specs, so the list lays out and creates its first child before it
            // is tapped.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.getChildAt(0).findViewById(com.privatro.libaihistory.R.id.container_success).performClick();
            Intent play = shadowOf(main).getNextStartedActivity();
            assertEquals(AiHistoryPlayActivity.class.getName(), play.getComponent().getClassName());
            // The player gets the row itself, which carries the drama's task id.
            assertEquals(drama, ((AiHistoryItemEntity) play.getSerializableExtra("KEY_BUNDLE_DATA")).taskId);
        } finally {
            System.clearProperty("appserver.url");
        }
    }

    @Test
    public void aMadeTrailerIsDeletedFromItsRowTools() throws Exception {
        try (AppServer server = new AppServer().start()) {
            System.setProperty("appserver.url", server.url());
            // Two trailers: one made, one still being made.
            String made = post(server, "/papp/promo_video/start_task", "script=" + URLEncoder.encode("新品发布会", "UTF-8"));
            String making = post(server, "/papp/promo_video/start_task", "script=" + URLEncoder.encode("门店开业", "UTF-8"));
            for (int i = 0; i < 3; i++) {
                // Only the first task is polled, three times; the list below is expected to show
                // just this one, so the other stays unmade.
                new URL(server.url() + "/papp/promo_video/query_schedule?taskId=" + made).openStream().close();
            }
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
            main.onNewIntent(new Intent().putExtra("KEY_PAGE_TO", 1).putExtra("KEY_PAGE_TO_TAB", AiFeatureTab.AI_TRAILER.id));
            await(() -> minePage(main, TrailerListFragment.class) != null
                    && minePage(main, TrailerListFragment.class).adapter.data.size() == 1);
            TrailerListFragment page = minePage(main, TrailerListFragment.class);
            assertEquals(made, ((VideoDetailEntity) page.adapter.data.get(0)).taskId);
            androidx.recyclerview.widget.RecyclerView list = page.binding.recyclerView;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // The row's more button opens a popup, whose tools item then opens the confirmation
            // popup.
            list.getChildAt(0).findViewById(R.id.img_history_more).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PhotoToolsTestSupport.popupView(R.id.text_tools).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The list-fetch count before confirming, so the wait below can require a new fetch
            // made after the deletion.
            int lists = server.hits("/papp/promo_video/history_list");
            PhotoToolsTestSupport.popupView(R.id.tv_remind_correct).performClick();
            // The list comes again without the deleted one; the one being made stays on the server.
            await(() -> server.hits("/papp/promo_video/history_list") > lists && page.adapter.data.stream()
                    .noneMatch(video -> made.equals(((VideoDetailEntity) video).taskId)));
            // A single batch delete request was sent for the single trailer.
            assertEquals(1, server.hits("/papp/promo_video/batch_del"));
            // Read straight from the server, so this checks what the server kept, not only what
            // the screen shows.
            String left = new String(new URL(server.url() + "/papp/promo_video/history_list").openStream().readAllBytes(),
                    StandardCharsets.UTF_8);
            assertTrue(left.contains(making) && !left.contains(made));
        } finally {
            System.clearProperty("appserver.url");
        }
    }

    /**
     * Controllers of the screens opened over MainActivity since the last back; empty means
     * MainActivity is still resumed.
     */
    private final List<ActivityController<?>> above = new ArrayList<>();

    /** The screen the app started last, once it was started. */
    private static Intent started(Class<?> type) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && type.getName().equals(started.getComponent().getClassName())) next[0] = started;
            return next[0] != null;
        });
        return next[0];
    }

    /** That screen, opened over MainActivity as the system opens it. */
    private <T extends Activity> T open(ActivityController<MainActivity> main, Class<T> type) throws Exception {
        Intent intent = started(type);
        if (above.isEmpty()) main.pause();
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        if (above.isEmpty()) main.stop();
        above.add(screen);
        PhotoToolsTestSupport.online(screen.get());
        return screen.get();
    }

    /** The screens over MainActivity close: one finished, or the jump to the singleTask MainActivity. */
    private void back(ActivityController<MainActivity> main, Intent jump) {
        above.forEach(ActivityController::pause);
        main.restart();
        if (jump != null) main.newIntent(jump);
        main.resume();
        above.forEach(screen -> screen.stop().destroy());
        above.clear();
    }

    private static View child(RecyclerView list, int position) {
        // An 8000-pixel height lays out many rows at once; the result is null if the position is
        // still not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Depth-first through each fragment's child manager; the first match in that order wins.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    /** A photo of the user's own in one colour, as the picker answers it. */
    private static LocalPictureVideoResult photo(int width, int height, int color) throws Exception {
        // The name carries the width and the RGB part of the colour, so photos of different sizes
        // or colours do not overwrite each other. For example, a 300-wide Color.GREEN (0xFF00FF00)
        // becomes photo-300-65280.png.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo-" + width + "-" + (color & 0xffffff) + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalPictureVideoResult picked = new LocalPictureVideoResult();
        picked.uri = Uri.fromFile(file);
        picked.filePath = file.getPath();
        return picked;
    }

    /** The tool's card on the 探索 tab, tapped: the tool's screen opens. */
    private <T extends Activity> T card(ActivityController<MainActivity> main, AiFeatureTab kind, Class<T> tool) throws Exception {
        // Taps the 探索 tab at its index in the main tab list, then waits for the explore page to
        // exist.
        main.get().tabLayout.tabLayout.getTabAt(AiMainPageTabLayout.tabList.indexOf(AiFeatureTab.AI_EXPLORE)).view.performClick();
        await(() -> find(main.get().getSupportFragmentManager(), AiBoxExploreFragment.class) != null);
        AiBoxExploreFragment explore = find(main.get().getSupportFragmentManager(), AiBoxExploreFragment.class);
        for (int i = 0; i < explore.gridAdapter.data.size(); i++) {
            // Every grid card whose function id matches the kind is tapped.
            if (((AiBoxExploreEntity) explore.gridAdapter.data.get(i)).funcId == kind.id) child(explore.gridList, i).performClick();
        }
        T screen = open(main, tool);
        // A paying user: the test's own points, given after the user info that the start fetched.
        UserManage.getUserBean().userPoints = 500;
        return screen;
    }

    private <T extends Fragment> T mine(ActivityController<MainActivity> main, Class<T> page, int count) throws Exception {
        // Waits until the page is visible, holds exactly count rows, and every row counts as made.
        await(() -> minePage(main.get(), page) != null && rows(minePage(main.get(), page)).size() == count
                && rows(minePage(main.get(), page)).stream().allMatch(HistoryActivityTest::made));
        return minePage(main.get(), page);
    }

    private static List<?> rows(Fragment page) {
        if (page instanceof AiPicEnhanceHistoryFragment) return ((AiPicEnhanceHistoryFragment) page).adapter.data;
        if (page instanceof PelviNorHistoryFragment) return ((PelviNorHistoryFragment) page).adapter.data;
        if (page instanceof ElvoLiaHistoryFragment) return ((ElvoLiaHistoryFragment) page).adapter.data;
        // Any page not matched above is taken as an ImgVideoHistoryFragment.
        return ((ImgVideoHistoryFragment) page).adapter.data;
    }

    private static boolean made(Object row) {
        // Enhanced pictures report success directly; the other kinds count as made at task status
        // 100.
        if (row instanceof HistoryItem) return ((HistoryItem) row).getIsSuccess();
        if (row instanceof PelviNorHistoryEntity) return ((PelviNorHistoryEntity) row).taskStatus == 100;
        if (row instanceof ElvoLiaTaskEntity) return ((ElvoLiaTaskEntity) row).taskStatus == 100;
        return ((PelleTorHistoryEntity.ListDTO) row).taskStatus == 100;
    }

    /** The user's pause before tapping one of 我的's kinds, once 我的 has come back. */
    private static void kind(ActivityController<MainActivity> main, AiFeatureTab kind) throws Exception {
        ExploreHistoryFragment mine = find(main.get().getSupportFragmentManager(), ExploreHistoryFragment.class);
        // Waits for 我的 to come back, then lets 1 s of looper time pass so its own 500 ms reselect
        // has run before the tab is tapped.
        await(() -> mine.needReload);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mine.tabLayout.getTabAt(mine.indexOfTabId(kind.id)).view.performClick();
    }

    /** The delete in a screen's more menu, confirmed. */
    private static void delete(int menu) {
        PhotoToolsTestSupport.popupView(menu).performClick();
        // Draining the looper shows the confirmation popup, whose accept button is tapped next.
        shadowOf(Looper.getMainLooper()).idle();
        PhotoToolsTestSupport.popupView(R.id.tv_remind_correct).performClick();
    }

    /**
     * In one running MainActivity, two works of each kind made from their cards on 探索: the jump
     * after each lands on its kind in 我的, which shows it made; each kind's newest opens (an enhanced
     * or redrawn picture saved is the user's own photo made over) and is deleted from its screen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void worksMadeFromTheirCardsLandOnMineShowMadeOpenAndOneOfEachIsDeleted() throws Exception {
        try (AppServer server = new AppServer().start()) {
            System.setProperty("appserver.url", server.url());
            PhotoToolsTestSupport.newUser();
            // A new user with no PPT in making and no use counts, so no earlier work holds a new
            // one back.
            UserManage.getUserBean().making_ppt_taskId = null;
            UserManage.getUserBean().funcUseCountMap.clear();
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
            PhotoToolsTestSupport.online(main.get());
            // The jump reaches the running MainActivity through onNewIntent.
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.get().getPackageManager()
                    .getActivityInfo(new ComponentName(main.get(), MainActivity.class), 0).launchMode);
            // Round 1 uses green and round 2 red, so each kind's newest work is built from a red
            // photo, as the later pixel checks expect.
            int[] colors = {Color.GREEN, Color.RED};
            String[] topics = {"年度工作总结", "季度项目计划"};
            // After round n, each of the four kinds has n made works in 我的.
            for (int n = 1; n <= 2; n++) {
                int color = colors[n - 1];
                AiPicEnhanceFragment enhance = find(card(main, AiFeatureTab.AI_PIC_ENHANCE, AiPicEnhanceActivity.class)
                        .getSupportFragmentManager(), AiPicEnhanceFragment.class);
                enhance.uploadButton.performClick();
                // A 300 x 400 photo; the saved result checked later is 600 wide, twice this width.
                enhance.onMediaSelected(photo(300, 400, color), "");
                back(main, started(MainActivity.class));
                mine(main, AiPicEnhanceHistoryFragment.class, n);

                // An 800 x 600 photo; the smear screen opens from the tool's screen.
                card(main, AiFeatureTab.AI_PIC_MOSAIC, PelviNorActivity.class).onMediaSelected(photo(800, 600, color), "");
                AiPicSmearActivity smear = open(main, AiPicSmearActivity.class);
                // The stroke from picture point (100, 200) to (300, 200) is scaled into view
                // coordinates by the view's image scale.
                float scale = smear.smearView.imageScale;
                long t = SystemClock.uptimeMillis();
                smear.smearView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100 * scale, 200 * scale, 0));
                smear.smearView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300 * scale, 200 * scale, 0));
                smear.smearView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300 * scale, 200 * scale, 0));
                // Both the mask and the processed picture must be written before the redraw can
                // start.
                await(() -> !TextUtils.isEmpty(smear.maskPath) && !TextUtils.isEmpty(smear.processPath));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                smear.bornClickView.clickView.performClick();
                back(main, started(MainActivity.class));
                mine(main, PelviNorHistoryFragment.class, n);

                AiPowerPointFragment ppt = find(card(main, AiFeatureTab.AI_PPT_FILE, AiPowerPointActivity.class)
                        .getSupportFragmentManager(), AiPowerPointFragment.class);
                await(() -> !ppt.templateAdapter.data.isEmpty());
                ppt.binding.inputEditText.setText(topics[n - 1]);
                ppt.binding.makePptButton.performClick();
                AiPowerPointAnswerActivity answer = open(main, AiPowerPointAnswerActivity.class);
                await(() -> answer.adapter.data.size() > 1);
                // The first PPT, shown made on 我的, no longer holds the second back.
                answer.binding.tvMakePptBtn.performClick();
                back(main, started(MainActivity.class));
                mine(main, ElvoLiaHistoryFragment.class, n);
                // Once the first PPT is made, the in-making task id is emptied.
                assertEquals("", UserManage.getUserBean().making_ppt_taskId);

                PelleTorActivity video = card(main, AiFeatureTab.AI_IMG_VIDEO, PelleTorActivity.class);
                ImgVideoSingleFragment single = find(video.getSupportFragmentManager(), ImgVideoSingleFragment.class);
                LocalPictureVideoResult picked = photo(1600, 1200, color);
                // The options JSON asks for no crop; the 1600 x 1200 photo is replaced by a
                // smaller copy.
                single.onMediaSelected(picked, "{\"isCrop\":false,\"pelleTorTypeId\":1}");
                // The page saves a smaller copy on a worker and shows it when saved.
                await(() -> !picked.filePath.equals(single.filePath));
                single.binding.aiBoxPrinter.setText("小猫伸了个懒腰" + n);
                find(video.getSupportFragmentManager(), ImgVideoBFragment.class).binding.titleSecond.performClick();
                back(main, started(MainActivity.class));
                mine(main, ImgVideoHistoryFragment.class, n);
            }

            // The newest enhance: its picture saved is the red photo at twice its size; then deleted.
            kind(main, AiFeatureTab.AI_PIC_ENHANCE);
            // Row 0 is the newest enhance, from the red round.
            child(mine(main, AiPicEnhanceHistoryFragment.class, 2).recyclerView, 0).performLongClick();
            AiPicEnhancePicDetailActivity enhanced = open(main, AiPicEnhancePicDetailActivity.class);
            enhanced.saveLayout.performClick();
            File saved = new File(FileUtils.getAiboxFilesDir(enhanced, "download_resources"),
                    FileUtils.getFileNameFromUrl(enhanced.historyItem.resultImgUrl));
            await(() -> BitmapFactory.decodeFile(saved.getPath()) != null);
            Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
            assertEquals(600, picture.getWidth());
            // The point (300, 400) lies inside the 600 x 800 result and keeps the photo's red.
            assertEquals(Color.RED, picture.getPixel(300, 400));
            enhanced.moreButton.performClick();
            delete(com.privatro.libaipicenhance.R.id.tv_tool_delete);
            await(enhanced::isFinishing);
            // No jump: the screen closed by itself after the delete, so MainActivity simply comes
            // back.
            back(main, null);
            mine(main, AiPicEnhanceHistoryFragment.class, 1);

            // The newest redraw: the smeared stroke filled from the red photo around it; then deleted.
            kind(main, AiFeatureTab.AI_PIC_MOSAIC);
            // Taken before opening, for the first image URL whose cache file is read after saving.
            PelviNorHistoryEntity redraw = (PelviNorHistoryEntity) rows(mine(main, PelviNorHistoryFragment.class, 2)).get(0);
            child((RecyclerView) minePage(main.get(), PelviNorHistoryFragment.class).binding.view3, 0)
                    .findViewById(com.privatro.libaipicmosaic.R.id.container_success).performClick();
            PelviNorPlayActivity redrawn = open(main, PelviNorPlayActivity.class);
            child(redrawn.pictureList, 0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PhotoToolsTestSupport.popupView(com.privatro.libaipicmosaic.R.id.tv_pic_save).performClick();
            File kept = new File(TaskPoller.buildCachePath(redraw.imgInfos.get(0).imgUrl));
            await(() -> BitmapFactory.decodeFile(kept.getPath()) != null);
            picture = BitmapFactory.decodeFile(kept.getPath());
            assertEquals(800, picture.getWidth());
            // The point (200, 200) lies on the smeared stroke, yet it shows the surrounding red.
            assertEquals(Color.RED, picture.getPixel(200, 200));
            redrawn.moreButton.performClick();
            delete(com.privatro.libaipicmosaic.R.id.tv_tool_delete);
            await(redrawn::isFinishing);
            back(main, null);
            mine(main, PelviNorHistoryFragment.class, 1);

            // The newest PPT: its file is fetched; then deleted.
            kind(main, AiFeatureTab.AI_PPT_FILE);
            child(mine(main, ElvoLiaHistoryFragment.class, 2).listView, 0)
                    .findViewById(com.lorvozo.libaippt.R.id.l_view_manage).performClick();
            PowerPointImageDetailActivity deck = open(main, PowerPointImageDetailActivity.class);
            // Waits on download state 1; the file read next is <fileSavePath>/<taskId>.pptx.
            await(() -> deck.downloadState == 1);
            // The newest deck is round 2's topic, so its file text holds that topic.
            assertEquals("PK ppt 季度项目计划", new String(Files.readAllBytes(
                    new File(deck.fileSavePath, deck.taskId + ".pptx").toPath()), StandardCharsets.UTF_8));
            deck.binding.imgMoreMenu.performClick();
            // The delete item and then its confirmation; the looper is drained before each so that
            // item's popup is the latest one shown.
            for (int id : new int[]{com.lorvozo.libaippt.R.id.tv_delete, R.id.tv_remind_correct}) {
                shadowOf(Looper.getMainLooper()).idle();
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
            }
            await(deck::isFinishing);
            back(main, null);
            mine(main, ElvoLiaHistoryFragment.class, 1);

            // The newest video plays; then deleted.
            kind(main, AiFeatureTab.AI_IMG_VIDEO);
            child(mine(main, ImgVideoHistoryFragment.class, 2).recyclerView, 0)
                    .findViewById(com.privatro.libimgvideo.R.id.container_success).performClick();
            PelleTorPlayActivity play = open(main, PelleTorPlayActivity.class);
            await(() -> shadowOf(play.videoView).getVideoPath() != null);
            // The played file must be larger than the app's minimum video size.
            assertTrue(new File(shadowOf(play.videoView).getVideoPath()).length() > UserManage.videoMinSize);
            play.toolMoreButton.performClick();
            delete(com.privatro.libimgvideo.R.id.tv_tool_delete);
            await(play::isFinishing);
            back(main, null);
            mine(main, ImgVideoHistoryFragment.class, 1);
        } finally {
            System.clearProperty("appserver.url");
        }
    }
}
