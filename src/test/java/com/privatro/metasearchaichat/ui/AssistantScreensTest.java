/*
 * Robolectric tests that open each assistant chat screen with the extras its callers pass and
 * check it stays open with content shown. One local AppServer is started for the whole class, and
 * its URL is published under the appserver.url system property before any test runs. Before each
 * test, AssistantTestApp.start resets the app's statics, agrees to the protocol and puts the phone
 * online. Most tests go through open, while the chat test builds ChatActivity itself because that
 * screen is expected to finish and forward its extras.
 */
package com.privatro.metasearchaichat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.privatro.baselib.entities.AiToolsDirEntity;
import com.privatro.baselib.entities.ChatCatalogueEntity;
import com.privatro.baselib.entities.ChatToolsSceneModeEntity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import types.MusicSourceType;

/** Each screen of the assistant chat opens with the extras its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class AssistantScreensTest {

    /**
     * Shared by every test in the class, started once before them and closed once after them.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer().start();
        System.setProperty("appserver.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server closes, so no later class reads this server's
        // address.
        System.clearProperty("appserver.url");
        server.close();
    }

    @Before
    public void agree() {
        AssistantTestApp.start();
    }

    /**
     * Sets the target class on the caller's intent, so that intent is changed, then takes the
     * activity through setup and runs the main looper. The two asserts fail the test if the screen
     * finished itself or inflated no view under the content frame.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs the work posted during setup, so a screen that finishes or fills in only
        // after a post is still caught.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildCount() > 0);
        return activity;
    }

    @Test
    public void assistant() {
        open(AiAssistantActivity.class, new Intent());
    }

    @Test
    public void chatHandsTheSavedSceneToTheSceneChat() {
        // The catalogue carries "82" and 7, which the last two asserts expect back as the
        // forwarded screen's scene key and chat id.
        ChatCatalogueEntity catalogue = new ChatCatalogueEntity(1, "82", "论文", "", 7L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("catalogue", catalogue);
        // Built directly rather than through open, because open would fail on the finishing this
        // test expects.
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatToolsActivity.class.getName(), next.getComponent().getClassName());
        // The intent that ChatActivity started is opened as it is, so the extras it forwarded are
        // the ones checked.
        ChatToolsActivity tools = open(ChatToolsActivity.class, next);
        assertEquals("82", tools.childDir.getSceneKey());
        assertEquals(Long.valueOf(7L), tools.chatId);
    }

    @Test
    public void chatTools() {
        open(ChatToolsActivity.class, new Intent()
                .putExtra("catalogue", new AiToolsDirEntity.ChildDirBean("82", "论文", "论文"))
                .putExtra("chatId", 0L));
    }

    @Test
    public void quataVikCustom() {
        open(QuataVikAnswerActivity.class, new Intent()
                .putExtra("fromType", MusicSourceType.Custom.id)
                .putExtra("KEY_BUNDLE_DATA", "一个关于猫的故事"));
    }

    @Test
    public void modelEssay() {
        ChatToolsSceneModeEntity.TemplateListBean template = new ChatToolsSceneModeEntity.TemplateListBean();
        template.setTag("论文");
        template.setTitle("范文");
        template.setTemplate("写一篇关于春天的作文");
        open(ModelEssayActivity.class, new Intent().putExtra("catalogue", template).putExtra("position", 0));
    }

    @Test
    public void deepAiFunc() {
        open(DeepAiFuncActivity.class, new Intent().putExtra("PAGE_FROM", 21));
    }

    @Test
    public void modelChoice() {
        open(AiModelChoiceActivity.class, new Intent());
    }

    @Test
    public void appMessage() {
        open(AppMessageActivity.class, new Intent());
    }

    @Test
    public void customerService() {
        open(CustomerServiceActivity.class, new Intent());
    }

    @Test
    public void arithmetic() {
        open(ArithmeticActivity.class, new Intent());
    }

    @Test
    public void permissionSet() {
        open(PermissionSetActivity.class, new Intent());
    }
}
