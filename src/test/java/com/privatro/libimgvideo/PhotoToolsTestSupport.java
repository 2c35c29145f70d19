package com.privatro.libimgvideo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.function.BooleanSupplier;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.SpConfig;

import app.app.AppInitializer;
import click.ClickUtils;

/** The state the start leaves for the image to video, enhance and mosaic screens. */
public final class PhotoToolsTestSupport {

    private PhotoToolsTestSupport() {
    }

    /** An agreed new user: no points, no subscription, the channel read from the manifest. */
    public static void newUser() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric makes a new Application for each test while the app's statics stay: the
        // activity tracking joins the new one, as IApplication joins it at the first start.
        if (AppInitializer.application != app) {
            AppInitializer.application = app;
            app.registerActivityLifecycleCallbacks(AppInitializer.instance.lifecycleCallbacks);
        }
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).putInt("user_vip", 0).apply();
        // The user as a new process reads it from this test's (empty) preferences.
        UserManage.userBean = null;
        AppUtils.getChannel();
        UserManage.getUserBean().userPoints = 0;
        // Each video the screens play (template previews) is an hour long and ready at once: none
        // ends within a test. Robolectric's player schedules a looping video's next turn twice at
        // each end, so a short looping preview's events double every turn over a long test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // The clock starts again with each test while the last tap stays noted: tap nothing first.
        ClickUtils.isFastClick(null);
        // FileProvider keeps the folders of the first Application that asked: this test's are new.
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The phone is online, on a validated network with internet. */
    public static void online(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** The view of that id in a popup window on the screen, or null. */
    public static View popupView(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            if (!name.startsWith("PopupWindow:")) continue;
            // BasePopup's root finds no views of its own: each child is asked.
            ViewGroup root = (ViewGroup) windows.getRootView(name);
            for (int i = 0; i < root.getChildCount(); i++) {
                View view = root.getChildAt(i).findViewById(id);
                if (view != null) return view;
            }
        }
        return null;
    }

    /** A finger down and up at the centre of that view, dispatched through its activity's window. */
    public static void touchCentre(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, up to twelve seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
