/*
 * Drives the VIP purchase page against one AppServer shared by the class. The tests cover the
 * goods listed, a plan chosen by a tap, the agreement reminder, and order paths that all end with
 * the user not VIP. Before each test the protocol is marked agreed, LoginTest sets up a single
 * process that is online, and the click throttle is reset; after each test LoginTest.closeAll()
 * closes what was shown. open() starts the page with PAGE_FROM 1 and direct pay off, then waits
 * until the pay button is enabled. Hit counts of /papp/addorder and /papp/retrieveorder show which
 * requests the page made. Two further tests cover a cancelled WeChat pay response and the
 * auto-renewal screen.
 */
package com.privatro.metasearchaichat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.widgets.AiBoxGoodsWidgetV2TestB;
import com.privatro.metasearchaichat.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import click.ClickUtils;
import renewal.RenewalUnsubscribeFragment;

import appserver.AppServer;

/** The VIP page: goods from the server, an order, and pay that here never lands. */
@RunWith(RobolectricTestRunner.class)
public class VipPayTest {

    /**
     * One instance serves every test of the class, so payWithTheAgreementUntickedShowsTheReminder
     * takes a baseline count and compares against it rather than against zero.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer().start();
        // Set only once the server is up; stopServer() clears it before closing the server.
        System.setProperty("appserver.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("appserver.url");
        server.close();
    }

    @After
    public void close() {
        // Closes the screens each test opened through LoginTest.show, so none is left running into
        // the next test.
        LoginTest.closeAll();
    }

    @Before
    public void agree() {
        // Stored before any screen opens, so the page starts with the protocol already agreed.
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
        LoginTest.oneProcess();
        LoginTest.online();
        // Robolectric starts each test's clock afresh: the last test's tap on pay is no repeat.
        ClickUtils.isFastClick(null);
    }

    private static VipPayActivity open() throws InterruptedException {
        // A static flag, reset here so that a value left by another test does not change how the
        // page starts.
        VipPayActivity.isDirectPay = false;
        Intent intent = new Intent().putExtra("PAGE_FROM", 1);
        VipPayActivity vip = LoginTest.show(VipPayActivity.class, intent);
        // Waits until the pay button is enabled; the assert after it fails the test if the wait
        // ended first.
        LoginTest.await(vip.payButton::isEnabled);
        assertTrue(vip.payButton.isEnabled());
        return vip;
    }

    @Test
    public void goodsAreListedAndPayLeavesTheUserUnpaid() throws Exception {
        VipPayActivity vip = open();
        // The subscription goods is kept apart from the list; the year is chosen first.
        assertEquals(2, vip.binding.goodsWidget.adapter.getItemCount());
        // The subscription goods' price is checked on UserManage's user bean rather than in the
        // adapter, within 0.001 because it is a float.
        assertEquals(9.9f, UserManage.getUserBean().subGoodsPrice, 0.001f);
        // goodsgroupId 2 is the goods selected when the page opens; the tap test below selects
        // adapter position 1, which has goodsgroupId 3.
        assertEquals(2, vip.binding.goodsWidget.getSelectedGoodsEntity().goodsgroupId);
        assertEquals("立即开通", vip.payButton.getText().toString());
        // Alipay is the default pay type, which is why the WeChat box has to be ticked for the
        // first attempt.
        assertEquals("ali", vip.binding.goodsWidget.getVipPayType());
        vip.protocolWidget.setCbChecked(true);

        // WeChat pay needs the WeChat app, which this device lacks: no order is made.
        vip.binding.goodsWidget.payTypeContainer.wechatCheck.setChecked(true);
        vip.payButton.performClick();
        // Runs the posted work so that the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.hits("/papp/addorder"));

        // Alipay: the order is made and handed to the Alipay SDK, which confirms no payment.
        vip.binding.goodsWidget.payTypeContainer.aliCheck.setChecked(true);
        // Advances the clock one second after the first tap, so the second tap on pay is not taken
        // as a fast repeat of the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        vip.payButton.performClick();
        // The wait ends once the user bean holds an order id; the assert below expects 1 for the
        // first order this server makes.
        LoginTest.await(() -> UserManage.getUserBean().orderId > 0);
        assertEquals(1, server.hits("/papp/addorder"));
        assertEquals(1, UserManage.getUserBean().orderId);
        LoginTest.await(() -> "支付结果确认中，请稍后".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付结果确认中，请稍后", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManage.isVip());

        // Back on the page from the pay app: it asks for the user info until it gives up, then
        // looks the order up, which is unpaid, and stops waiting for VIP.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(vip);
        // Pausing and then resuming the same activity plays the part of the return from the pay
        // app; the resume starts the polling described above.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(vip);
        // Up to 400 steps, each advancing the main looper's clock by one second and sleeping 20 ms
        // of real time so that background requests can land. The loop stops as soon as the first
        // order lookup reaches the server. Advancing the clock, instead of waiting in real time,
        // lets the polling reach the point where it gives up.
        for (int i = 0; i < 400 && server.hits("/papp/retrieveorder") == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        LoginTest.await(() -> !UserManage.isRefreshVip());
        // Exactly one lookup is made: once the order comes back unpaid, the page stops waiting for
        // VIP instead of asking again.
        assertEquals(1, server.hits("/papp/retrieveorder"));
        assertFalse(UserManage.isRefreshVip());
        assertFalse(UserManage.isVip());
    }

    @Test
    public void tappedPlanIsSelected() throws Exception {
        AiBoxGoodsWidgetV2TestB goods = open().binding.goodsWidget;
        // holderMap is keyed by adapter position, so this taps the second goods' checkbox.
        goods.adapter.holderMap.get(1).getView(R.id.cb_goods).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, goods.adapter.selectedPosition);
        assertEquals(3, goods.getSelectedGoodsEntity().goodsgroupId);
        // The period tip follows the selection, and this is the text shown for goodsgroupId 3.
        assertEquals("一次购买，终身受益", goods.periodTipView.getText().toString());
        assertFalse(UserManage.isVip());
    }

    @Test
    public void payWithTheAgreementUntickedShowsTheReminder() throws Exception {
        VipPayActivity vip = open();
        int orders = server.hits("/papp/addorder");
        // With the agreement unticked, the tap must stop at the reminder without making an order.
        vip.protocolWidget.setCbChecked(false);
        vip.payButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reminder is a PopupWindow, not a toast; its message sits in the base library's
        // tv_dialog_msg view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView message = popup.getContentView().findViewById(com.privatro.baselib.R.id.tv_dialog_msg);
        assertEquals(vip.getString(com.privatro.baselib.R.string.string_join_vip_need_read_and_agree_protocol_v2),
                message.getText().toString());
        // Unchanged from the count taken before the tap, so no order was made.
        assertEquals(orders, server.hits("/papp/addorder"));
    }

    @Test
    public void cancelledWechatPayLeavesTheUserUnpaid() {
        // Marks a VIP refresh as pending, so the test can see the cancel clear it.
        UserManage.setRefreshVipStatus(1);
        // The entry activity is shown directly and handed a PayResp by hand through onResp.
        WXPayEntryActivity entry = LoginTest.show(WXPayEntryActivity.class, new Intent());
        PayResp resp = new PayResp();
        // ERR_USER_CANCEL is the WeChat SDK's code for a payment the user backed out of.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已取消支付", ShadowToast.getTextOfLatestToast());
        // The entry screen finishes itself after handling the response.
        assertTrue(entry.isFinishing());
        assertFalse(UserManage.isRefreshVip());
        assertFalse(UserManage.isVip());
    }

    @Test
    public void autoRenewalOfAUserWhoNeverPaidIsOff() throws Exception {
        // No purchase is made in this test, so the subscription data describes a user who never
        // paid.
        RenewalUnsubscribeActivityV2 activity = LoginTest.show(RenewalUnsubscribeActivityV2.class, new Intent());
        RenewalUnsubscribeFragment fragment = (RenewalUnsubscribeFragment) activity.findVisibleFragment();
        // Wait on renewed; the asserts below then read the status the fragment has shown.
        LoginTest.await(() -> fragment.renewed);
        // A single subscription data request for the single screen opened.
        assertEquals(1, server.hits("/aibox/subscribe_data"));
        // The status text is the auto_renewal_status format string, filled in with the off text.
        assertEquals(activity.getString(R.string.auto_renewal_status, "已关闭"), fragment.binding.tvState.getText().toString());
        assertFalse(fragment.subscribed);
        // The second auto-renewal info line is hidden for a user who is not subscribed.
        assertEquals(View.GONE, fragment.binding.tvAutoRenewalInfo2.getVisibility());
    }
}
