package com.privatro.metasearchaichat.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;

import com.privatro.metasearchaichat.ui.AssistantTestApp;
import com.privatro.metasearchaichat.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
}
