package com.privatro.metasearchaichat.ui.guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.privatro.baselib.utils.SpConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.Collection;

import app.app.AppInitializer;

/** Each feature's guide screen opens and shows its layout, the main guide's engine screen too. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GuideScreensTest {

    private final Class<? extends Activity> type;

    public GuideScreensTest(Class<? extends Activity> type) {
        this.type = type;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {GuideAiStartActivity.class}, {GuideAiStartLoadActivity.class}, {GuideLoadEngineActivity.class},
                {SecondAiBlessGuideActivity.class}, {SecondAiMosaicEnhanceGuideActivity.class},
                {SecondCalnoVikGuideActivity.class}, {SecondDrawGuideActivity.class},
                {SecondImgToVideoGuideActivity.class}, {SecondMusicGuideActivity.class},
                {SecondPersonGuideActivity.class}, {SecondPhotoSingGuideActivity.class},
                {SecondPowerPointGuideActivity.class}, {SecondVideoRenditionGuideActivity.class},
                {SecondZaltaRelGuideActivity.class},
        });
    }

    @After
    public void framesAgain() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void opens() {
        // Robolectric makes a new Application for each test: the app's activity tracking joins it.
        Application app = RuntimeEnvironment.getApplication();
        if (AppInitializer.application != app) {
            AppInitializer.application = app;
            app.registerActivityLifecycleCallbacks(AppInitializer.instance.lifecycleCallbacks);
        }
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The screen's spinners turn without end: frames come only when the test draws one.
        ShadowChoreographer.setPaused(true);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type, new Intent(app, type)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.findViewById(android.R.id.content));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
