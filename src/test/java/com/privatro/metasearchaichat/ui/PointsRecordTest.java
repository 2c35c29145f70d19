package com.privatro.metasearchaichat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.privatro.baselib.entities.AiPointsHistoryEntity;
import com.privatro.baselib.utils.SpConfig;

import appserver.AppServer;

/** The points record: listed ten at a time from the server, the next page at the list's end. */
@RunWith(RobolectricTestRunner.class)
public class PointsRecordTest {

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
        LoginTest.online();
    }

    @Test
    public void recordIsListedPageByPage() throws Exception {
        AiConsumptionActivity activity = LoginTest.show(AiConsumptionActivity.class, new Intent());
        LoginTest.await(() -> activity.records.size() > 0);
        assertEquals(10, activity.records.size());
        assertEquals(View.VISIBLE, activity.binding.subtitleView.getVisibility());
        assertEquals(View.GONE, activity.binding.rootLayout.getVisibility());
        assertEquals(12, ((AiPointsHistoryEntity) activity.records.get(0)).getId().intValue());

        // At the end of the list the next page is asked for below the last record; a short page
        // is the last, after which the end of the list asks for nothing more.
        RecyclerView list = (RecyclerView) activity.binding.titleView;
        list.scrollBy(0, 100_000);
        LoginTest.await(() -> activity.records.size() > 10);
        assertEquals(12, activity.records.size());
        assertEquals(1, ((AiPointsHistoryEntity) activity.records.get(11)).getId().intValue());
        assertTrue(activity.loadingMore);
        list.scrollBy(0, 100_000);
        LoginTest.settle();
        assertEquals(2, server.hits("/aibox/points_use_record"));
    }
}
