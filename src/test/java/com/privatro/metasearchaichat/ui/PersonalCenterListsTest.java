package com.privatro.metasearchaichat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.personinfolibrary.PersonInfoActivity;
import com.privatro.personinfolibrary.PersonInfoDetailActivity;

import appserver.AppServer;

/** The personal centre's lists: the user's messages (then marked read), the information collected. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterListsTest {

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

    @After
    public void close() {
        LoginTest.closeAll();
    }

    @Before
    public void agree() {
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
        LoginTest.oneProcess();
        SpConfig.setUserState(-1);
        LoginTest.online();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void eachSignInsMessageIsListedNewestFirstAndRead() throws Exception {
        AppMessageActivity none = LoginTest.show(AppMessageActivity.class, new Intent());
        LoginTest.await(() -> server.hits("/papp/usertiplist") == 1);
        assertEquals(View.VISIBLE, none.binding.group.getVisibility());
        assertEquals(0, server.hits("/papp/readtip"));

        LoginTest.signInByWechat("wx61code");
        LoginTest.signInByWechat("wx62code");
        AppMessageActivity messages = LoginTest.show(AppMessageActivity.class, new Intent());
        LoginTest.await(() -> server.hits("/papp/readtip") == 1 && UserManage.getUserBean().hadReadTips);
        assertEquals(View.VISIBLE, messages.recyclerView.getVisibility());
        assertEquals(2, messages.messageAdapter.getItemCount());
        TextView newest = row(messages.recyclerView, 0).findViewById(R.id.tv_content);
        assertEquals("微信用户wx62 已通过微信登录", newest.getText().toString());
    }

    @Test
    public void collectedInformationIsListedByGroupAndOpensItsDetail() throws Exception {
        PersonInfoActivity info = LoginTest.show(PersonInfoActivity.class, new Intent());
        LoginTest.await(() -> info.adapter.getItemCount() == 3);
        View devices = row(info.binding.rvPersonalList, 1);
        TextView title = devices.findViewById(com.privatro.personinfolibrary.R.id.tv_personal_title);
        assertEquals("设备信息", title.getText().toString());

        devices.performClick();
        Intent detail = shadowOf(info).getNextStartedActivity();
        PersonInfoDetailActivity shown = LoginTest.show(PersonInfoDetailActivity.class, detail);
        assertEquals("设备信息", shown.binding.titleView.getText().toString());
        // Each item of the group that the app keeps a record of is a row.
        assertEquals(8, shown.adapter.getItemCount());
    }
}
