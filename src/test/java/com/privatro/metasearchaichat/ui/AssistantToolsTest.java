package com.privatro.metasearchaichat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.entities.AiToolsDirEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.manage.StateManager;
import com.privatro.metasearchaichat.ui.fragments.AiToolsCatalogueFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/** The assistant's tools list and its choice of model. */
@RunWith(RobolectricTestRunner.class)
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
