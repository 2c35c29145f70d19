/*
 * Robolectric tests of the personal centre, settings, message list and collected-information
 * screens, reusing LoginTest's helpers to open screens, wait for answers and sign in by WeChat.
 * Unlike LoginTest, each test gets its own AppServer, so hit counts start at zero; that is why
 * checks such as == 1 and > 0 hold. Before each test, the protocol is agreed, the process state is
 * reset, the user is signed out with state -1, and the device is marked online. Signed-in tests
 * sign in first and then open the screen that reads the user.
 */
package com.privatro.metasearchaichat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.test.UiTestActivity;
import com.privatro.personinfolibrary.PersonInfoActivity;
import com.privatro.personinfolibrary.PersonInfoDetailActivity;

import appserver.AppServer;

/**
 * The personal centre: the signed-in user's info from the server, logout, the way to VIP; its lists:
 * the user's messages (then marked read), the information collected.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start();
        System.setProperty("appserver.url", server.url());
    }

    @After
    public void stopServer() {
        // Screens close first, while the server still answers, and then the property is cleared
        // and the server shut down.
        LoginTest.closeAll();
        System.clearProperty("appserver.url");
        server.close();
    }

    @Before
    public void agree() {
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
        LoginTest.oneProcess();
        SpConfig.setUserState(-1);
        LoginTest.online();
    }

    private static PersonalCenterActivity open() {
        PersonalCenterActivity center = LoginTest.show(PersonalCenterActivity.class, new Intent());
        // A further idle runs work the centre posts after it is set up.
        shadowOf(Looper.getMainLooper()).idle();
        return center;
    }

    @Test
    public void signedInUserIsShownAndLogsOut() throws Exception {
        LoginTest.signInByWechat("wx0517code");
        PersonalCenterActivity center = open();
        // The waiting lets the centre's user-info reply arrive before the labels are read.
        LoginTest.await(() -> "已登录".equals(center.nameView.getText().toString()));
        assertEquals("已登录", center.nameView.getText().toString());
        // The expected name ends with the code's first four characters: wx0517code gives wx05.
        assertEquals("微信用户wx05", center.vipLabel.getText().toString());
        assertEquals(View.VISIBLE, center.vipStateWidget.getVisibility());
        View logout = center.funcContainer.findViewWithTag("logout");
        assertNotNull(logout);

        logout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(center.getString(R.string.to_login), center.nameView.getText().toString());
        assertEquals(-1, SpConfig.getUserState());
        // After logout, the logout row is gone from the function list.
        assertNull(center.funcContainer.findViewWithTag("logout"));
    }

    @Test
    public void phoneSignInShowsTheUserSignedIn() throws Exception {
        LoginActivity login = LoginTest.show(LoginActivity.class, new Intent());
        login.agreementBox.setChecked(true);
        login.phoneInput.setText("13900001234");
        login.getCodeButton.performClick();
        LoginTest.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        login.codeInput.setText("4321");
        login.loginButton.performClick();
        LoginTest.await(login::isFinishing);
        assertEquals(0, SpConfig.getUserState());
        PersonalCenterActivity center = open();
        LoginTest.await(() -> "已登录".equals(center.nameView.getText().toString()));
        assertEquals("已登录", center.nameView.getText().toString());
        // The number appears with its middle four digits masked: 13900001234 becomes 139****1234.
        assertEquals("139****1234", center.vipLabel.getText().toString());
    }

    @Test
    public void userNotSignedInSeesTheLoginPrompt() throws Exception {
        int before = server.hits("/papp/getuserinfo");
        PersonalCenterActivity center = open();
        // The test waits for both a new user-info request and the prompt text, so the prompt it
        // checks is the one shown after the server answered.
        LoginTest.await(() -> server.hits("/papp/getuserinfo") > before
                && center.getString(R.string.to_login).equals(center.nameView.getText().toString()));
        assertEquals(center.getString(R.string.to_login), center.nameView.getText().toString());
        assertNull(center.funcContainer.findViewWithTag("logout"));
    }

    @Test
    public void userWhoIsNotVipIsSentToTheVipPage() throws Exception {
        PersonalCenterActivity center = open();
        // The test waits until the state text has a click listener, since the click below needs
        // one.
        LoginTest.await(() -> center.vipStateWidget.stateText.hasOnClickListeners());
        assertTrue(!UserManage.isVip());
        center.vipStateWidget.stateText.performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(VipPayActivity.class.getName(), next.getComponent().getClassName());
        // 0 is the default, so reading 1 shows the extra was actually set.
        assertEquals(1, next.getIntExtra("PAGE_FROM", 0));
    }

    @Test
    public void debugChannelsPanelOpensTheUiTestScreen() throws Exception {
        String channel = UserManage.getUserBean().umChannel;
        // The user bean is static and shared with later tests, so the finally block restores its
        // channel.
        UserManage.getUserBean().umChannel = "lanvanor";
        // Any MediaPlayer gets a 1000 ms duration and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        try {
            PersonalCenterActivity center = open();
            center.funcContainer.findViewById(R.id.debug_ui_test).performClick();
            // Robolectric only records the started Intent; show opens the screen from it.
            UiTestActivity screen = LoginTest.show(UiTestActivity.class, shadowOf(center).getNextStartedActivity());
            LoginTest.await(() -> server.hits("/papp/ai_img/deepai/query_img_style") > 0);
            assertEquals(1, server.hits("/papp/ai_img/deepai/query_img_style"));
            assertEquals("6.8", screen.binding.rollingText.getText().toString());
        } finally {
            UserManage.getUserBean().umChannel = channel;
        }
    }

    @Test
    public void vipCardSpinnersStopOnceTheCentreIsClosed() throws Exception {
        // Frames come only as the clock moves: the card's spinners are still turning when it closes.
        ShadowChoreographer.setPaused(true);
        // The spinners are read after 100 ms of frames and again 300 ms after the centre closes.
        // Equal rotation, with zero tolerance, shows the animation stopped at close.
        View spinner = open().vipCardWidget.leftSpinner;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        LoginTest.closeAll();
        float rotation = spinner.getRotation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(rotation, spinner.getRotation(), 0f);
    }

    @Test
    public void settingsLogoutAsksFirstThenSignsOut() throws Exception {
        LoginTest.signInByWechat("wx0611code");
        SettingActivity settings = LoginTest.show(SettingActivity.class, new Intent());
        settings.aiPersonalFunc.findViewWithTag("logout").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView message = popup.getContentView().findViewById(com.privatro.baselib.R.id.tv_dialog_msg);
        assertEquals("退出登录\n\n您确定要退出登录吗", message.getText().toString());
        // Until the dialog is confirmed, the user is still signed in.
        assertEquals(0, SpConfig.getUserState());

        popup.getContentView().findViewById(com.privatro.baselib.R.id.tv_correct).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming signs the user out and closes settings.
        assertEquals(-1, SpConfig.getUserState());
        assertTrue(settings.isFinishing());
    }

    /** The personal centre's 注销账号 row. */
    private static View accountCancel(PersonalCenterActivity center) {
        ArrayList<View> titles = new ArrayList<>();
        center.funcContainer.findViewsWithText(titles, "注销账号", View.FIND_VIEWS_WITH_TEXT);
        // Returns the parent of the first view with that text, which is the clickable row; if no
        // such view exists, get(0) throws.
        return (View) titles.get(0).getParent();
    }

    @Test
    public void accountCancelIsRefusedSignedOutAndAskedWithItsConfirmSignedIn() throws Exception {
        // This first centre stays open until signInByWechat's closeAll closes it.
        accountCancel(open()).performClick();
        assertEquals("您还没有登录呢", ShadowToast.getTextOfLatestToast());

        LoginTest.signInByWechat("wx0702code");
        accountCancel(open()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView confirm = popup.findViewById(com.privatro.baselib.R.id.tv_correct);
        assertEquals("注销账户\n\n您确定要清空所有数据并注销账户吗",
                ((TextView) popup.findViewById(com.privatro.baselib.R.id.tv_dialog_msg)).getText().toString());
        assertEquals("确定", confirm.getText().toString());
        // A positive height shows the confirm button was laid out, not merely present.
        assertTrue(confirm.getHeight() > 0);
        confirm.performClick();
        assertEquals("账号注销成功", ShadowToast.getTextOfLatestToast());
    }

    private static View row(RecyclerView list, int position) {
        // Without an exact 1080×1920 measure and layout, the list creates no child views;
        // findViewByPosition returns null for a position that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void eachSignInsMessageIsListedNewestFirstAndRead() throws Exception {
        AppMessageActivity none = LoginTest.show(AppMessageActivity.class, new Intent());
        // Signed out, the list is requested once, its empty group is shown, and nothing is marked
        // read.
        LoginTest.await(() -> server.hits("/papp/usertiplist") == 1);
        assertEquals(View.VISIBLE, none.binding.group.getVisibility());
        assertEquals(0, server.hits("/papp/readtip"));

        LoginTest.signInByWechat("wx61code");
        LoginTest.signInByWechat("wx62code");
        AppMessageActivity messages = LoginTest.show(AppMessageActivity.class, new Intent());
        // The test waits for the single read-mark request and the user's read flag.
        LoginTest.await(() -> server.hits("/papp/readtip") == 1 && UserManage.getUserBean().hadReadTips);
        assertEquals(View.VISIBLE, messages.recyclerView.getVisibility());
        assertEquals(2, messages.messageAdapter.getItemCount());
        TextView newest = row(messages.recyclerView, 0).findViewById(R.id.tv_content);
        // The second sign-in's message comes first, which shows the newest is listed at the top.
        assertEquals("微信用户wx62 已通过微信登录", newest.getText().toString());
    }

    @Test
    public void collectedInformationIsListedByGroupAndOpensItsDetail() throws Exception {
        PersonInfoActivity info = LoginTest.show(PersonInfoActivity.class, new Intent());
        // Three groups are expected, and the group at position 1 is the one opened.
        LoginTest.await(() -> info.adapter.getItemCount() == 3);
        View devices = row(info.binding.rvPersonalList, 1);
        TextView title = devices.findViewById(com.privatro.personinfolibrary.R.id.tv_personal_title);
        assertEquals("设备信息", title.getText().toString());

        devices.performClick();
        Intent detail = shadowOf(info).getNextStartedActivity();
        // The detail screen is opened from the Intent the group click started.
        PersonInfoDetailActivity shown = LoginTest.show(PersonInfoDetailActivity.class, detail);
        assertEquals("设备信息", shown.binding.titleView.getText().toString());
        // Each item of the group that the app keeps a record of is a row.
        assertEquals(8, shown.adapter.getItemCount());
    }
}
