/*
 * Tests the PPT page of DeepAiHistoryPagerActivity against a local AppServer. Before each test,
 * make() creates two PPTs straight on the server by posting report and then start_task. The pager
 * is then opened at the AI_PPT_FILE page, and the test waits for both rows to load. A task reads
 * 50 while it is being made and 100 once done; page.reload() fetches the list again so the done
 * status shows. row() lays out the list by hand to reach row views, and tap() clicks inside the
 * latest popup. Server state such as ppt_list and the modify hit count confirms renames and
 * deletions.
 */
package com.lorvozo.libaippt.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import com.lorvozo.libaippt.R;
import com.lorvozo.libaippt.entities.ElvoLiaTaskEntity;
import com.lorvozo.libaippt.ui.PowerPointImageDetailActivity;
import com.privatro.libimgvideo.PhotoToolsTestSupport;
import com.privatro.metasearchaichat.ui.DeepAiHistoryPagerActivity;

import app.aitool.model.AiFeatureTab;
import appserver.AppServer;

/** The PPT page of the history: the user's made PPTs from the server, open one, delete them. */
@RunWith(RobolectricTestRunner.class)
public class ElvoLiaHistoryFragmentTest {

    private AppServer server;
    private DeepAiHistoryPagerActivity activity;
    private ElvoLiaHistoryFragment page;

    @Before
    public void open() throws Exception {
        server = new AppServer().start();
        System.setProperty("appserver.url", server.url());
        PhotoToolsTestSupport.newUser();
        // Made in this order, the second idea is the one listed first.
        make("春季计划");
        make("秋季总结");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeepAiHistoryPagerActivity.class)
                .putExtra("KEY_PAGE_FROM", AiFeatureTab.AI_PPT_FILE.id);
        activity = Robolectric.buildActivity(DeepAiHistoryPagerActivity.class, intent).setup().get();
        page = (ElvoLiaHistoryFragment) activity.pagerAdapter.getFragmentAt(activity.currentPosition);
        await(() -> page.adapter.data.size() == 2);
    }

    @After
    public void close() {
        System.clearProperty("appserver.url");
        server.close();
    }

    /** The server makes a PPT of this idea, as after the answer screen's report and start. */
    private void make(String idea) throws Exception {
        // The idea is URL-encoded because the form body carries it as a key=value pair.
        String answer = post("/papp/ai_ppt/report", "idea=" + URLEncoder.encode(idea, StandardCharsets.UTF_8));
        // The regex keeps only the taskId value from the report JSON. If no taskId is present,
        // replaceAll returns the whole answer, and start_task is posted with that text instead.
        String taskId = answer.replaceAll(".*\"taskId\":\"([^\"]+)\".*", "$1");
        post("/papp/ai_ppt/start_task", "taskId=" + taskId);
    }

    private String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        // Enabling output makes HttpURLConnection send a POST with the form as its body.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // For an error status, getInputStream throws, so a refused request fails the test instead
        // of returning a body.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Same polling as the other PPT tests: up to 600 rounds of looper idle and 20 ms sleep, then a
     * last idle before the assert.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private ElvoLiaTaskEntity task(int position) {
        return page.adapter.data.get(position);
    }

    /**
     * A 1080x1920 layout gives room for both rows, so findViewByPosition finds a view for either
     * position.
     */
    private View row(int position) {
        page.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.listView.layout(0, 0, 1080, 1920);
        return page.listView.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void madePptsAreListedNewestFirstAndADoneOneOpens() throws Exception {
        assertEquals("秋季总结", task(0).title);
        assertEquals("春季计划", task(1).title);
        // Still being made: a tap opens nothing.
        assertEquals(50, task(0).taskStatus);
        // A task still at status 50 does not respond to a tap, so nothing is started.
        row(0).findViewById(R.id.l_view_manage).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        page.reload();
        await(() -> task(0).taskStatus == 100);
        row(0).findViewById(R.id.l_view_manage).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PowerPointImageDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the task id and title under the TASKID and POWERPOINTNAME extras.
        assertEquals(task(0).taskId, next.getStringExtra("TASKID"));
        assertEquals("秋季总结", next.getStringExtra("POWERPOINTNAME"));

        // The opened PPT's file is fetched from the server into the app's files.
        PowerPointImageDetailActivity detail = Robolectric.buildActivity(PowerPointImageDetailActivity.class, next).setup().get();
        // downloadState 1 is awaited before reading, because the file is written under
        // fileSavePath and named by the task id plus .pptx.
        await(() -> detail.downloadState == 1);
        File file = new File(detail.fileSavePath, task(0).taskId + ".pptx");
        assertEquals("PK ppt 秋季总结", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // Shared, the file goes to another app through the app's file provider.
        detail.binding.tvShare.performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The shared file's URI uses the package name plus .fileprovider as its authority.
        assertEquals(detail.getPackageName() + ".fileprovider", open.getData().getAuthority());
    }

    @Test
    public void selectedPptsAreDeletedOnTheServerAndFromTheList() throws Exception {
        page.reload();
        await(() -> task(0).taskStatus == 100 && task(1).taskStatus == 100);
        // Edit mode must be on before select all, and the looper is idled after each tap so the
        // page and buttons can update.
        activity.editButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.selectAllButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task(0).checked && task(1).checked);
        // The delete button is enabled only once rows are checked.
        assertTrue(activity.deleteButton.isEnabled());

        activity.deleteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Deleting asks for confirmation in a popup, and tv_remind_correct confirms it.
        popup.getContentView().findViewById(com.privatro.baselib.R.id.tv_remind_correct).performClick();
        await(() -> page.adapter.data.isEmpty());
        assertEquals(View.VISIBLE, page.emptyView.getVisibility());
        // Both selected PPTs go in a single modify call. The empty view shows and the delete
        // button is hidden.
        assertEquals(1, server.hits("/papp/ai_ppt/modify"));
        assertEquals(View.GONE, activity.deleteButton.getVisibility());
    }

    /**
     * Idles before the click so the popup is already shown, and after it so the click's effects
     * run.
     */
    private static void tap(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOpenedPptIsRenamedAndDeletedFromItsPage() throws Exception {
        page.reload();
        await(() -> task(0).taskStatus == 100);
        row(0).findViewById(R.id.l_view_manage).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PowerPointImageDetailActivity detail = Robolectric.buildActivity(PowerPointImageDetailActivity.class, next).setup().get();

        detail.binding.imgMoreMenu.performClick();
        tap(R.id.tv_rename);
        ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.et_input_rename)).setText("秋季总结终版");
        tap(R.id.tv_rename_correct);
        await(() -> "秋季总结终版".equals(detail.binding.tvPowerPointName.getText().toString()));
        // The server's own list, fetched with an empty lastTime, confirms the rename.
        assertTrue(post("/papp/ai_ppt/ppt_list", "lastTime=").contains("秋季总结终版"));

        detail.binding.imgMoreMenu.performClick();
        tap(R.id.tv_delete);
        tap(R.id.tv_remind_correct);
        await(detail::isFinishing);
        // Deleting from the detail screen closes it with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The check for the original title also rules out the renamed one, since 秋季总结终版 contains
        // it.
        assertFalse(post("/papp/ai_ppt/ppt_list", "lastTime=").contains("秋季总结"));
    }
}
