package com.privatro.metasearchaichat.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseBindFragment;
import app.guide.GuideCheckboxFragment;
import app.app.AppInitializer;
import com.privatro.metasearchaichat.R;

/** Each feature's guide screen opens and shows its layout, the main guide's engine screen too. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GuideScreensTest {

    private final Class<? extends Activity> type;
    /** How many steps the screen's guide has, each a page of its own (1: a single screen). */
    private final int steps;

    public GuideScreensTest(Class<? extends Activity> type, int steps) {
        this.type = type;
        this.steps = steps;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {GuideAiStartActivity.class, 1}, {GuideAiStartLoadActivity.class, 1}, {GuideLoadEngineActivity.class, 1},
                {SecondAiBlessGuideActivity.class, 5}, {SecondAiMosaicEnhanceGuideActivity.class, 3},
                {SecondCalnoVikGuideActivity.class, 3}, {SecondDrawGuideActivity.class, 5},
                {SecondImgToVideoGuideActivity.class, 4}, {SecondMusicGuideActivity.class, 5},
                {SecondPersonGuideActivity.class, 3}, {SecondPhotoSingGuideActivity.class, 3},
                {SecondPowerPointGuideActivity.class, 5}, {SecondVideoRenditionGuideActivity.class, 3},
                {SecondZaltaRelGuideActivity.class, 3},
        });
    }

    @After
    public void framesAgain() {
        ShadowChoreographer.setPaused(false);
    }

    /** The guide's page shown (the last one added that is not hidden), or none. */
    private static Fragment shownPage(Activity activity) {
        Fragment shown = null;
        for (Fragment page : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (page instanceof BaseBindFragment && !page.isHidden()) shown = page;
        }
        return shown;
    }

    /**
     * What a user taps to go on from the page: its continue, next or start button, or its first
     * option (the blessing guide's question page goes on by its skip: its next jumps to the last page).
     */
    private static View goOn(Fragment page) {
        int next = page instanceof GuideCheckboxFragment ? R.id.tv_no_excited : R.id.tv_correct;
        for (int id : new int[]{R.id.tv_guide_continue, next, R.id.check_box, R.id.dialogFinish}) {
            View view = page.requireView().findViewById(id);
            if (view != null) return view;
        }
        return null;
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
        // Each step, as a user goes on from its page (its continue, next or start button, or an
        // option), shows a page of its own; the pages print and fade in, frame by frame.
        Set<Class<?>> pages = new HashSet<>();
        pages.add(shownPage(activity) == null ? null : shownPage(activity).getClass());
        ShadowChoreographer.setPaused(steps == 1);
        for (int step = 1; step < steps; step++) {
            Fragment page = shownPage(activity);
            for (int i = 0; i < 40 && !(goOn(page) != null && goOn(page).isShown() && goOn(page).hasOnClickListeners()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            View button = goOn(page);
            assertTrue(page + " goes on", button.isShown() && button.getHeight() > 0 && ((TextView) button).getText().length() > 0);
            button.performClick();
            // The step's page is put up 500 ms later, and its transaction runs on a later turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            pages.add(shownPage(activity).getClass());
            assertEquals(step + 1, pages.size());
        }
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
