package com.privatro.metasearchaichat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.entities.AiToolsDirEntity;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.manage.StateManager;
import com.privatro.metasearchaichat.ui.fragments.AiToolsCatalogueFragment;
import com.privatro.metasearchaichat.ui.fragments.DeepAiToolsCatalogueFragment;
import com.privatro.metasearchaichat.ui.fragments.AiToolsDirFragment;
import com.privatro.metasearchaichat.ui.fragments.ChatListFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.aitool.model.AiFeatureTab;
import appserver.AppServer;

/** The assistant's tools list and its choice of model. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AssistantTestApp.WebPage.class)
public class AssistantToolsTest {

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
    public void start() {
        AssistantTestApp.start();
    }

    @Test
    public void toolsTabListsTheServersToolsAndOpensOne() throws Exception {
        AiAssistantActivity activity = Robolectric.buildActivity(AiAssistantActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.seekBarView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.selectedTab);
        AiToolsCatalogueFragment tools = (AiToolsCatalogueFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AiToolsCatalogueFragment.class.getName());
        AssistantTestApp.await(() -> tools.adapter.data.size() == 2);

        AiToolsDirEntity office = tools.adapter.data.get(0);
        assertEquals("职场办公", office.getParentTag());
        assertEquals(3, office.getChildDir().size());
        RecyclerView kinds = tools.binding.recyclerView;
        assertEquals("职场办公", ((TextView) kinds.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        RecyclerView officeTools = kinds.getChildAt(0).findViewById(R.id.rv_child);
        // A tool of the kind is opened as a scene chat of its own.
        officeTools.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatToolsActivity.class.getName(), next.getComponent().getClassName());
        AiToolsDirEntity.ChildDirBean scene = (AiToolsDirEntity.ChildDirBean) next.getSerializableExtra("catalogue");
        assertEquals("101", scene.getSceneKey());
        assertEquals("工作总结", scene.getTag());
    }

    /**
     * From the main screen's tools tab: 自媒体 → 种草笔记 opens its scene chat. A user whose free
     * answers are used goes to the VIP page; with points each request is audited, sent and typed
     * into its own row; the chat is kept on leaving, reopens from its history and answers again.
     */
    @Test
    public void toolChatFromTheMainScreenAnswers() throws Exception {
        ChatToolsActivity chat = openToolChat(0);
        int sent = server.hits("/papp/ai_box/send_msg");
        int audits = server.hits("/papp/v2/record/audit_log");
        UserManage.recordFuncUse(AiFeatureTab.AI_TOOL.id);
        UserManage.recordFuncUse(AiFeatureTab.AI_TOOL.id);
        shadowOf(chat).clearNextStartedActivities();
        ask(chat, "帮我写一篇机械键盘种草笔记");
        assertEquals(VipPayActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertEquals(audits, server.hits("/papp/v2/record/audit_log"));

        UserManage.getUserBean().userPoints = 100;
        ask(chat, "帮我写一篇机械键盘种草笔记");
        AssistantTestApp.await(() -> answered(chat, 1));
        ask(chat, "写一篇关于空气炸锅的种草笔记");
        AssistantTestApp.await(() -> answered(chat, 2));
        assertTrue(answer(chat, 0), answer(chat, 0).contains("「帮我写一篇机械键盘种草笔记」的回答"));
        assertTrue(answer(chat, 1), answer(chat, 1).contains("「写一篇关于空气炸锅的种草笔记」的回答"));
        assertEquals("201", ((ChatDialogueEntity) chat.getTalkFragment().chatList.get(0)).getChatScenekey());
        assertEquals(audits + 2, server.hits("/papp/v2/record/audit_log"));
        assertEquals(sent + 2, server.hits("/papp/ai_box/send_msg"));

        chat.binding.titleBar.backButton.performClick();
        ChatToolsActivity again = Robolectric.buildActivity(ChatToolsActivity.class, chat.getIntent()).setup().get();
        shadowOf(again).clearNextStartedActivities();
        again.binding.titleBar.rightButton1.performClick();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        history.binding.historyList.measure(0, 0);
        history.binding.historyList.layout(0, 0, 1080, 1920);
        history.binding.historyList.getLayoutManager().findViewByPosition(0).performClick();
        ChatToolsActivity reopened = Robolectric.buildActivity(ChatToolsActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        AssistantTestApp.await(() -> reopened.getTalkFragment() != null && reopened.getTalkFragment().chatList.size() == 2);
        ask(reopened, "种草笔记的标题怎么写");
        AssistantTestApp.await(() -> answered(reopened, 3));
        ask(reopened, "空气炸锅那篇再短一些");
        AssistantTestApp.await(() -> answered(reopened, 4));
        // Each row shows its own answer, the earlier ones kept.
        String[] asked = {"帮我写一篇机械键盘种草笔记", "写一篇关于空气炸锅的种草笔记", "种草笔记的标题怎么写", "空气炸锅那篇再短一些"};
        for (int row = 0; row < 4; row++) {
            assertTrue(answer(reopened, row), answer(reopened, row).contains("「" + asked[row] + "」的回答"));
        }
    }

    /** Types the request after a while (no double tap) and sends it. */
    private static void ask(ChatToolsActivity chat, String request) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        chat.binding.inputEdit.setText(request);
        chat.binding.sendButton.performClick();
    }

    /** The chat has its rows, the last one's answer typed out and stored. */
    private static boolean answered(ChatToolsActivity chat, int rows) {
        ChatListFragment talk = chat.getTalkFragment();
        return talk.chatList.size() == rows && !talk.isLoading() && !answer(chat, rows - 1).isEmpty();
    }

    /** The main screen's tools tab, 自媒体, the tool at position: its chat tab. */
    private static ChatToolsActivity openToolChat(int position) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AssistantTestApp.await(() -> find(main.getSupportFragmentManager(), AiChatAssistantFragment.class) != null);
        ((AiChatAssistantFragment) find(main.getSupportFragmentManager(), AiChatAssistantFragment.class)).binding.toolsTab.performClick();
        AssistantTestApp.await(() -> find(main.getSupportFragmentManager(), AiToolsDirFragment.class) != null);
        DeepAiToolsCatalogueFragment kinds = (DeepAiToolsCatalogueFragment) find(main.getSupportFragmentManager(), DeepAiToolsCatalogueFragment.class);
        kinds.tabLayout.getTabAt(1).select();
        AssistantTestApp.await(() -> {
            RecyclerView list = ((AiToolsDirFragment) kinds.pagerAdapter.fragments.get(1)).recyclerView;
            return list != null && list.findViewHolderForAdapterPosition(position) != null;
        });
        RecyclerView tools = ((AiToolsDirFragment) kinds.pagerAdapter.fragments.get(1)).recyclerView;
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        ChatToolsActivity chat = Robolectric.buildActivity(ChatToolsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        chat.binding.chatTab.performClick();
        // A new tool chat asks the server for the questions it suggests.
        AssistantTestApp.await(() -> chat.getTalkFragment() != null
                && ((TextView) chat.getTalkFragment().binding.panelTwo).getText().length() > 0);
        return chat;
    }

    /** A new tool chat suggests questions of its tool; a refresh brings the next set; a tapped one is asked. */
    @Test
    public void toolChatSuggestionIsRefreshedAndAsked() throws Exception {
        ChatToolsActivity chat = openToolChat(1);
        ChatListFragment talk = chat.getTalkFragment();
        TextView second = (TextView) talk.binding.panelTwo;
        assertEquals("打卡文案的第1种写法", second.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        talk.binding.imageView.performClick();
        AssistantTestApp.await(() -> second.getText().toString().contains("第2种"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        talk.binding.panelOne.performClick();
        AssistantTestApp.await(() -> answer(chat, 0).contains("已收到。"));
        assertTrue(answer(chat, 0), answer(chat, 0).contains("「写打卡文案要注意什么」的回答"));
    }

    /** A tool chat left for its template tab and shown again keeps one spacing between its rows. */
    @Test
    public void toolChatShownAgainKeepsItsRowSpacing() throws Exception {
        ChatToolsActivity chat = openToolChat(1);
        ChatListFragment talk = chat.getTalkFragment();
        chat.binding.templateTab.performClick();
        chat.binding.chatTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Shown again, the chat asks for its suggestions anew.
        AssistantTestApp.await(() -> ((TextView) talk.binding.panelTwo).getText().length() > 0);
        assertEquals(1, ((RecyclerView) talk.binding.recyclerList).getItemDecorationCount());
    }

    /** Text of a tool chat's answer is selected: the selection's action mode starts. */
    @Test
    public void answerTextIsSelected() throws Exception {
        ChatToolsActivity chat = openToolChat(1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        chat.getTalkFragment().binding.panelOne.performClick();
        AssistantTestApp.await(() -> answer(chat, 0).contains("已收到。"));
        WebView view = ((RecyclerView) chat.getTalkFragment().binding.recyclerList).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_chat_answer_dialogue);
        // As the web view starts it when a word is long-pressed.
        view.startActionMode(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) { return true; }
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return false; }
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return false; }
            public void onDestroyActionMode(ActionMode mode) {}
        }, ActionMode.TYPE_FLOATING);
        assertFalse(chat.isFinishing());
    }

    /**
     * What the row's answer view, measured to a width, shows: the last text typed into its page
     * (Robolectric's web view keeps no frame of its own, so it is read by its measure).
     */
    private static String answer(ChatToolsActivity chat, int row) {
        RecyclerView.ViewHolder holder = ((RecyclerView) chat.getTalkFragment().binding.recyclerList).findViewHolderForAdapterPosition(row);
        WebView view = holder == null ? null : holder.itemView.findViewById(R.id.tv_chat_answer_dialogue);
        String shown = view == null || view.getMeasuredWidth() == 0 ? null : shadowOf(view).getLastEvaluatedJavascript();
        return shown == null ? "" : shown;
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void pickedModelIsKeptForTheAssistant() {
        AiModelChoiceActivity activity = Robolectric.buildActivity(AiModelChoiceActivity.class).setup().get();
        assertTrue(((RadioButton) activity.binding.button).isChecked());
        ((RadioButton) activity.binding.address).performClick();
        assertFalse(activity.isFinishing());
        // The choice is saved with the user, so it is read back after a new start.
        UserManage.userBean = null;
        assertEquals(2, UserManage.getUserBean().targetModelType);
        assertEquals(0, UserManage.getUserBean().currentModelType);
    }

    @Test
    public void modelIsNotChangedWhileAnAnswerIsWritten() {
        AiModelChoiceActivity activity = Robolectric.buildActivity(AiModelChoiceActivity.class).setup().get();
        // An answer is being written, as the chat marks while it streams.
        StateManager.getInstance().flag = true;
        ((RadioButton) activity.binding.titleText).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, UserManage.getUserBean().targetModelType);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("KEY_PAGE_TO", 0));
    }
}
