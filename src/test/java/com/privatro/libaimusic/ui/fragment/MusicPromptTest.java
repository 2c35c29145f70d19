/*
 * Drives the music screen's song idea against a local AppServer. Before each test the server
 * starts, its address goes into the "appserver.url" property, TestApp.start resets the user and
 * device, and AiBoxMusicActivity opens with its BeltaRaFragment looked up. ask() types an idea and
 * clicks generate. The tests then read the started intent, the illegal-words popup or the latest
 * toast, and count hits on the audit route.
 */
package com.privatro.libaimusic.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privatro.libaimusic.AiBoxMusicActivity;
import com.privatro.libaimusic.BeltaRaScriptAnswerActivity;
import com.privatro.libaimusic.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.MusicPersonRoutes;
import types.MusicSourceType;

/** Music screen: the user's idea for a song passes the text audit and goes to the lyrics screen. */
@RunWith(RobolectricTestRunner.class)
public class MusicPromptTest {

    private AppServer server;
    private AiBoxMusicActivity activity;
    private BeltaRaFragment fragment;

    @Before
    public void openMusicScreen() throws Exception {
        server = new AppServer().start();
        // The address is set before the screen opens, so requests made while it is created are
        // already counted on this server.
        System.setProperty("appserver.url", server.url());
        TestApp.start();
        activity = TestApp.open(AiBoxMusicActivity.class, null);
        // If no BeltaRaFragment is attached, fragment stays null and ask() fails on its first
        // line.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BeltaRaFragment) fragment = (BeltaRaFragment) f;
        }
        // Waits for the screen's first request to reach the server. The result is ignored, so
        // setup carries on after await's limit even if the request never arrives.
        TestApp.await(() -> server.hits("/papp/ai_audio/inspiration_list") > 0);
    }

    @After
    public void stopServer() {
        // Activities are destroyed before the property is cleared and the server closes, so
        // nothing they post later runs against a closed server.
        TestApp.closeAll();
        System.clearProperty("appserver.url");
        server.close();
    }

    private void ask(String idea) {
        fragment.inputEditText.setText(idea);
        // A supplier that is always true makes await run exactly one 50 ms step of the main
        // looper, which lets work posted by setText run before the click.
        TestApp.await(() -> true);
        fragment.generateButton.performClick();
    }

    private TextView illegalWords() {
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // Null when no popup has been shown yet, which is what the await in the risk-word test
        // polls on.
        return popup == null ? null : popup.getContentView().findViewById(com.privatro.baselib.R.id.tv_illegal_content);
    }

    @Test
    public void ideaOpensTheLyricsScreen() {
        ask("我想给我的妈妈写一首歌，她叫马冬梅");
        // Peek leaves the intent queued, so the next line's get still returns and consumes it.
        assertTrue(TestApp.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BeltaRaScriptAnswerActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(MusicSourceType.Auto.id, next.getIntExtra("fromType", -1));
        assertEquals("我想给我的妈妈写一首歌，她叫马冬梅", next.getStringExtra("KEY_BUNDLE_DATA"));
        assertEquals(1, server.hits("/papp/ali/text_audit_v3"));
    }

    @Test
    public void ideaWithARiskWordIsRefusedNamingTheWord() {
        // The word goes into the server's riskWords before the idea is sent, so the audit of this
        // idea finds it.
        MusicPersonRoutes.of(server).riskWords.add("赌博");
        ask("我想写一首关于赌博的歌");
        // The warning names the words that the audit found.
        assertTrue(TestApp.await(() -> illegalWords() != null));
        assertEquals("赌博", illegalWords().getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void ideaOverAHundredCharsIsRefused() {
        // Six characters repeated 17 times gives 102, just over the hundred-character limit.
        ask("我想写一首歌".repeat(17));
        // A supplier that is never true runs all 400 steps: 20 s of looper clock and at least 10 s
        // of real sleep. This lets any delayed toast or request show up.
        TestApp.await(() -> false);
        assertEquals("您输入的内容已超出限制", ShadowToast.getTextOfLatestToast());
        // No audit hit shows the length check refuses the idea before any request is sent.
        assertEquals(0, server.hits("/papp/ali/text_audit_v3"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
