/*
 * Opens the AI tools kinds screen at a chosen directory position, against a local AppServer whose
 * URL goes into the appserver.url property, and waits for its catalogue. A position inside the
 * catalogue's two directories selects that directory and shows its scenes. A position beyond them
 * shows a retry toast and no scenes.
 */
package com.privatro.metasearchaichat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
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

import com.privatro.baselib.utils.SpConfig;

import app.app.AppInitializer;
import appserver.AppServer;

/** The AI tools kinds: the catalogue from the server, opened at the directory the user tapped. */
@RunWith(RobolectricTestRunner.class)
public class AiToolsKindsofTest {

    /**
     * Shared by both tests for the whole class run.
     */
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
    public void agree() {
        // Stores the protocol agreement that the app's first start otherwise asks for.
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
    }

    @After
    public void forgetApp() {
        // The static instance is cleared so that one test's initializer is not carried into the
        // next.
        AppInitializer.instance = null;
    }

    private static AiToolsKindsofActivity open(int position) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiToolsKindsofActivity.class)
                .putExtra("position", position);
        AiToolsKindsofActivity activity = Robolectric.buildActivity(AiToolsKindsofActivity.class, intent).setup().get();
        // Up to 480 rounds, each moving the looper 50 ms and sleeping 25 ms for network threads:
        // 24 s of looper time. It returns even if dirList is still null and leaves the asserts to
        // fail.
        for (int i = 0; i < 480 && activity.dirList == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        return activity;
    }

    @Test
    public void tappedDirectoryShowsItsScenes() throws Exception {
        AiToolsKindsofActivity activity = open(1);
        assertEquals(2, activity.dirList.size());
        assertEquals(1, activity.dirAdapter.selectedPosition);
        assertEquals("自媒体", activity.binding.tvParentTag.getText().toString());
        assertEquals(2, activity.childAdapter.getItemCount());
    }

    @Test
    public void directoryTheCatalogueLacksAsksToRetry() throws Exception {
        // Position 5 lies past the two directories the catalogue holds.
        AiToolsKindsofActivity activity = open(5);
        assertEquals(2, activity.dirList.size());
        assertEquals("请检查网络，稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.childAdapter.getItemCount());
    }
}
