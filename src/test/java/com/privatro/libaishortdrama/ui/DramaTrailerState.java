package com.privatro.libaishortdrama.ui;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;

import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.AppManager;
import com.privatro.baselib.mgr.DbManager;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.manage.TrailerManage;
import com.privatro.baselib.utils.AppUtils;

import app.app.AppInitializer;
import click.ClickUtils;

/**
 * Robolectric makes a new application with empty files and preferences for each test, while the
 * app's static holders keep the last test's: this points them at the new one.
 */
public final class DramaTrailerState {

    private DramaTrailerState() {
    }

    public static void reset() throws ReflectiveOperationException {
        AppInitializer.application = RuntimeEnvironment.getApplication();
        // The short drama page plays its same-style examples once its list shows them.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        // The first application registered the tracker of the current activity; this one needs it
        // too (adding it twice is harmless: it keeps one entry per activity).
        AppInitializer.application.registerActivityLifecycleCallbacks(AppInitializer.instance.lifecycleCallbacks);
        ActivityFinisher finisher = ActivityFinisher.getInstance();
        finisher.application = RuntimeEnvironment.getApplication();
        finisher.context = finisher.application;
        finisher.appContext = finisher.application;
        AppManager.getInstance().context = RuntimeEnvironment.getApplication();
        DbManager.instance = null;
        DbManager.daoSession = null;
        DbManager.database = null;
        DbMigrationHelper.daoSession = null;
        UserManage.userBean = null;
        TrailerManage.boardCallback = null;
        // The device is online: its network reaches the internet and is validated.
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), capabilities);
        // The clock starts again with each test: a click is no double click of the last test's.
        Field lastViewId = ClickUtils.class.getDeclaredField("lastViewId");
        lastViewId.setAccessible(true);
        lastViewId.setInt(null, View.NO_ID);
        // The start stores the install's channel (from the manifest) in the user bean.
        AppUtils.getUmengChannel();
        // The user has agreed to the protocol.
        com.privatro.baselib.utils.SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
    }
}
