/*
 * Opens each short drama and trailer screen under Robolectric with the extras its callers pass,
 * and checks that the screen stays open with a content view. A local AppServer is started once for
 * the class, and its address is set as the appserver.url system property. Before each test,
 * DramaTrailerState.reset points the app's static holders at the fresh application. Tests that
 * need server data start a task over plain OkHttp through post, and listedTask also stores the
 * trailer locally through TrailerManage so that screens looking it up by task id find it. Waits
 * poll the main looper between short real sleeps, because server answers arrive from other
 * threads.
 */
package com.privatro.libaishortdrama.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.privatro.baselib.net.DataService;
import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.entities.LastTrailerSetEntity;
import com.privatro.baselib.entities.trailer.MelteFenSelectEntity;
import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaitrailer.MelteFenMakeActivity;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.manage.TrailerManage;
import com.privatro.metasearchaichat.ui.boardchange.trailer.AiChangeTrailerBoardListActivity;
import com.privatro.metasearchaichat.ui.fragments.AiPicMaterialFragment;
import com.privatro.metasearchaichat.ui.trailer.MelteFenBornActivity;
import com.privatro.metasearchaichat.ui.trailer.MelteFenMakeResultActivity;
import com.privatro.metasearchaichat.ui.trailer.MelteFenVideoPlayActivity;
import com.privatro.metasearchaichat.ui.trailer.MelteFenWorksSelectActivity;

