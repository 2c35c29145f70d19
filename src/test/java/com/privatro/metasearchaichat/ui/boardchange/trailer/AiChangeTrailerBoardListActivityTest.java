/*
 * Drives the trailer board end to end against a local AppServer: a trailer task is started and
 * polled over HTTP, the history fragment's row opens the board activity, one shot is replaced
 * through a simulated album pick, and the remade trailer's storyboard is read back from the
 * server. The server address reaches the code under test through the appserver.url property, which
 * is set once for the class. DramaTrailerState is reset before each test. The test uses post for
 * direct server calls, await to let background work and the main looper run, and pick to feed the
 * board's result handler.
 */
package com.privatro.metasearchaichat.ui.boardchange.trailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvanor.basetoolslibrary.photoselect.entity.LocalMedia;

import com.privatro.baselib.entities.trailer.TrailerFrameEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaishortdrama.ui.DramaTrailerState;
import com.privatro.libaitrailer.MelteFenMakeActivity;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.trailer.TrailerListFragment;
import com.privatro.libimgvideo.PhotoToolsTestSupport;

import appserver.AppServer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Trailer shots: the board screen, opened from a made trailer's row, lists one shot per material,
 * in order; a shot replaced from the album goes into the trailer made again.
 */
@RunWith(RobolectricTestRunner.class)
public class AiChangeTrailerBoardListActivityTest {

