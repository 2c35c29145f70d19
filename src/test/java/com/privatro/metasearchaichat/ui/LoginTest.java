/*
 * Robolectric tests of the login screen, run against one AppServer that is started for the whole
 * class and whose address is published as the system property "appserver.url" before any test
 * runs. Each test starts with the protocol agreed, the app's tracking pointed at this test's
 * Application, and user state -1, the signed-out value that the tests assert after logout. Screens
 * are opened only through show, which records them, and the @After closes them all. The static
 * helpers (oneProcess, online, show, closeAll, await, settle, signInByWechat, wechatAnswers) are
 * also used by PersonalCenterTest, so their behaviour is shared by both classes.
 */
package com.privatro.metasearchaichat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.app.AppInitializer;
import appserver.AppServer;

/** Sign-in: by WeChat (its SDK's answer through WXEntryActivity) or by a text-message code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Shared by every test in the class, so hit counts add up across tests; a test that counts
     * requests reads the count first, as sent, and compares against it.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer().start();
        System.setProperty("appserver.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server closes, so nothing read afterwards points at a
        // closed address.
        System.clearProperty("appserver.url");
        server.close();
    }

    @Before
    public void agree() {
        // apply() updates the in-memory preferences at once, so the screens opened next already
        // see the agreement.
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
        oneProcess();
        SpConfig.setUserState(-1);
    }

    /**
     * One process has one Application; Robolectric makes one per test, and the app tracks its
     * screens from the first only. The app's tracking follows this test's Application too, and
     * the user is read again from its preferences, as a new process reads it.
     */
    static void oneProcess() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this, lifecycle tracking would stay bound to the first test's Application, and
        // the screens of later tests would go untracked.
        AppInitializer.application = app;
        app.registerActivityLifecycleCallbacks(AppInitializer.getInstance().lifecycleCallbacks);
        // Clearing the cached user makes the next read go back to preferences, as a fresh process
        // would.
        UserManage.userBean = null;
        AppUtils.getUmengChannel();
    }

    /** The device is on a network that reaches the internet, as the app checks before a call. */
    static void online() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Both INTERNET and VALIDATED are added; the capabilities are then set on the active
        // network, so a connectivity check sees a working connection.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Lets answers that could still come arrive, for half a second. */
    static void settle() throws InterruptedException {
        // 25 rounds of idling plus a 20 ms sleep give 500 ms, during which background replies can
        // post to the main looper and be run. This is used where a test checks that nothing
        // changes.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Polls for up to 600 × 20 ms = 12 s and stops as soon as done is true. It does not fail on
     * timeout; the assertion that follows does.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs anything posted after the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screens a test opened. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Opens a screen with the Intent its caller gives it. */
    static <T extends Activity> T show(Class<T> type, Intent intent) {
        // Setting the class makes any Intent usable, including one taken from
        // getNextStartedActivity, because Robolectric does not launch those itself.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // setup() takes the activity through create, start, resume and visible before the test
        // touches its views.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Closes the screens opened, as leaving them does. */
    static void closeAll() {
        for (ActivityController<?> controller : screens) {
            // Skips screens that are already destroyed, so no controller is destroyed twice; pause
            // and stop come first to keep the lifecycle order.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        screens.clear();
    }

    @After
    public void close() {
        closeAll();
    }

    private static LoginActivity openLogin(boolean needResult) {
        // A test opened with true expects result code 1006 when the screen finishes.
        return show(LoginActivity.class, new Intent().putExtra("isHwGetAiAnswer", needResult));
    }

    /** Signs in by WeChat as the app does, with the code WeChat gives. */
    static LoginActivity signInByWechat(String code) throws InterruptedException {
        LoginActivity login = openLogin(false);
        login.agreementBox.setChecked(true);
        // The click is still needed: the answer below is handed to the entry screen directly,
        // because no WeChat app is installed here.
        login.wechatButton.performClick();
        wechatAnswers(BaseResp.ErrCode.ERR_OK, code);
        await(login::isFinishing);
        // Also closes the entry screen and any other screen opened earlier in the test.
        closeAll();
        return login;
    }

    /** What WeChat hands back to the app after the user answered its sign-in page. */
    static WXEntryActivity wechatAnswers(int errCode, String code) {
        // Calls onResp directly with a hand-built SendAuth.Resp, standing in for the answer the
        // SDK would deliver.
        WXEntryActivity entry = show(WXEntryActivity.class, new Intent());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        entry.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }

    @Test
    public void wechatSignInEndsWithTheAccountOfItsCode() throws Exception {
        // Read before acting, because the class-wide server keeps counting from earlier tests.
        int sent = server.hits("/papp/wxloginai");
        LoginActivity login = openLogin(true);
        login.wechatButton.performClick();
        // The first click, made before the agreement box is checked, only shows the agreement
        // toast.
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

        login.agreementBox.setChecked(true);
        login.wechatButton.performClick();
        // No WeChat app on this device: the SDK cannot open it.
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());

        WXEntryActivity entry = wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx0427code");
        assertTrue(entry.isFinishing());
        await(login::isFinishing);
        assertTrue(login.isFinishing());
        // 1006 comes back because this test opened the screen with true.
        assertEquals(1006, shadowOf(login).getResultCode());
        // Exactly one sign-in request went out, which is the one made with the code.
        assertEquals(sent + 1, server.hits("/papp/wxloginai"));
        // After a WeChat sign-in, loginWay is 1 and the user state is 0.
        assertEquals(1, UserManage.getUserBean().loginWay);
        assertEquals(0, SpConfig.getUserState());
    }

    @Test
    public void refusedWechatSignInSendsNothing() throws Exception {
        int sent = server.hits("/papp/wxloginai");
        LoginActivity login = openLogin(false);
        login.agreementBox.setChecked(true);
        login.wechatButton.performClick();
        wechatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast());
        // Gives a late request half a second to show up before the test asserts that none was
        // sent.
        settle();
        assertFalse(login.isFinishing());
        assertEquals(sent, server.hits("/papp/wxloginai"));
    }

    @Test
    public void wechatCodeTheServerRefusesKeepsTheLogin() throws Exception {
        LoginActivity login = openLogin(false);
        login.agreementBox.setChecked(true);
        login.wechatButton.performClick();
        // An empty code is sent to the server, which refuses it; the screen stays open and the
        // user stays signed out.
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "");
        await(() -> "微信授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals(-1, SpConfig.getUserState());
    }

    @Test
    public void textMessageCodeSignsInOnlyWithTheCodeSent() throws Exception {
        LoginActivity login = openLogin(false);
        login.agreementBox.setChecked(true);
        // Ten digits are rejected before any request is made. The eleven-digit number that follows
        // is accepted.
        login.phoneInput.setText("1381234567");
        login.getCodeButton.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.hits("/papp/v2/getauthcode"));

        login.phoneInput.setText("13812345678");
        login.getCodeButton.performClick();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Once a code has been sent, its button is disabled.
        assertFalse(login.getCodeButton.isEnabled());

        login.codeInput.setText("1234");
        login.loginButton.performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // 8765 is the last four digits of the number reversed, just as 4321 is for 13900001234 in
        // PersonalCenterTest.
        login.codeInput.setText("8765");
        login.loginButton.performClick();
        await(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }
}