import appserver.AppServer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/** Each screen of short drama and trailer opens with the extras its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class DramaTrailerScreensTest {

    /**
     * Shared by every test in the class; it lives from startServer to stopServer.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer().start();
        // Set before any test runs and cleared in stopServer, so the address does not outlive this
        // class in the same JVM.
        System.setProperty("appserver.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("appserver.url");
        server.close();
    }

    @Before
    public void agree() throws Exception {
        // Every test needs this reset first: without it, the database, user bean and network state
        // would still belong to the previous test's application.
        DramaTrailerState.reset();
    }

    /** Starts a task on the server as the app does, and gives its task id. */
    private static String post(String path, FormBody form) throws Exception {
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(server.url() + path)
                .post(form).build()).execute()) {
            // The task id is read from the result object of the JSON answer; the try block closes
            // the response once the body has been read.
            return new JSONObject(answer.body().string()).getJSONObject("result").getString("taskId");
        }
    }

    private static Activity open(Class<? extends Activity> type, Intent intent) {
        // setClass fills in the component on the caller's intent, so each test only supplies
        // extras.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // setup() drives the activity through create, start and resume, and the idle then runs
        // what those steps posted to the main looper.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A screen that rejects its extras by finishing itself fails here, with its class name in
        // the message.
        assertFalse(type.getSimpleName() + " finishing", activity.isFinishing());
        // The content view must exist, which shows the screen's window was set up.
        assertNotNull(activity.findViewById(android.R.id.content));
        return activity;
    }

    @Test
    public void shortDramaMain() {
        open(AiShortDramaMainActivity.class, new Intent());
    }

    @Test
    public void shortDramaFromHistory() throws Exception {
        // A short drama the user made before, as the history lists it by its id.
        int id = Integer.parseInt(post("/papp/short_video/start_task", new FormBody.Builder()
                .add("script", "林夏：雨停了。").add("videoStyle", "12").add("videoSize", "480*832").build())
                .substring(3));
        AiShortDramaMainActivity activity = (AiShortDramaMainActivity) open(AiShortDramaMainActivity.class,
                new Intent().putExtra("id", id));
        // Up to 240 rounds of a 50 ms real sleep, about 12 seconds, give the OkHttp thread time to
        // answer; each idle then delivers what it posted to the main looper.
        for (int i = 0; i < 240 && activity.getScriptText().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The script shown is the one sent with the task, so the screen loaded that task by its
        // id.
        assertEquals("林夏：雨停了。", activity.getScriptText());
    }

    @Test
    public void scriptAnalyze() {
        // sd-1 has the short drama task id form; no task is started for it here.
        open(AiDramaScriptAnalyzeActivity.class, new Intent().putExtra("taskId", "sd-1"));
    }

    @Test
    public void extendVideoStyle() {
        open(ExtendVideoStyleActivity.class, new Intent().putExtra("videoStyle", 1).putExtra("fromBtnType", 1));
    }

    @Test
    public void trailerMake() {
        open(MelteFenMakeActivity.class, new Intent());
    }

    @Test
    public void trailerMakeAgainForTask() throws Exception {
        // The task id comes from listedTask, so the server knows it and it is also stored locally.
        open(MelteFenMakeActivity.class, new Intent().putExtra("KEY_TASK_ID", listedTask()));
    }

    @Test
    public void trailerWorksSelect() throws Exception {
        // Two drawings of the user's: the picker's drawing tab takes a tapped one as trailer material.
        open(MelteFenMakeActivity.class, new Intent());
        for (String name : new String[]{"lantern", "harbor"}) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A real 64 by 96 PNG is written so that each row in the picker has a decodable
                // file behind it.
                Bitmap.createBitmap(64, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            AiPicDbDataEntity drawing = new AiPicDbDataEntity();
            drawing.dataType = 2;
            drawing.picBornState = 1;
            drawing.picFilePath = file.getPath();
            // Rows go in through the DAO in order: lantern first, then harbor.
            DbMigrationHelper.getAiPicDbDataEntityDao().insert(drawing);
        }
        MelteFenWorksSelectActivity picker = (MelteFenWorksSelectActivity) open(MelteFenWorksSelectActivity.class, new Intent());
        // The tab is found by the fragment class's index in fragmentClasses, so the test does not
        // depend on the tab order.
        picker.tabLayout.getTabAt(picker.fragmentClasses.indexOf(AiPicMaterialFragment.class)).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = picker.findViewById(R.id.right_layout);
        // Both inserted drawings are listed, and nothing else is.
        assertEquals(2, rows.getAdapter().getItemCount());
        // Position 1 is the second insert, harbor, which is what the final check expects.
        View select = rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.select_btn);
        // A button with no size was never laid out, and a click on it would not stand for a user's
        // tap.
        assertTrue(select.getWidth() > 1 && select.getHeight() > 1);
        select.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pick is read back from the saved trailer set; only the tapped drawing is in it.
        List<MelteFenSelectEntity> picked = UserManage.getLastTrailerSet().getTrailerSelectList();
        assertEquals(1, picked.size());
        assertTrue(picked.get(0).picFilePath.endsWith("harbor.png"));
    }

    @Test
    public void trailerBorn() {
        // The make screen saves the trailer settings and the idea that the material screen reads.
        open(MelteFenMakeActivity.class, new Intent());
        LastTrailerSetEntity set = UserManage.getLastTrailerSet();
        // The idea is stored before the material screen opens, the same order the make screen
        // follows after a passing audit.
        set.setTrailerScript("为我的咖啡店拍一段温暖的宣传片");
        UserManage.saveLastTrailerSet(set);
        open(MelteFenBornActivity.class, new Intent());
    }

    @Test
    public void trailerMakeResult() throws Exception {
        open(MelteFenMakeResultActivity.class, new Intent().putExtra("taskID", listedTask()));
    }

    @Test
    public void trailerVideoPlay() throws Exception {
        // The result screen plays a made trailer.
        String taskId = listedTask();
        // getTrailerTaskEntity finds the row because listedTask stored it through TrailerManage.
        TrailerTaskEntity task = UserManage.getTrailerTaskEntity(taskId);
        task.taskStatus = 100;
        task.videoUrl = "https://files.appserver.example/trailer/" + taskId + ".mp4";
        DbMigrationHelper.daoSession.trailerTaskDao.update(task);
        MelteFenVideoPlayActivity play = (MelteFenVideoPlayActivity) open(MelteFenVideoPlayActivity.class, new Intent().putExtra("taskId", taskId));
        // The page first asks whether the video's address answers, and plays it once it has.
        for (int i = 0; i < 240 && shadowOf(play.videoView).getVideoURIString() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The expected URI goes through DataService.url as well, so the check holds whatever that
        // call makes of the address.
        assertEquals(DataService.url(task.videoUrl), shadowOf(play.videoView).getVideoURIString());
    }

    @Test
    public void trailerBoardList() throws Exception {
        // The board list takes the task id under KEY_BUNDLE_DATA rather than under a task-id key.
        open(AiChangeTrailerBoardListActivity.class, new Intent().putExtra("KEY_BUNDLE_DATA", listedTask()));
    }

    /** A trailer the server made, stored the way the history list stores one before opening it. */
    private static String listedTask() throws Exception {
        // videoSize is sent as 1 here, while the short drama calls send a width*height string.
        String taskId = post("/papp/promo_video/start_task", new FormBody.Builder()
                .add("script", "为我的咖啡店拍一段温暖的宣传片").add("videoSize", "1").build());
        VideoDetailEntity video = new VideoDetailEntity();
        video.taskId = taskId;
        video.title = "trailer " + taskId;
        video.taskStatus = 50;
        video.duration = "12";
        // Storing the row locally is what lets getTrailerTaskEntity and the result screens find
        // the task by its id.
        TrailerManage.createTaskEntity(video);
        return taskId;
    }
}
