package com.privatro.metasearchaichat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.privatro.baselib.entities.ChatCatalogueEntity;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.R;

import app.app.AppInitializer;
import app.chatrecord.ChatRecordDao;
import app.chatrecord.DatabaseManager;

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
}
