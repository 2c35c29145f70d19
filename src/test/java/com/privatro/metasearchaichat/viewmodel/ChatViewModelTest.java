/*
 * Calls ChatViewModel.createContext against a fresh local AppServer for each test and parses the
 * answer that buttonResult holds as JSON. A null argument gets a new context, the first being
 * ctx-1, and a given context id comes back unchanged; both calls reach the server, so
 * create_context is hit twice. Setup also points AppInitializer.application at the Robolectric
 * application.
 */
package com.privatro.metasearchaichat.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.app.AppInitializer;
import appserver.AppServer;

/** Assistant chat: a conversation starts with a context that the server makes for it. */
@RunWith(RobolectricTestRunner.class)
public class ChatViewModelTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start();
        System.setProperty("appserver.url", server.url());
        AppInitializer.application = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        System.clearProperty("appserver.url");
        server.close();
    }

    /**
     * Waits up to 480 rounds of 25 ms (about 12 s), idling the main looper each round so posted
     * LiveData values arrive; it returns null if nothing came.
     */
    private static String await(ChatViewModel model) throws InterruptedException {
        for (int i = 0; i < 480 && model.buttonResult.getValue() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return model.buttonResult.getValue();
    }

    @Test
    public void newChatGetsAContextAndAGivenOneIsKept() throws Exception {
        ChatViewModel model = new ChatViewModel();
        model.createContext(null);
        String answer = await(model);
        assertNotNull(answer);
        JSONObject first = new JSONObject(answer);
        assertEquals(1, first.getInt("code"));
        assertEquals("ctx-1", first.getJSONObject("result").getString("contextId"));
        // loading is already back to FALSE once the answer has been delivered.
        assertEquals(Boolean.FALSE, model.loading.getValue());

        // A second model, so its buttonResult starts empty and await cannot return the first
        // answer.
        ChatViewModel again = new ChatViewModel();
        again.createContext("ctx-1");
        JSONObject second = new JSONObject(await(again));
        assertEquals("ctx-1", second.getJSONObject("result").getString("contextId"));
        assertEquals(2, server.hits("/papp/ai_box/create_context"));
    }
}