    /**
     * One server instance serves the whole class; it is started before the first test and closed
     * after the last.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer().start();
        // Publishes the server's address for the code under test; stopServer clears it again.
        System.setProperty("appserver.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server closes, so the property does not outlive the server it names.
        System.clearProperty("appserver.url");
        server.close();
    }

    @Before
    public void agree() throws Exception {
        // Cleared before each test so trailer state left by an earlier test does not carry into
        // this one.
        DramaTrailerState.reset();
    }

    /**
     * Sends a form POST straight to the server, bypassing the app's own networking, and returns
     * the body as text; try-with-resources closes the response, and each call builds a fresh
     * OkHttpClient.
     */
    private static String post(String path, FormBody body) throws Exception {
        try (Response answer = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + path).post(body).build()).execute()) {
            return answer.body().string();
        }
    }

    /**
     * Checks done before each round and returns as soon as it holds; each round sleeps 50 ms of
     * real time for background threads and moves the main looper's clock 100 ms. After 240 rounds,
     * that is 12 s real and 24 s of looper time, it returns without failing, so callers assert
     * afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 240 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The album hands back one picture of the device, of that name. */
    private static void pick(AiChangeTrailerBoardListActivity board, String name) throws Exception {
        // countView is clicked before the result arrives, in the order a user would follow before
        // the album answers.
        board.binding.countView.performClick();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A real file backs the picked path, so code that opens the path finds bytes there.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 7});
        LocalMedia media = new LocalMedia();
        // The id is derived from the name, so the two picks in the test carry different ids.
        media.id = name.hashCode();
        media.path = Uri.fromFile(file).toString();
        media.mimeType = "image/png";
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The pick is handed to onActivityResult directly, with request code 188 and the list
        // under extra_result_media.
        board.onActivityResult(188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
    }

    @Test
    public void replacedShotGoesIntoTheTrailerMadeAgain() throws Exception {
        UserManage.getUserBean().userPoints = 100;
        // The balance is raised and persisted before any page that might read it is built.
        UserManage.saveUserBean();
        // The make page keeps the trailer settings on the way to a trailer.
        Robolectric.buildActivity(MelteFenMakeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MelteFenMakeActivity.class)).setup();
        // Starts a task with two materials, in the order sea then cafe, and reads its id from
        // result.taskId.
        String taskId = new JSONObject(post("/papp/promo_video/start_task", new FormBody.Builder()
                .add("script", "海边咖啡店的清晨").add("materials", "[\"https://files.appserver.example/images/upload/sea.png\","
                        + "\"https://files.appserver.example/images/upload/cafe.png\"]").add("videoSize", "1").build()))
                .getJSONObject("result").getString("taskId");
        // Three schedule queries are made before the history page loads, so the server has been
        // asked for the task's progress by then.
        for (int i = 0; i < 3; i++) {
            post("/papp/promo_video/query_schedule", new FormBody.Builder().add("taskId", taskId).build());
        }
        // The made trailer's row in the history page opens its shots.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TrailerListFragment page = new TrailerListFragment();
        // commitNow attaches the fragment synchronously, so its binding and adapter exist when the
        // wait begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        await(() -> page.adapter.data.size() == 1);
        // An explicit measure and layout make the RecyclerView create its row views, so
        // getChildAt(0) returns the first row.
        page.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.binding.recyclerView.layout(0, 0, 1080, 1920);
        View row = page.binding.recyclerView.getChildAt(0);
        TextView change = row.findViewById(R.id.tv_change_frame);
        assertEquals(View.VISIBLE, change.getVisibility());
        // The button shows its word, with room for it, beside the row's adjustable mark.
        assertEquals("调整分镜", change.getText().toString());
        assertTrue(change.getHeight() >= change.getLineHeight() && row.findViewById(R.id.jg_view).getHeight() > 1);
        // The click starts an activity; its intent is replayed into the board below, so the row's
        // extras reach the board.
        change.performClick();
        AiChangeTrailerBoardListActivity board = Robolectric.buildActivity(AiChangeTrailerBoardListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        await(() -> board.adapter.data.size() == 2);
        // The first shot keeps the first material, so shots follow the materials' order.
        assertEquals("https://files.appserver.example/images/upload/sea.png", ((TrailerFrameEntity) board.adapter.data.get(0)).url);
        board.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        board.recyclerView.layout(0, 0, 1080, 600);
        // Position 1 is the second row; its sort is asserted as 2, so sort counts from 1.
        board.recyclerView.getLayoutManager().findViewByPosition(1).findViewById(R.id.view_click_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, board.selectedFrame.sort);

        // A picture the check refuses replaces nothing, and the next one may still be picked.
        pick(board, "赌博.png");
        // The wait needs both the single audit request and the refusal popup's OK button.
        await(() -> server.hits("/papp/batch/img_audit") == 1 && PhotoToolsTestSupport.popupView(R.id.tv_ok) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No replace request was made, so the refused picture changed nothing.
        assertEquals(0, server.hits("/papp/promo_video/storyboard_replace"));
        pick(board, "harbor.png");
        // The second pick lands in the selected shot, position 1.
        await(() -> ((TrailerFrameEntity) board.adapter.data.get(1)).url.endsWith("harbor.png"));

        board.binding.bornTextView.performClick();
        // The board finishes once the remake has been sent.
        await(board::isFinishing);
        // The first entry of the history list is taken as the remade trailer.
        JSONObject made = new JSONObject(post("/papp/promo_video/history_list", new FormBody.Builder().build()))
                .getJSONObject("result").getJSONArray("videoInfoList").getJSONObject(0);
        String shots = post("/papp/promo_video/storyboard_list", new FormBody.Builder().add("taskId", made.getString("taskId")).build());
        // The shot replaced at sort 2 now holds harbor, the first keeps sea, and cafe is gone.
        assertTrue(shots.contains("harbor.png") && shots.contains("sea.png") && !shots.contains("cafe.png"));
        // The remade task is also stored locally under its own id.
        assertEquals(made.getString("taskId"), UserManage.getTrailerTaskEntity(made.getString("taskId")).taskID);

        // A trailer the server never made has no shots: its message is shown.
        Robolectric.buildActivity(AiChangeTrailerBoardListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AiChangeTrailerBoardListActivity.class).putExtra("KEY_BUNDLE_DATA", "tr-404")).setup();
        await(() -> "任务不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("任务不存在", ShadowToast.getTextOfLatestToast());
    }
}
