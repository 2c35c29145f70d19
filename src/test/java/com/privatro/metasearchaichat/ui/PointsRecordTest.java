package com.privatro.metasearchaichat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.privatro.baselib.entities.AiPointsHistoryEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.R;

import appserver.AppServer;

/**
 * The points record: the signed-in account's point changes, newest first, ten at a time, the next
 * page at the list's end; the user info's points are its balance. The stand-in gives no one
 * points: each test gives its own.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsRecordTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start();
        System.setProperty("appserver.url", server.url());
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
        LoginTest.oneProcess();
        LoginTest.online();
    }

    @After
    public void stopServer() {
        LoginTest.closeAll();
        System.clearProperty("appserver.url");
        server.close();
    }

    /** Signs in with the phone number and the code texted to it, on the login screen. */
    private static void signIn(String phone) throws InterruptedException {
        LoginActivity login = LoginTest.show(LoginActivity.class, new Intent());
        login.agreementBox.setChecked(true);
        login.phoneInput.setText(phone);
        login.getCodeButton.performClick();
        LoginTest.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        login.codeInput.setText(new StringBuilder(phone.substring(7)).reverse());
        login.loginButton.performClick();
        LoginTest.await(login::isFinishing);
    }

    /** 我的's 点数明细, opened once 我的 has the user info it asks for, which holds the points. */
    private AiConsumptionActivity openRecord(int points) throws InterruptedException {
        int asked = server.hits("/papp/getuserinfo");
        PersonalCenterActivity center = LoginTest.show(PersonalCenterActivity.class, new Intent());
        LoginTest.await(() -> server.hits("/papp/getuserinfo") > asked && UserManage.getUserPoints() == points);
        assertEquals(points, UserManage.getUserPoints());
        ArrayList<View> titles = new ArrayList<>();
        center.funcContainer.findViewsWithText(titles, "点数明细", View.FIND_VIEWS_WITH_TEXT);
        ((View) titles.get(0).getParent()).performClick();
        AiConsumptionActivity record = LoginTest.show(AiConsumptionActivity.class, shadowOf(center).getNextStartedActivity());
        LoginTest.await(() -> !record.presenter4.requesting);
        return record;
    }

    @Test
    public void pointsGivenAreTheSignedInAccountsAlone() throws Exception {
        signIn("13800000030");
        server.givePoints("13800000030", 30, "新用户赠送");
        AiConsumptionActivity record = openRecord(30);
        assertEquals(1, record.records.size());
        View row = ((RecyclerView) record.binding.titleView).getLayoutManager().findViewByPosition(0);
        assertTrue(row.getHeight() > 0);
        assertEquals("新用户赠送", ((TextView) row.findViewById(R.id.notes)).getText().toString());
        assertEquals("+30", ((TextView) row.findViewById(R.id.change_points)).getText().toString());
        assertEquals("点数余额：30", ((TextView) row.findViewById(R.id.balance_points)).getText().toString());
        LoginTest.closeAll();

        // Another account, signed in on another device, is new: no points and no record.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "another-device");
        signIn("13900000031");
        AiConsumptionActivity other = openRecord(0);
        assertEquals(0, other.records.size());
        assertEquals(View.VISIBLE, other.binding.rootLayout.getVisibility());
    }

    @Test
    public void recordIsListedPageByPage() throws Exception {
        signIn("13800000012");
        for (int day = 1; day <= 12; day++) {
            server.givePoints("13800000012", 5, "每日签到赠送");
        }
        AiConsumptionActivity activity = LoginTest.show(AiConsumptionActivity.class, new Intent());
        LoginTest.await(() -> activity.records.size() > 0);
        assertEquals(10, activity.records.size());
        assertEquals(View.VISIBLE, activity.binding.subtitleView.getVisibility());
        assertEquals(View.GONE, activity.binding.rootLayout.getVisibility());
        AiPointsHistoryEntity newest = (AiPointsHistoryEntity) activity.records.get(0);
        assertEquals(12, newest.getId().intValue());
        assertEquals("60", newest.getBalancePoints());

        // At the end of the list the next page is asked for below the last record; a short page
        // is the last, after which the end of the list asks for nothing more.
        RecyclerView list = (RecyclerView) activity.binding.titleView;
        list.scrollBy(0, 100_000);
        LoginTest.await(() -> activity.records.size() > 10);
        assertEquals(12, activity.records.size());
        AiPointsHistoryEntity oldest = (AiPointsHistoryEntity) activity.records.get(11);
        assertEquals(1, oldest.getId().intValue());
        assertEquals("5", oldest.getBalancePoints());
        assertTrue(activity.loadingMore);
        list.scrollBy(0, 100_000);
        LoginTest.settle();
        assertEquals(2, server.hits("/aibox/points_use_record"));
    }
}
