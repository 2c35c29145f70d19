package com.privatro.metasearchaichat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.SpConfig;

import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;
import appserver.AppServer;
import com.privatro.metasearchaichat.ui.fragments.AiVideoFragment;

/** Video play: a finished video task plays its saved copy, titled with its theme. */
@RunWith(RobolectricTestRunner.class)
public class AiVideoPlayTest {

    @Before
    public void agree() {
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The channel is read from the manifest, as the app's start reads it.
        com.privatro.baselib.utils.AppUtils.getChannel();
    }

    @After
    public void forgetApp() {
        AppInitializer.instance = null;
    }

    /** The one-click video tab opens; its keyboard listener asks for a layout every frame, so frames are held. */
    @Test
    public void oneClickVideoTabOpens() throws Exception {
        try (AppServer server = new AppServer().start()) {
            System.setProperty("appserver.url", server.url());
            ShadowChoreographer.setPaused(true);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeepAiFuncActivity.class)
                    .putExtra("PAGE_FROM", AiFeatureTab.AI_VIDEO.id);
            DeepAiFuncActivity activity = Robolectric.buildActivity(DeepAiFuncActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertFalse(activity.isFinishing());
            assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AiVideoFragment));
        } finally {
            ShadowChoreographer.setPaused(false);
            System.clearProperty("appserver.url");
        }
    }

    @Test
    public void savedTaskVideoPlaysWithItsTheme() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "task-7.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        TaskEntity task = new TaskEntity();
        task.taskID = "task-7";
        task.scriptTheme = "A fox\nin the snow";
        task.videoPath = video.getPath();
        task.videoUrl = "https://video.appserver.example/task-7.mp4";
        // The task store opens on its first look-up, as the schedule screen does it.
        UserManage.getTaskEntity("none");
        com.privatro.baselib.mgr.DbManager.daoSession.taskDao.insert(task);

        // As the schedule screen opens it: the task and the position to go on from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiVideoPlayActivity.class)
                .putExtra("taskId", "task-7").putExtra("millis", 1200L);
        AiVideoPlayActivity activity = Robolectric.buildActivity(AiVideoPlayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertEquals("A foxin the snow", activity.titleView.getText().toString());
        assertEquals(video.getPath(), shadowOf(activity.videoView).getVideoPath());
    }
}
