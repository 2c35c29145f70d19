/*
 * Starts the app the way the launcher does, under Robolectric with native graphics and a local
 * AppServer. It checks the manifest's application type, agrees to the protocol popup, and then
 * follows each activity that the current one starts, tapping through the guide steps, until
 * MainActivity shows its pages. start() builds each activity from the intent recorded by the one
 * before it, while waitForNext and idle move the main looper's clock. Every screen reached is
 * drawn, window over window, into a numbered PNG under target/screens, whose old files are deleted
 * once per class run.
 */
package com.privatro.metasearchaichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.PopupWindow;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.ui.guide.SecondGuideActivity;

import app.guide.AiBoxIntroFragment;
import app.guide.GuideFragment;
import app.guide.GuideLoadEngineFragment;
import app.guide.PrinterQuestionIntroFragment;

import appserver.AppServer;

/**
 * The start, as Android does it: the application from the manifest, the launcher activity, the
 * protocol agreement, then on to the screens the app opens, with the server stand-in running.
 * Writes a screenshot of each screen reached to target/screens. With -Dstart.activity=NAME it
 * starts that activity instead of the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private static AppServer server;
    /**
     * Counts screenshots so that file names keep the order in which they were taken.
     */
    private int shot;

    @BeforeClass
    public static void startServer() throws IOException {
        // listFiles returns null when the folder does not exist yet, which the loop condition
        // allows for.
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        server = new AppServer().start();
        System.setProperty("appserver.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("appserver.url");
        server.close();
    }

    @Test
    public void launcherReachesMainActivity() throws Exception {
        // Robolectric's media player plays any source as a three-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // Animations off, as the developer setting does: the app's endless loading animations
        // would otherwise keep the main looper busy for ever.
        Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        // setDurationScale is a hidden static method of ValueAnimator, so it is called by
        // reflection to set the scale in this process directly.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale",
                ReflectionHelpers.ClassParameter.from(float.class, 0f));
        assertTrue(app instanceof IApplication);
        String only = System.getProperty("start.activity");
        // A non-empty start.activity names the class to start; otherwise the package's launcher
        // intent is used.
        Intent intent = only != null && !only.isEmpty()
                ? new Intent().setClassName(app, only)
                : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(intent);
        Activity activity = start(intent);
        // With a chosen activity the test ends after starting it and taking its screenshot.
        if (only != null && !only.isEmpty()) {
            return;
        }
        // The first start shows the protocol agreement; agreeing stores it and goes on.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull("protocol popup", popup);
        assertTrue(popup.isShowing());
        View agree = popup.getContentView().findViewById(R.id.tv_protocol_agree);
        agree.performClick();
        assertTrue(SpConfig.getPrefs().getBoolean("protocol_agree", false));
        // The walk ends at MainActivity, or when waitForNext finds nothing; then activity becomes
        // null and the assert below fails.
        while (activity != null && !activity.getClass().getSimpleName().equals("MainActivity")) {
            if (activity instanceof SecondGuideActivity) {
                passGuideSteps((SecondGuideActivity) activity);
            }
            Intent next = waitForNext(activity);
            activity = next == null ? null : start(next);
        }
        assertNotNull("MainActivity reached", activity);
        assertEquals("MainActivity", activity.getClass().getSimpleName());
        // The main screen shows its tabs with the page of the selected one.
        idle(1000);
        List<Fragment> pages = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        assertFalse(pages.isEmpty());
        // The screenshot is named after the first page fragment the manager holds.
        screenshot("MainActivity-" + pages.get(0).getClass().getSimpleName());
    }

    private Activity start(Intent intent) throws Exception {
        // The intent must name its component; asSubclass throws if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // 300 ms of looper time lets the screen's posted work run before it is drawn.
        idle(300);
        screenshot(type.getSimpleName());
        return activity;
    }

    /** Taps through the four guide steps the way a user skips them; the last one starts loading. */
    private void passGuideSteps(SecondGuideActivity guide) throws IOException {
        Fragment last = null;
        // At most 12 rounds of one tap and 1000 ms of looper time each, stopping once the guide
        // activity is finishing.
        for (int tries = 0; tries < 12 && !guide.isFinishing(); tries++) {
            Fragment shown = guide.getSupportFragmentManager().findFragmentById(guide.binding.frameLayout.getId());
            // A screenshot is taken only when the shown fragment has changed since the last round.
            if (shown != last) {
                screenshot("SecondGuideActivity-" + shown.getClass().getSimpleName());
                last = shown;
            }
            // Each guide fragment type has its own control to pass it; any other fragment is only
            // given looper time.
            if (shown instanceof GuideFragment) {
                ((GuideFragment) shown).binding.skipButton.performClick();
            } else if (shown instanceof PrinterQuestionIntroFragment) {
                ((PrinterQuestionIntroFragment) shown).binding.skipText.performClick();
            } else if (shown instanceof GuideLoadEngineFragment) {
                ((GuideLoadEngineFragment) shown).binding.skipButton.performClick();
            } else if (shown instanceof AiBoxIntroFragment) {
                ((AiBoxIntroFragment) shown).binding.startButton.performClick();
            }
            idle(1000);
        }
    }

    /** Runs the main looper until the activity starts another one, up to twenty seconds. */
    private Intent waitForNext(Activity activity) {
        // 200 rounds of 100 ms of looper time are the twenty seconds; each also sleeps 50 ms of
        // real time so background threads can finish.
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            idle(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and polling goes on.
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Draws every window of the screen, in order, into target/screens/N-name.png. */
    private void screenshot(String name) throws IOException {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        // The bitmap takes the size of the first window, at least 1×1 pixel, because createBitmap
        // rejects a zero size.
        View first = windows.getRootView(names[0]);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, first.getWidth()), Math.max(1, first.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (String windowName : names) {
            View root = windows.getRootView(windowName);
            // Windows that are not laid out or not visible are skipped.
            if (root.getWidth() == 0 || root.getVisibility() != View.VISIBLE) continue;
            int[] at = new int[2];
            // Each window is shifted to its own position on screen, so popups are drawn over the
            // activity where they sit.
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // The counter is raised before use, so the files are numbered from 1.
        try (FileOutputStream out = new FileOutputStream(new File(dir, (++shot) + "-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
