/*
 * Opens each account and VIP screen under Robolectric with the extras its callers pass, and checks
 * that the screen neither finishes at once nor shows an empty content view. One AppServer serves
 * the whole class, and its URL is published as the appserver.url system property. Before each test
 * the protocol-agreed preference is set and LoginTest.oneProcess is called; after each test
 * LoginTest.closeAll runs. The helper open holds both checks, and every test but wxPayEntry goes
 * through it.
 */
package com.privatro.metasearchaichat.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.wxapi.WXPayEntryActivity;
import com.privatro.personinfolibrary.PersonInfoActivity;
import com.privatro.personinfolibrary.PersonInfoDetailActivity;
import com.privatro.personinfolibrary.bean.CollectBean;
import com.google.gson.Gson;

import appserver.AppServer;

/** Account and VIP: each screen opens with the Intent its callers give it. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer().start();
        System.setProperty("appserver.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server closes, so a later test class does not pick up
        // the URL of a stopped server.
        System.clearProperty("appserver.url");
        server.close();
    }

    @Before
    public void agree() {
        // apply updates the in-memory preferences at once, so the screen opened in the same test
        // already reads true.
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
        LoginTest.oneProcess();
    }

    @After
    public void close() {
        LoginTest.closeAll();
    }

    private static Activity open(Class<? extends Activity> type, Intent intent) {
        Activity activity = LoginTest.show(type, intent);
        // A screen that finishes in its own start, for example on an extra it cannot use, makes
        // isFinishing true here.
        assertFalse(type.getSimpleName() + " finishing", activity.isFinishing());
        // android.R.id.content is the frame that holds whatever layout the activity set.
        ViewGroup content = activity.findViewById(android.R.id.content);
        // No child in that frame means the screen set no layout at all.
        assertTrue(type.getSimpleName() + " shows its content", content.getChildCount() > 0);
        return activity;
    }

    @Test
    public void login() {
        open(LoginActivity.class, new Intent().putExtra("isHwGetAiAnswer", true));
    }

    @Test
    public void personalCenter() {
        open(PersonalCenterActivity.class, new Intent());
    }

    @Test
    public void setting() {
        open(SettingActivity.class, new Intent());
    }

    @Test
    public void vipPay() {
        // isDirectPay is static, so it is set here so that no value left by another test changes
        // how the page opens.
        VipPayActivity.isDirectPay = false;
        open(VipPayActivity.class, new Intent().putExtra("PAGE_FROM", 1));
    }

    @Test
    public void renewalResult() {
        open(RenewalResultActivity.class, new Intent().putExtra("KEY_IS_RENEWAL_ALL", true));
    }

    @Test
    public void renewalUnsubscribe() {
        open(RenewalUnsubscribeActivityV2.class, new Intent());
    }

    @Test
    public void consumption() {
        open(AiConsumptionActivity.class, new Intent());
    }

    @Test
    public void wxPayEntry() {
        // No content of its own: it waits for WeChat's answer to a payment.
        assertFalse(LoginTest.show(WXPayEntryActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void personInfo() {
        open(PersonInfoActivity.class, new Intent());
    }

    @Test
    public void personInfoDetail() {
        // Gson builds the item the detail screen gets as its resultBean extra: a name and one
        // child entry.
        CollectBean.ResultBean.TowChildListBean item = new Gson().fromJson(
                "{\"name\":\"设备信息\",\"threeChildList\":[{\"name\":\"设备型号\"}]}",
                CollectBean.ResultBean.TowChildListBean.class);
        open(PersonInfoDetailActivity.class, new Intent().putExtra("resultBean", item));
    }
}
