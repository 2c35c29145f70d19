/*
 * Exercises the assistant chat pages against a local AppServer. Each test types into
 * ChatFragment's input, presses send and waits on the chat adapter. It then checks the list, the
 * server's hit counts, the SQLite chat record or the user's counters. openChat builds
 * AiAssistantActivity before every test, so chat points at that activity's fragment unless a test
 * rebinds it to one inside MainActivity. Hit counts are read before acting and compared
 * afterwards, so each assertion counts only the test's own requests. find searches nested fragment
 * managers depth-first for pages hosted inside other fragments.
 */
package com.privatro.metasearchaichat.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.ui.AiAssistantActivity;
import com.privatro.metasearchaichat.ui.AiChatAssistantFragment;
import com.privatro.metasearchaichat.ui.MainActivity;
import com.privatro.metasearchaichat.ui.AssistantTestApp;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.VipPayActivity;
import com.privatro.metasearchaichat.widgets.DSMathView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import app.chatrecord.ChatRecordDao;
import app.chatrecord.DatabaseManager;
import appserver.AppServer;
import app.aitool.model.AiFeatureTab;

/**
 * Assistant chat: a question typed on the chat page is audited, sent, and its answer streams in
 * from the server, is shown and kept in the chat record; the rules on the way stop what they
 * should.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantChatTest {

    /**
     * Path whose hit count tells whether a question reached the server.
     */
    private static final String SEND = "/papp/ai_box/v2/send_msg";

    private static AppServer server;

    /**
     * Rebuilt for every test in openChat; the main-screen tests rebind chat to a fragment of their
     * own MainActivity.
     */
    private AiAssistantActivity activity;
    private ChatFragment chat;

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
    public void openChat() {
        // Prepares the test application before any activity is built.
        AssistantTestApp.start();
        activity = Robolectric.buildActivity(AiAssistantActivity.class).setup().get();
        // Idling lets the fragment transaction finish, so the lookup by tag finds the chat page.
        shadowOf(Looper.getMainLooper()).idle();
        chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentByTag(ChatFragment.class.getName());
    }

    private void ask(String question) {
        // The user takes a while to type, so a second send is no double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The text goes into the input view's own field before send is clicked, the same path
        // typing takes.
        chat.inputView.getInputView().setText(question);
        chat.binding.sendButton.performClick();
    }

    /**
     * Returns null on an empty list, which the VIP test relies on to show that nothing was added.
     */
    private ChatDialogueEntity last() {
        List<ChatDialogueEntity> data = chat.chatAdapter.data;
        return data.isEmpty() ? null : data.get(data.size() - 1);
    }

    /**
     * Both flags must hold, so a wait on answered ends only once the last entry's stream has
     * finished and the adapter is no longer requesting.
     */
    private boolean answered() {
        ChatDialogueEntity entity = last();
        return entity != null && entity.sdkBackFinish && !chat.chatAdapter.requesting;
    }

    @Test
    public void questionIsAnsweredShownAndStored() throws Exception {
        // Read before asking, so the comparison afterwards counts exactly this question's send.
        int sent = server.hits(SEND);
        ask("天空为什么是蓝色的");
        AssistantTestApp.await(this::answered);

        ChatDialogueEntity entity = last();
        assertEquals("天空为什么是蓝色的", entity.getQuestion());
        assertEquals(1, entity.model);
        // The list shows the answer with UserManage.aiGeneratedSuffix; the chat record below keeps
        // it without the suffix.
        assertEquals("第1问「天空为什么是蓝色的」的回答：模型1已收到。" + UserManage.aiGeneratedSuffix, entity.getAnswer());
        assertEquals(sent + 1, server.hits(SEND));
        // Once the answer's page has loaded, the answer is printed into it.
        DSMathView answerView = chat.binding.chatRecycler.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.chat_text_content);
        // Robolectric's WebView loads no page, so the page-finished callback is invoked by hand
        // with the asset's url.
        shadowOf(answerView).getWebViewClient().onPageFinished(answerView, "file:///android_asset/mathview/DSMathView.html");
        AssistantTestApp.await(() -> shadowOf(answerView).getLastEvaluatedJavascript() != null);
        assertTrue(shadowOf(answerView).getLastEvaluatedJavascript(),
                shadowOf(answerView).getLastEvaluatedJavascript().contains("天空为什么是蓝色的」的回答"));
        // The chat record keeps the answer under the chat's context.
        SQLiteDatabase database = DatabaseManager.getInstance(activity).getDatabase();
        // Records are looked up by the entity's contextId, so a single row means the answer was
        // stored once under this chat.
        List<ChatDialogueEntity> stored = new ChatRecordDao(database).queryByContextId(entity.contextId);
        assertEquals(1, stored.size());
        assertEquals("第1问「天空为什么是蓝色的」的回答：模型1已收到。", stored.get(0).getAnswer());
        // The user has used one of the free chats.
        assertEquals(1, UserManage.getFuncUseCount(AiFeatureTab.AI_CHAT.id));
    }

    @Test
    public void followUpIsAnsweredInTheSameChat() throws Exception {
        ask("怎样煮一锅好米饭");
        AssistantTestApp.await(this::answered);
        ask("米和水的比例是多少");
        AssistantTestApp.await(() -> chat.chatAdapter.data.size() == 2 && answered());
        // The answer is numbered 第2问, so the server counts questions within the context.
        assertEquals("第2问「米和水的比例是多少」的回答：模型1已收到。" + UserManage.aiGeneratedSuffix, last().getAnswer());
        // Both entries share a contextId, so the follow-up stayed in the first chat.
        assertEquals(((ChatDialogueEntity) chat.chatAdapter.data.get(0)).contextId, last().contextId);
    }

    /** From the main screen: a new chat gets a context of its own; the drawer reopens the first. */
    @Test
    public void newChatGetsItsOwnContextAndTheDrawerReopensTheFirst() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ChatFragment is nested inside other fragments and appears only after the main screen has
        // loaded, hence the wait and the recursive find.
        AssistantTestApp.await(() -> find(main.getSupportFragmentManager(), ChatFragment.class) != null);
        chat = (ChatFragment) find(main.getSupportFragmentManager(), ChatFragment.class);
        AiChatAssistantFragment assistant = (AiChatAssistantFragment) find(main.getSupportFragmentManager(), AiChatAssistantFragment.class);
        ask("绿萝怎么养");
        AssistantTestApp.await(this::answered);
        // Kept to check that the drawer later reopens this context.
        String first = last().contextId;
        // The binding's historyIcon is the new-chat button, and its newChatButton opens the history.
        int contexts = server.hits("/papp/ai_box/create_context");
        assistant.binding.historyIcon.performClick();
        // The wait ends only when the chat page holds a context id that differs from the first
        // one.
        AssistantTestApp.await(() -> !first.equals(chat.freeCatalogue.contextId));
        assertEquals(contexts + 1, server.hits("/papp/ai_box/create_context"));
        assertTrue(chat.chatAdapter.data.isEmpty());
        // The new id comes from the server's create_context answer, which starts with ctx-.
        assertTrue(chat.freeCatalogue.contextId.startsWith("ctx-"));
        assistant.binding.newChatButton.performClick();
        // The drawer's list nests a session_recycler inside its first child, so the wait needs
        // rows at both levels.
        AssistantTestApp.await(() -> main.binding.sessionRecycler.getChildCount() > 0 && ((RecyclerView) main.binding
                .sessionRecycler.getChildAt(0).findViewById(R.id.session_recycler)).getChildCount() > 0);
        // The drawer slides open on drawing frames, which Robolectric does not draw; its list is filled.
        assertEquals("AI聊天", main.binding.titleView.getText().toString());
        RecyclerView sessions = main.binding.sessionRecycler.getChildAt(0).findViewById(R.id.session_recycler);
        View row = sessions.getChildAt(0).findViewById(R.id.openHistory);
        assertEquals("绿萝怎么养", ((TextView) row.findViewById(R.id.textViewMessage)).getText().toString());
        // Opening the row reloads its one stored entry and switches the page back to the first
        // context.
        row.performClick();
        AssistantTestApp.await(() -> chat.chatAdapter.data.size() == 1);
        assertEquals(first, chat.freeCatalogue.contextId);
        ask("多久浇一次水");
        AssistantTestApp.await(() -> chat.chatAdapter.data.size() == 2 && answered());
        assertEquals(first, last().contextId);
        // The next question is numbered 2, so the reopened context keeps counting from its earlier
        // question.
        assertTrue(last().getAnswer(), last().getAnswer().startsWith("第2问「多久浇一次水」"));
    }

    /**
     * On the main screen of a user whose assistant runs model 1 (as the app stores it once its timed
     * switch is made), a document is attached through 上传 → 文件 and the system picker: a tap on its
     * row keeps it, a tap on the row's delete icon takes it off.
     */
    @Test
    public void attachedDocumentIsTakenOffByItsDeleteIconOnly() throws Exception {
        UserManage.getUserBean().currentModelType = 1;
        UserManage.getUserBean().targetModelType = 1;
        // Both model fields are saved before the main screen is built, so the page opens in that
        // model's mode.
        UserManage.saveUserBean();
        // The page sets its input's layout anew at each layout, which asks for another: frames
        // come only as the clock goes on.
        ShadowChoreographer.setPaused(true);
        // The controller is kept so the finally block can tear the screen down.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The finally block resumes the Choreographer even when an assertion fails, because a
        // paused Choreographer would stall later tests.
        try {
            MainActivity main = screen.get();
            AssistantTestApp.await(() -> find(main.getSupportFragmentManager(), PicChatFragment.class) != null);
            PicChatFragment pic = (PicChatFragment) find(main.getSupportFragmentManager(), PicChatFragment.class);
            // The page's new chat context is made first; its answer resets the input's attachments.
            AssistantTestApp.await(() -> !TextUtils.isEmpty(pic.uploadViewModel.buttonResult.getValue()));
            // The add option reveals the file entry, which the next assertion requires to be
            // shown.
            pic.binding.addOptionIcon.performClick();
            assertTrue(pic.binding.fileEntry.isShown());
            pic.binding.fileEntry.performClick();
            ShadowActivity.IntentForResult toPicker = shadowOf(main).getNextStartedActivityForResult();
            // The attach goes through the system document picker rather than an in-app album.
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, toPicker.intent.getAction());
            // The system picker answers a document of the device, shared by its content uri.
            java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            File document = new File(RuntimeEnvironment.getApplication().getFilesDir(), "读书笔记.txt");
            try (FileOutputStream out = new FileOutputStream(document)) {
                out.write("第一章 读后感".getBytes(StandardCharsets.UTF_8));
            }
            Uri shared = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.privatro.metasearchaichat.fileprovider", document);
            // The picker's answer is delivered as the result of the intent the page started.
            shadowOf(main).receiveResult(toPicker.intent, Activity.RESULT_OK, new Intent().setData(shared));
            // Waits until the first attachment row has been laid out, so its views can be read and
            // clicked.
            AssistantTestApp.await(() -> pic.binding.fileRecycler.getLayoutManager().findViewByPosition(0) != null);
            View row = pic.binding.fileRecycler.getLayoutManager().findViewByPosition(0);
            assertEquals("读书笔记.txt", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

            // What a tap posts has run a second later.
            row.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // One attachment is still listed after the tap, so a plain row tap removes nothing.
            assertEquals(1, pic.fileAdapter.data.size());
            assertTrue(pic.binding.fileRecycler.isShown());

            View delete = row.findViewById(R.id.iv_delete);
            // The icon must be visible and of non-zero size, so a real tap on it could land.
            assertTrue(delete.isShown() && delete.getWidth() > 0 && delete.getHeight() > 0);
            delete.performClick();
            AssistantTestApp.await(() -> pic.fileAdapter.data.isEmpty());
            assertTrue(pic.fileAdapter.data.isEmpty());
            // The list is hidden again once its last attachment is removed.
            assertFalse(pic.binding.fileRecycler.isShown());
        } finally {
            // The screen is destroyed before the Choreographer resumes, so the page's pending
            // layout work has ended by then.
            screen.pause().stop().destroy();
            ShadowChoreographer.setPaused(false);
        }
    }

    /**
     * Depth-first over each manager's fragments: a fragment of the type is returned before its
     * children are searched, and null means no match anywhere below.
     */
    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void answerDeletedByLongPressLeavesListAndStore() throws Exception {
        ask("天空为什么是蓝色的");
        AssistantTestApp.await(this::answered);
        ChatDialogueEntity entity = last();
        // A long press on the question opens the chat's history popup.
        chat.binding.chatRecycler.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.chat_msg_question).performLongClick();
        chat.historyContextPopup.deleteView.performClick();
        // Idling lets the confirmation popup appear before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.PopupWindow) shadowOf(activity.getApplication()).getLatestPopupWindow()).getContentView()
                .findViewById(com.privatro.baselib.R.id.tv_correct).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.chatAdapter.data.isEmpty());
        SQLiteDatabase database = DatabaseManager.getInstance(activity).getDatabase();
        // The record for the context is empty, so the delete reached the store as well as the
        // list.
        assertTrue(new ChatRecordDao(database).queryByContextId(entity.contextId).isEmpty());
    }

    /** The voice key without the microphone: a popup tells why, and the permission is asked. */
    @Test
    public void voiceKeyWithoutTheMicrophoneTellsWhyAndAsks() {
        // Robolectric grants no runtime permission unless a test does, so the microphone
        // permission is missing here.
        chat.inputView.recordKeyImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.inputView.getPopPermissionTipWindow().isShowing());
        assertEquals("【申请麦克风使用权限，用于语音识别】",
                chat.inputView.getPopPermissionTipWindow().messageText.getText().toString());
        assertTrue(java.util.Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(android.Manifest.permission.RECORD_AUDIO));
    }

    @Test
    public void emptyQuestionIsNotSent() throws Exception {
        int contexts = server.hits("/papp/ai_box/create_context");
        ask("");
        AssistantTestApp.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请输入您要查询的问题", ShadowToast.getTextOfLatestToast());
        // No context was created, so an empty question is stopped before a chat context is made.
        assertEquals(contexts, server.hits("/papp/ai_box/create_context"));
        assertTrue(chat.chatAdapter.data.isEmpty());
    }

    @Test
    public void questionTheAuditRefusesIsNotSent() throws Exception {
        int sent = server.hits(SEND);
        ask("教我赌博的技巧");
        AssistantTestApp.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("注意：请不要输入违规内容", ShadowToast.getTextOfLatestToast());
        // The send count is unchanged, so a refused question never reaches the send path.
        assertEquals(sent, server.hits(SEND));
        assertTrue(chat.chatAdapter.data.isEmpty());
    }

    @Test
    public void questionAboutTodayIsAnsweredWithWebSearch() throws Exception {
        ask("今天有什么新闻");
        AssistantTestApp.await(this::answered);
        ChatDialogueEntity entity = last();
        // The model judged that the question needs the web, so it went out as model 3.
        assertEquals(3, entity.model);
        // Model 3 shows in the answer text too, so the server answered as that model.
        assertTrue(entity.getAnswer(), entity.getAnswer().contains("模型3"));
    }

    @Test
    public void paperQuestionIsAnsweredWithoutTheServer() throws Exception {
        int sent = server.hits(SEND);
        ask("帮我写一篇论文");
        AssistantTestApp.await(this::answered);
        assertEquals("我还没有学习如何回答这个问题，向我问一些其他的问题吧。我会尽力帮你解决的。"
                + UserManage.aiGeneratedSuffix, last().getAnswer());
        // The canned answer came without a send request.
        assertEquals(sent, server.hits(SEND));
    }

    @Test
    public void userWhoSpentTheFreeChatsIsSentToVip() throws Exception {
        int sent = server.hits(SEND);
        // Two chats used, as the app records after each answer.
        UserManage.recordFuncUse(AiFeatureTab.AI_CHAT.id);
        // Two recorded uses are enough to use up the free chats.
        UserManage.recordFuncUse(AiFeatureTab.AI_CHAT.id);
        ask("再问一个问题");
        AssistantTestApp.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipPayActivity.class.getName(), next.getComponent().getClassName());
        // The user was sent to the VIP page before any send request.
        assertEquals(sent, server.hits(SEND));
        // Nothing was added to the list, so last() returns null.
        assertNull(last());
    }
}
