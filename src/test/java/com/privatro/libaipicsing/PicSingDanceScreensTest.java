/*
 * Smoke tests check that each photo sing and photo dance screen opens, without finishing, on the
 * extras that its callers pass. prepare() and settle() are public so that the other sing test
 * classes reuse them: prepare() resets the user, records the protocol as agreed, reattaches the
 * activity tracker, makes every video five seconds long and marks the network online. open()
 * builds a screen and keeps its controller in the static opened field; release() destroys that
 * screen after each test and then lets queued work run. The extras are entities serialized with
 * fastjson or json.JsonParser, with media URLs on the local server.
 */
package com.privatro.libaipicsing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.entities.AiInspirationDetailEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;
import com.privatro.libaipicsing.ui.CalnoVikPlayActivity;
import com.privatro.libpicdance.entities.DanceStyleConfigEntity;
import com.privatro.libpicdance.entities.DanceStyleNewConfigEntity;
import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;
import com.privatro.libpicdance.ui.AiZaltaRelMakeActivity;
import com.privatro.libpicdance.ui.AiZaltaRelMoreTemplateActivity;
import com.privatro.libpicdance.ui.AiZaltaRelPlayActivity;
import com.privatro.libpicdance.ui.AiZaltaRelUploadInspirationActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Collections;

import app.app.AppInitializer;
import appserver.AppServer;

/** Each screen of photo sing and photo dance opens with the extras its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class PicSingDanceScreensTest {

    /**
     * One server for the class; its URL goes both into the system property and into the media URLs
     * of the entities below.
     */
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
    public void agree() {
        // The same preparation runs before the tests of PicSingHistoryTest and PicSingMakeTest,
        // through this public static method.
        prepare();
    }

    @After
    public void release() {
        // The check for isDestroyed skips a screen that is already destroyed, so destroy() is not
        // called on it twice.
        if (opened != null && !opened.get().isDestroyed()) {
            opened.pause().stop().destroy();
        }
        opened = null;
        // Settling after the destroy lets callbacks posted by the closing screen run while this
        // test's Application still exists.
        settle();
    }

    /** Runs what the screens left queued while this test's Application is still there. */
    public static void settle() {
        // idleFor also runs tasks that were posted with a delay of up to one second, which idle()
        // alone would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** An agreed user on a phone that is online; the activity tracker on this test's Application. */
    public static void prepare() {
        // The user as a new process reads it from this test's (empty) preferences.
        UserManage.userBean = null;
        // The agreement is stored in the same preferences that prepare() has just left empty of a
        // user.
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
        trackActivities();
        // As the start does: the install's channel from the manifest goes into the user.
        AppUtils.getUmengChannel();
        // Every video the screens preview or play lasts five seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The active network gets both INTERNET and VALIDATED, so it counts as online with working
        // internet.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * IApplication hands its activity tracker only to the first Application of the process; the
     * screens read the current activity from it, so each test's Application gets it too.
     */
    public static void trackActivities() {
        // The tracker is pointed at this test's Application, and the remembered activity is
        // cleared so that no screen from the previous test is reported as current.
        AppInitializer.application = RuntimeEnvironment.getApplication();
        AppInitializer.currentActivity = null;
        // Robolectric makes a new Application for each test, so the tracker's callbacks have to be
        // registered again every time.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(AppInitializer.getInstance().lifecycleCallbacks);
    }

    /** The screen the test opened, destroyed after it with the popups it shows. */
    private static ActivityController<? extends Activity> opened;

    private static Activity open(Class<? extends Activity> type, Intent intent) {
        // setClass sets the component to the screen under test, whatever the intent carried
        // before.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        opened = Robolectric.buildActivity(type, intent).setup();
        Activity activity = opened.get();
        shadowOf(Looper.getMainLooper()).idle();
        // A screen that finishes during setup, for example when it rejects its extras, fails here
        // with its class name in the message.
        assertFalse(type.getSimpleName() + " finishing", activity.isFinishing());
        // The screen must also have built its content view.
        assertNotNull(activity.findViewById(android.R.id.content));
        return activity;
    }

    /**
     * A made sing task: status 100, the value that PicSingHistoryTest waits for as made, with
     * video and cover on the local server.
     */
    private static CalnoVikHistoryItemEntity singItem() {
        CalnoVikHistoryItemEntity item = new CalnoVikHistoryItemEntity();
        item.taskId = "sing-1";
        item.taskStatus = 100;
        item.singId = 2;
        item.videoUrl = server.url() + "/media/sing-1.mp4";
        item.pic_url = server.url() + "/media/sing-1.png";
        return item;
    }

    @Test
    public void singMakeOpensFromExplore() {
        // No extras, as when the screen is opened from explore.
        open(CalnoVikMakeActivity.class, new Intent());
    }

    @Test
    public void singMakeOpensFromPlayWithHistoryItem() {
        // The item is put into the extra as an object, while the play screen below receives it as
        // a JSON string.
        open(CalnoVikMakeActivity.class, new Intent().putExtra("KEY_BUNDLE_DATA", singItem()));
    }

    @Test
    public void singPlayOpensFromHistory() {
        open(CalnoVikPlayActivity.class, new Intent().putExtra("KEY_BUNDLE_DATA", JSON.toJSONString(singItem())));
    }

    @Test
    public void danceMakeOpensFromExplore() {
        // Opened with no extras, as from explore.
        open(AiZaltaRelMakeActivity.class, new Intent());
    }

    @Test
    public void danceMoreTemplatesOpensFromMake() {
        // A config with one group holding one style; position 0 picks that group.
        DanceStyleConfigEntity style = new DanceStyleConfigEntity();
        style.id = 7;
        style.danceName = "d7";
        DanceStyleNewConfigEntity.ResultBean group = new DanceStyleNewConfigEntity.ResultBean();
        group.setDirId(1);
        group.setName("g1");
        group.setStyleVOList(new ArrayList<>(Collections.singletonList(style)));
        DanceStyleNewConfigEntity config = new DanceStyleNewConfigEntity();
        config.setCode(1);
        config.setResult(new ArrayList<>(Collections.singletonList(group)));
        // This screen takes its config as JSON written by json.JsonParser, not by fastjson.
        open(AiZaltaRelMoreTemplateActivity.class, new Intent()
                .putExtra("params", new json.JsonParser().toJson(config)).putExtra("position", 0));
    }

    @Test
    public void dancePlayOpensFromHistory() {
        ZaltaRelHistoryEntity entity = new ZaltaRelHistoryEntity();
        entity.taskId = "dance-1";
        entity.taskStatus = 100;
        // Status 100 and local URLs, as for the sing item.
        entity.videoUrl = server.url() + "/media/dance-1.mp4";
        entity.pic_url = server.url() + "/media/dance-1.png";
        open(AiZaltaRelPlayActivity.class, new Intent().putExtra("KEY_BUNDLE_DATA", JSON.toJSONString(entity)));
    }

    @Test
    public void danceUploadInspirationOpens() {
        AiInspirationDetailEntity.ResultBean inspiration = new AiInspirationDetailEntity.ResultBean();
        inspiration.setTitle("t1");
        inspiration.setStyle("7");
        inspiration.setSameId(3);
        // The inspiration carries a single image URL on the local server; the whole bean goes in
        // as a JSON string.
        inspiration.setThreeImgPhonePath(new ArrayList<>(Collections.singletonList(server.url() + "/media/in-1.png")));
        open(AiZaltaRelUploadInspirationActivity.class, new Intent().putExtra("inspirationParam", JSON.toJSONString(inspiration)));
    }
}
