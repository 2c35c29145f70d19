package com.privatro.metasearchaichat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import com.privatro.baselib.entities.ChatCatalogueEntity;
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
import app.app.AppInitializer;
import app.chatrecord.ChatRecordDao;
import app.chatrecord.DatabaseManager;
import appserver.AppServer;

/** The chat history: one row a chat of the chosen category, open one, delete one or all. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private ChatRecordDao dao;

    @Before
    public void saveChats() {
        // IApplication sets up AppInitializer once a process; each test's application is a new one.
        AppInitializer.application = RuntimeEnvironment.getApplication();
        AppInitializer.application.registerActivityLifecycleCallbacks(AppInitializer.instance.lifecycleCallbacks);
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
        // The user as a new start reads it: another test's user (a picked model) stays in the static.
        UserManage.userBean = null;
        SQLiteDatabase db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).safeGetDatabase();
        // A user with just these chats (the database manager is kept across tests).
        db.execSQL("delete from aichatrecord");
        dao = new ChatRecordDao(db);
        dao.saveRecord(dialogue(2, 7, "你好", 1000));
        dao.saveRecord(dialogue(2, 7, "写一首诗", 1002));
        dao.saveRecord(dialogue(2, 8, "讲个故事", 1001));
        dao.saveRecord(dialogue(1, 9, "润色这段话", 1003));
    }

    private static ChatDialogueEntity dialogue(int category, long chatId, String question, long timestamp) {
        return new ChatDialogueEntity(0, category, chatId, "写作", "write", "", "", question, "回答" + timestamp,
                timestamp, "ctx-" + chatId, 0, 0);
    }

    private static HistoryActivity open(int category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("category", category);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(HistoryActivity activity, int position) {
        activity.binding.historyList.measure(0, 0);
        activity.binding.historyList.layout(0, 0, 1080, 1920);
        return activity.binding.historyList.getLayoutManager().findViewByPosition(position);
    }

    private static void confirm() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.right_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachChatIsOneRowNewestFirstAndATapReopensIt() {
        HistoryActivity activity = open(2);
        assertEquals(2, activity.adapter.data.size());
        ChatDialogueEntity newest = (ChatDialogueEntity) activity.adapter.data.get(0);
        assertEquals(7, newest.getChatId());
        assertEquals("你好", newest.getQuestion());

        row(activity, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, ((ChatCatalogueEntity) next.getSerializableExtra("catalogue")).getChatId());
    }

    @Test
    public void oneChatIsDeletedFromItsRowTip() {
        HistoryActivity activity = open(2);
        row(activity, 0).performLongClick();
        row(activity, 0).findViewById(R.id.tv_tip).performClick();
        confirm();
        assertTrue(dao.queryByChatId(7L).isEmpty());
        assertEquals(1, activity.adapter.data.size());
        assertEquals(8, ((ChatDialogueEntity) activity.adapter.data.get(0)).getChatId());
    }

    @Test
    public void clearingEmptiesOnlyTheShownCategory() {
        HistoryActivity activity = open(2);
        activity.binding.clearButton.performClick();
        confirm();
        assertEquals(0, activity.adapter.data.size());
        assertEquals(View.VISIBLE, activity.binding.emptyText.getVisibility());

        activity.binding.categoryOneText.performClick();
        assertEquals(1, activity.adapter.data.size());
        assertEquals(9, ((ChatDialogueEntity) activity.adapter.data.get(0)).getChatId());
    }

    private static String post(AppServer server, String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("result").getString("taskId");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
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
        return ((TextView) tabs.getTabAt(position).getCustomView().findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabListsTheWorksByKindAndAMadeOneOpens() throws Exception {
        try (AppServer server = new AppServer().start()) {
            System.setProperty("appserver.url", server.url());
            DramaTrailerState.reset();
            // Two works: a PPT and a short drama, each being made.
            String ppt = post(server, "/papp/ai_ppt/report", "idea=" + URLEncoder.encode("量子计算入门", "UTF-8"));
            post(server, "/papp/ai_ppt/start_task", "taskId=" + ppt);
            String drama = post(server, "/papp/short_video/start_task",
                    "videoStyle=1&script=" + URLEncoder.encode("林夏：雨停了。\n周野：走吧。", "UTF-8"));
            post(server, "/papp/short_video/commit_characters", "characterIds=101&taskId=" + drama);

            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
            main.onNewIntent(new Intent().putExtra("KEY_PAGE_TO", 1).putExtra("KEY_PAGE_TO_TAB", 10));
            await(() -> minePage(main, ElvoLiaHistoryFragment.class) != null
                    && minePage(main, ElvoLiaHistoryFragment.class).adapter.data.size() == 1);
            TabLayout tabs = ((ExploreHistoryFragment) minePage(main, ElvoLiaHistoryFragment.class).getParentFragment()).tabLayout;
            // A tab for each kind of work, with the count of the user's works of that kind.
            assertEquals(11, tabs.getTabCount());
            assertEquals("一键PPT", tabText(tabs, 4, R.id.tv_title));
            assertEquals("(1)", tabText(tabs, 4, R.id.tv_count));
            assertEquals("AI短剧", tabText(tabs, 10, R.id.tv_title));
            assertEquals("(1)", tabText(tabs, 10, R.id.tv_count));
            assertEquals(View.GONE, tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_count).getVisibility());

            // The drama tab lists the drama; made, it opens in the player.
            tabs.getTabAt(10).select();
            await(() -> minePage(main, AiShortDramaHistoryFragment.class) != null
                    && minePage(main, AiShortDramaHistoryFragment.class).adapter.data.size() == 1
                    && ((AiHistoryItemEntity) minePage(main, AiShortDramaHistoryFragment.class).adapter.data.get(0)).taskStatus == 100);
            AiShortDramaHistoryFragment page = minePage(main, AiShortDramaHistoryFragment.class);
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) page.binding.contentView;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.getChildAt(0).findViewById(com.privatro.libaihistory.R.id.container_success).performClick();
            Intent play = shadowOf(main).getNextStartedActivity();
            assertEquals(AiHistoryPlayActivity.class.getName(), play.getComponent().getClassName());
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
            list.getChildAt(0).findViewById(R.id.img_history_more).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PhotoToolsTestSupport.popupView(R.id.text_tools).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            int lists = server.hits("/papp/promo_video/history_list");
            PhotoToolsTestSupport.popupView(R.id.tv_remind_correct).performClick();
            // The list comes again without the deleted one; the one being made stays on the server.
            await(() -> server.hits("/papp/promo_video/history_list") > lists && page.adapter.data.stream()
                    .noneMatch(video -> made.equals(((VideoDetailEntity) video).taskId)));
            assertEquals(1, server.hits("/papp/promo_video/batch_del"));
            String left = new String(new URL(server.url() + "/papp/promo_video/history_list").openStream().readAllBytes(),
                    StandardCharsets.UTF_8);
            assertTrue(left.contains(making) && !left.contains(made));
        } finally {
            System.clearProperty("appserver.url");
        }
    }
}
