package com.privatro.metasearchaichat.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;

import com.privatro.metasearchaichat.ui.AssistantTestApp;
import com.privatro.metasearchaichat.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The guide's load screen, from the start guide's next to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideLoadTest {

    /**
     * The start guide's next opens the load, which counts to 100 % and opens the main screen; its
     * message rotation posts nothing more once it has finished, even when a fade was still running
     * then (animations at twice their length, as the developer setting gives them).
     */
    @Test
    public void loadLeavesNoMessageRotationOnceDone() {
        AssistantTestApp.start();
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale",
                ReflectionHelpers.ClassParameter.from(float.class, 2f));
        GuideAiStartActivity start = Robolectric.buildActivity(GuideAiStartActivity.class).setup().get();
        start.binding.nextButton.performClick();
        GuideLoadActivity load = Robolectric.buildActivity(GuideLoadActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 60 && !load.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(MainActivity.class.getName(), shadowOf(load).getNextStartedActivity().getComponent().getClassName());
        for (int i = 0; i < 60; i++) { // a whole message cycle: a fade and the wait after it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertFalse(load.handler.hasCallbacks(load.rotateTextTask));
        }
    }

    /**
     * A load destroyed mid-count (as the system may do) counts no further, rotates no messages,
     * even with a fade still running then, and opens no main screen.
     */
    @Test
    public void loadDestroyedMidCountStopsAndOpensNothing() {
        AssistantTestApp.start();
        GuideAiStartActivity start = Robolectric.buildActivity(GuideAiStartActivity.class).setup().get();
        start.binding.nextButton.performClick();
        ActivityController<GuideLoadActivity> controller = Robolectric.buildActivity(
                GuideLoadActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        GuideLoadActivity load = controller.get();
        // The system destroys it at 2 s, amid the first message fade (animations run within idles).
        new Handler(Looper.getMainLooper()).postDelayed(() -> controller.pause().stop().destroy(), 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int progress = load.progress;
        for (int i = 0; i < 300; i++) { // 30 s, far past the count's end
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertFalse(load.handler.hasCallbacks(load.rotateTextTask));
        }
        assertEquals(progress, load.progress);
        assertNull(shadowOf(load).getNextStartedActivity());
    }
}
