/*
 * Animation-end listener for the main page tab layout; when an animation finishes, it posts
 * follow-up work to the UI thread of the app's current activity.
 */
package app.debug;

import android.animation.Animator;
import android.app.Activity;

import app.app.AppInitializer;
import app.download.AnimationEndListener2;
import app.util.RunOnUiRunnable;

import com.privatro.metasearchaichat.widgets.AiMainPageTabLayout;

public final class MainTabAnimListener extends AnimationEndListener2 {
    public final AiMainPageTabLayout tabLayout;
    public MainTabAnimListener(AiMainPageTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
    @Override
    public final void onAnimationEnd(Animator animator) {
        Activity activity = AppInitializer.getCurrentActivity();
        int delay = 15;
        // runOnUiThread runs the task at once if already on the UI thread and otherwise queues it;
        // the listener itself is handed to the task.
        activity.runOnUiThread(new RunOnUiRunnable(this, delay));
    }
}
