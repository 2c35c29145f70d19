/*
 * Walks the storyboard change flow of a one-click video against one AppServer for the class. A
 * video is made through AiVideoPlayTest's helpers, its history row opens the change screen, one
 * frame is redrawn twice from new words, another takes a local picture, and the video is made
 * again from both. Before each test the drama trailer state is reset, AiVideoPlayTest's setup is
 * reused and the saved user gets 100 points. After each test the choreographer is unpaused and
 * AiVideoPlayTest's teardown runs. The class's own await() advances real time and the main
 * looper's clock together, so both server replies and posted work land. Two smaller tests check an
 * unknown task's change progress and the Chinese numerals used in frame titles.
 */
package com.privatro.metasearchaichat.ui.boardchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.entities.QueryModifyScheduleResult;
import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.mgr.StoryboardPictureManageV2;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.libaishortdrama.ui.DramaTrailerState;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.pop.DialogAdjustPicDescribe;
import com.privatro.metasearchaichat.ui.AiVideoPlayTest;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;
import com.privatro.metasearchaichat.ui.DeepAiFuncActivity;

import appserver.AppServer;

/**
 * Storyboard change of a made one-click video: one frame's words and another's picture are changed,
 * and the video is made again; a video never made is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AiChangeBoardListActivityV2Test {

    /**
     * One server for the class; describe() reads its text-audit hit count before and after each
     * submit.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer().start();
        // Set once the server has started, and cleared in stopServer() before the server is
        // closed.
        System.setProperty("appserver.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("appserver.url");
        server.close();
    }

    @Before
    public void agree() throws Exception {
        // Reset before anything else, so trailer state left by an earlier test does not reach this
        // test's screens.
        DramaTrailerState.reset();
        // Reuses AiVideoPlayTest's per-test setup, so making the video and reading the history
        // behave as they do in that test.
        new AiVideoPlayTest().agree();
        // 100 points are written to the user bean and saved, so every screen that reads the stored
        // user sees them.
        UserManage.getUserBean().userPoints = 100;
        UserManage.saveUserBean();
    }

    @After
    public void forgetApp() {
        // A test that fails inside describe() leaves the choreographer paused; unpausing it here
        // keeps it from holding frames in the next test.
        ShadowChoreographer.setPaused(false);
        new AiVideoPlayTest().forgetApp();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 240 rounds. Each sleeps 50 ms of real time for work on other threads and
        // advances the main looper's clock 100 ms for posted and delayed work: about 12 s real and
        // 24 s looper time in all. It returns without failing if the condition never holds, so
        // callers rely on the asserts or waits that follow.
        for (int i = 0; i < 240 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static AiStoryBoardEntity frame(AiChangeBoardListActivityV2 board, int index) {
        // adapter.data holds the frames in screen order, so index 0 is the first frame.
        return (AiStoryBoardEntity) board.adapter.data.get(index);
    }

    /** The words popup of the selected frame, sent with the text; its highlight runs with frames held. */
    private static void describe(AiChangeBoardListActivityV2 board, String text) throws InterruptedException {
        // The audit count before the submit, so the wait below ends on the audit of this text and
        // not an earlier one.
        int audits = server.hits("/papp/ali/text_audit_v3");
        // Frames are held while the popup's highlight runs and released at the end, after the
        // dialog is dismissed.
        ShadowChoreographer.setPaused(true);
        board.binding.frameDescriptionText.performClick();
        // The popup opened by the tap on the description is the latest dialog shown.
        DialogAdjustPicDescribe dialog = (DialogAdjustPicDescribe) ShadowDialog.getLatestDialog();
        dialog.descriptionInput.setText(text);
        dialog.submitLayout.performClick();
        // Ends once the server has seen this text's audit request, whether the text was passed or
        // refused.
        await(() -> server.hits("/papp/ali/text_audit_v3") > audits);
        // One more second of looper time lets the reply's handling on the main thread finish
        // before the dialog is dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.dismiss();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void changedFramesMakeTheVideoAgain() throws Exception {
        // A one-click video is made; its row in the history, once made, opens its storyboard.
        ActivityController<DeepAiFuncActivity> tab = AiVideoPlayTest.videoTab();
        // Makes the video from this text and a comma-separated list; the frames checked below come
        // from it.
        AiVideoPlayTest.makeVideo(server, tab, "老船长和一只迷路的海鸥", "老船长,迷路的海鸥");
        // The video tab is torn down before the history list is read.
        tab.pause().stop().destroy();
        // Unpaused in case making the video left the choreographer held.
        ShadowChoreographer.setPaused(false);
        RecyclerView rows = AiVideoPlayTest.history(1).getView().findViewById(R.id.video_history);
        // Lets the history list bind its rows before the first row is read.
        shadowOf(Looper.getMainLooper()).idle();
        View change = rows.getChildAt(0).findViewById(R.id.tv_change_frame);
        // The change button must be shown and laid out with a size, not merely present in the row,
        // before it is tapped.
        assertTrue(change.isShown() && change.getWidth() > 0 && change.getHeight() > 0);
        change.performClick();
        // The change screen is built from the intent the tap started, so it receives the extras
        // the history row passes.
        ActivityController<AiChangeBoardListActivityV2> boardScreen = Robolectric.buildActivity(AiChangeBoardListActivityV2.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        AiChangeBoardListActivityV2 board = boardScreen.get();
        // A frame for each scene of the video's script.
        await(() -> board.binding.frameDescriptionText.getText().length() > 0);
        assertEquals(2, board.adapter.data.size());
        assertEquals("老船长和一只迷路的海鸥", board.binding.frameDescriptionText.getText().toString());
        assertEquals("唱给你听，老船长和一只迷路的海鸥", frame(board, 1).screenDescription);

        // Words the text audit refuses change nothing.
        describe(board, "海边的赌博小屋");
        assertEquals(0, server.hits("/papp/ai_video/modify_storyboard"));

        // The first frame is drawn again from new words.
        describe(board, "灯塔下的小猫望着海上的日出");
        // Waits for two things on frame 0: an image url that contains mod- and a status of 4.
        await(() -> frame(board, 0).imgUrl.contains("mod-") && frame(board, 0).status == 4);
        assertEquals("灯塔下的小猫望着海上的日出", frame(board, 0).screenDescription);

        // Drawn once more, the frame's history lists both changes, newest first; a tap on the older one shows it.
        describe(board, "渔港清晨的小船");
        await(() -> frame(board, 0).screenDescription.equals("渔港清晨的小船") && frame(board, 0).status == 4);
        board.topBar.findViewById(R.id.img_history).performClick();
        // The board screen is paused while the history screen is in front, and resumed once the
        // history screen has been destroyed.
        boardScreen.pause();
        ActivityController<AiChangeBoardHistoryActivity> historyScreen = Robolectric.buildActivity(AiChangeBoardHistoryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        AiChangeBoardHistoryActivity history = historyScreen.get();
        // Two entries, one for each redraw.
        await(() -> history.adapter.data.size() == 2);
        // The newest entry, at position 0, is selected when the screen opens.
        assertEquals(0, history.adapter.selectedPosition);
        // Measured and laid out by hand, 1080 wide and at most 600 high, so findViewByPosition
        // returns a sized view for the older row.
        history.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        history.recyclerView.layout(0, 0, 1080, history.recyclerView.getMeasuredHeight());
        View older = history.recyclerView.getLayoutManager().findViewByPosition(1).findViewById(R.id.view_click_mask);
        // The click mask must be laid out with a real size before it is tapped.
        assertTrue(older.getWidth() > 1 && older.getHeight() > 1);
        older.performClick();
        assertEquals(1, history.adapter.selectedPosition);
        // The tapped entry becomes the screen's historyEntity, the same object the adapter holds.
        assertSame(history.adapter.data.get(1), history.historyEntity);
        historyScreen.pause().stop().destroy();
        boardScreen.resume();

        // The second frame, tapped, takes a picture of the user's own.
        board.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        board.recyclerView.layout(0, 0, 1080, 600);
        board.recyclerView.getLayoutManager().findViewByPosition(1).findViewById(R.id.view_more_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // sort counts from 1, so the frame at index 1 has sort 2.
        assertEquals(2, board.selectedEntity.sort);
        board.binding.selectPictureButton.performClick();
        // An 8x8 PNG written to the app's cache directory is the picture the user picks.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "harbor.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalPictureVideoResult picked = new LocalPictureVideoResult();
        picked.filePath = file.getPath();
        // The picker's result is delivered by calling onMediaSelected directly; it starts the crop
        // screen, whose intent is read next.
        board.onMediaSelected(picked, "");
        Intent crop = shadowOf(board).getNextStartedActivity();
        // The crop result returns RESULT_OK with the same file path.
        shadowOf(board).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("filePath", file.getPath()));
        // The wait ends once the second frame's image url ends with the file's name.
        await(() -> frame(board, 1).imgUrl.endsWith("harbor.png"));
        // fileType 3 is the value the frame holds after the user's picture has been applied.
        assertEquals(3, frame(board, 1).fileType);

        // The video is made again from the changed frames.
        board.binding.generateButton.performClick();
        // Generating closes the change screen and starts the schedule screen with the new video's
        // task id.
        await(() -> board.isFinishing());
        Intent schedule = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AiVideoScheduleActivity.class.getName(), schedule.getComponent().getClassName());
        String video = schedule.getStringExtra("KEY_TASK_ID");
        // The wait ends once the stored task of that id has a video url.
        await(() -> UserManage.getTaskEntity(video).videoUrl != null);
        TaskEntity made = UserManage.getTaskEntity(video);
        // The url is built from the task id, so it names this remade video.
        assertEquals("https://files.appserver.example/ai_video/" + video + ".mp4", made.videoUrl);
        // Both changes reach the remade video: the redrawn image (mod-) and the picked picture
        // (harbor.png).
        assertTrue(made.storyboardImgListResps.contains("mod-"));
        assertTrue(made.storyboardImgListResps.contains("harbor.png"));

        // A video never made has no storyboard: its message is shown and the screen closes.
        AiChangeBoardListActivityV2 unknown = Robolectric.buildActivity(AiChangeBoardListActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), AiChangeBoardListActivityV2.class)
                        .putExtra("KEY_BUNDLE_DATA", "vt-7")).setup().get();
        // vt-7 is a task the server does not know, so the screen shows the server's message and
        // finishes.
        await(() -> unknown.isFinishing());
        assertEquals("任务不存在", ShadowToast.getTextOfLatestToast());
    }

    /** A change's progress asked of a task the server does not know ends with its message. */
    @Test
    public void unknownChangeProgressIsRefused() throws Exception {
        // Set only on a failed result, so the wait ends on the refusal and not on any progress
        // report.
        AtomicReference<String> refused = new AtomicReference<>();
        // Asks for the progress of task mod-none with modify type 1. Only onResult is used; the
        // other callbacks are left empty.
        StoryboardPictureManageV2.queryModifySchedule("mod-none", 1, new StoryboardPictureManageV2.StoryboardCallback() {
            @Override
            public void onModifyImgResult(int modifyType, boolean success) {
            }

            @Override
            public void onImgUpdated(QueryModifyScheduleResult.ImgItemBean imgItemBean, int modifyType) {
            }

            @Override
            public void onResult(boolean success, String result) {
                if (!success) refused.set(result);
            }
        });
        await(() -> refused.get() != null);
        assertEquals("任务不存在", refused.get());
    }

    /** The frame's number in the change screen's title and tips: Chinese numerals grouped by 万 and 亿. */
    @Test
    public void frameNumbersAreWrittenInChineseNumerals() {
        // Each case sits at a tens, hundreds, 万 or 亿 boundary. A leading 一 before 十 is dropped at
        // the start, zeros inside a group or between groups become a single 零, and trailing zeros
        // are left off.
        assertEquals("十", AppUtils.numberToChinese(10));
        assertEquals("一百零一", AppUtils.numberToChinese(101));
        assertEquals("十一万", AppUtils.numberToChinese(110000));
        assertEquals("二十万", AppUtils.numberToChinese(200000));
        assertEquals("一百零一万", AppUtils.numberToChinese(1010000));
        assertEquals("一亿", AppUtils.numberToChinese(100000000));
        assertEquals("一亿零一万", AppUtils.numberToChinese(100010000));
    }
}
