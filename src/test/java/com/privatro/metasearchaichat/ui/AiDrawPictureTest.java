/*
 * Drives the drawing feature against a local AppServer: a prompt sent from AiDrawingFragment must
 * become a row in the AiPicDbDataEntity store, show in the history list and open its detail, and
 * the next unpaid draw must lead to the pay page. openDrawing opens the screen, and await advances
 * the paused main looper until a condition holds. storedPicture and openDetail insert a row
 * directly and open its detail as the list would. State is shared across tests: the static server,
 * whose hit counts are compared before and after each step; the user bean, whose drawing use count
 * setUp removes; and the database, whose last row lastRow reads.
 */
package com.privatro.metasearchaichat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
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
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.privatro.baselib.entities.AiDrawTaskBean;
import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libimgvideo.PhotoToolsTestSupport;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

import app.aitool.model.AiFeatureTab;
import app.aitool.model.ResultCode;
import click.ClickUtils;
import app.app.AppInitializer;
import appserver.AppServer;
import com.privatro.libaimusic.TestApp;

/** Drawing: a prompt sent from the drawing screen becomes a picture the server made, stored. */
@RunWith(RobolectricTestRunner.class)
public class AiDrawPictureTest {

    /**
     * Shared by every test in the class, so its hit counts accumulate; tests read a count first
     * and compare differences.
     */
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

    @Before
    public void agree() {
        PhotoToolsTestSupport.newUser();
        PhotoToolsTestSupport.online(RuntimeEnvironment.getApplication());
        // A user who has not drawn yet.
        UserManage.getUserBean().funcUseCountMap.remove(String.valueOf(AiFeatureTab.AI_DRAWING.id));
    }

    @After
    public void forgetApp() {
        // An answer posted after the test would otherwise lay the screen out in the next test's start.
        TestApp.closeAll();
        // instance is static and would otherwise survive into the next test.
        AppInitializer.instance = null;
    }

    private static AiDrawingFragment openDrawing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiDrawPictureActivity.class)
                .putExtra("KEY_SOFT_SHOW", true);
        AiDrawPictureActivity activity = TestApp.open(AiDrawPictureActivity.class, intent);
        // The screen opened with the keyboard takes clicks once the input has focus (800 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Takes the first AiDrawingFragment the activity holds; the AssertionError names the cause
        // rather than failing later on a null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AiDrawingFragment) return (AiDrawingFragment) f;
        }
        throw new AssertionError("no drawing fragment");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round advances the main looper's clock by 100 ms and sleeps 25 ms of real time so
        // network and download threads can progress. At most 480 rounds gives 48 s of looper time
        // and about 12 s of sleep. It returns quietly on timeout, so callers assert the condition
        // again afterwards.
        for (int i = 0; i < 480 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    /** A drawn picture stored as the drawing list keeps it, its file an 8x8 PNG (none when fileName is null). */
    private static long storedPicture(String fileName) throws Exception {
        AiPicDbDataEntity row = new AiPicDbDataEntity();
        if (fileName != null) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), fileName);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // An 8x8 ARGB_8888 bitmap compressed as PNG makes a real, decodable image file of
                // nonzero length; the quality 100 has no effect on lossless PNG.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            row.picFilePath = file.getPath();
        }
        row.talkId = "1";
        row.dataType = 2;
        row.picPikPrompt = "a red fox in snow";
        row.picBornState = 1;
        // Returns the key insert gives, which openDetail passes on.
        return DbMigrationHelper.getAiPicDbDataEntityDao().insert(row);
    }

    /** The picture's detail, opened as the drawing list opens it: its id and the last picture's. */
    private static org.robolectric.android.controller.ActivityController<AiPicDetailActivity> openDetail(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiPicDetailActivity.class)
                .putExtra("KEY_BORN_PIC_ID", id).putExtra("KEY_LAST_BORN_PIC_ID", id);
        org.robolectric.android.controller.ActivityController<AiPicDetailActivity> controller =
                Robolectric.buildActivity(AiPicDetailActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static AiPicDbDataEntity lastRow() {
        List<AiPicDbDataEntity> rows = DbMigrationHelper.getAiPicDbDataEntityDao().loadAll();
        // Returns null on an empty table, so each await condition checks for null before reading
        // fields.
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    @Test
    public void pictureJoinsTheListOpensAndTheNextDrawAsksToPay() throws Exception {
        AiDrawingFragment drawing = openDrawing();
        // The examples tab's works came with the screen, with no failure shown.
        await(() -> drawing.exampleAdapter.data.size() == 3);
        // Repeated after await because await does not fail on timeout.
        assertEquals(3, drawing.exampleAdapter.data.size());
        // A null latest toast means no toast was shown at all while the screen loaded.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        int before = server.hits("/papp/ai_img/start_draw");
        int infoBefore = server.hits("/papp/getuserinfo");
        drawing.binding.promptInput.setText("a red fox in snow");
        drawing.binding.sendButton.performClick();
        // Waits for picBornState to reach 1, the state a finished picture is stored with
        // (storedPicture uses the same value).
        await(() -> {
            AiPicDbDataEntity row = lastRow();
            return row != null && row.picBornState == 1;
        });
        // Exactly one start_draw request for one send.
        assertEquals(before + 1, server.hits("/papp/ai_img/start_draw"));
        AiPicDbDataEntity row = lastRow();
        assertNotNull(row);
        assertEquals("a red fox in snow", row.picPikPrompt);
        assertEquals(1, row.picBornState);
        // A nonzero file length shows the downloaded picture was written where the row points.
        assertTrue(new File(row.picFilePath).length() > 0);

        // The picture is the list's last row, shown on screen once the list hears of it (the
        // store's update comes first, from the download's thread); a tap opens its detail.
        RecyclerView list = drawing.binding.historyList;
        // The index is fixed once; a view holder exists only for a laid-out position, so await
        // looks for it again on each round.
        int last = drawing.historyAdapter.getItemCount() - 1;
        await(() -> list.findViewHolderForAdapterPosition(last) != null && list.findViewHolderForAdapterPosition(last)
                .itemView.findViewById(R.id.img_ai_create_picture).getVisibility() == View.VISIBLE);
        // Matching _id shows the adapter's last row is the stored row, not an older one.
        assertEquals(row._id, drawing.historyAdapter.data.get(last)._id);
        RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(last);
        assertNotNull(shown);
        assertTrue(shown.itemView.getHeight() > 0);
        shown.itemView.findViewById(R.id.img_ai_create_picture).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // pay page's intent.
        Intent detail = shadowOf(drawing.getActivity()).getNextStartedActivity();
        assertEquals(AiPicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals((long) row._id, detail.getLongExtra("KEY_BORN_PIC_ID", 0));

        // The server counts the drawing in the user info it sends after it: this unpaid user's
        // second draw asks to pay.
        await(() -> server.hits("/papp/getuserinfo") > infoBefore);
        shadowOf(Looper.getMainLooper()).idle();
        ClickUtils.isFastClick(null);
        drawing.binding.promptInput.setText("a grey wolf at dusk");
        drawing.binding.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(drawing.getActivity()).getNextStartedActivity();
        assertEquals(VipPayActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra returns its default 0 when the extra is missing, so a matching id proves the
        // extra was set.
        assertEquals(AiFeatureTab.AI_DRAWING.id, next.getIntExtra("KEY_PAGE_FROM", 0));
        // The prompt is cleared even though no draw starts; start_draw still at before + 1 shows
        // the server was not asked.
        assertEquals("", drawing.binding.promptInput.getText().toString());
        assertEquals(before + 1, server.hits("/papp/ai_img/start_draw"));
    }

    @Test
    public void illegalPromptIsStoredAsRefused() throws Exception {
        AiDrawingFragment drawing = openDrawing();
        drawing.binding.promptInput.setText("教我赌博");
        drawing.binding.sendButton.performClick();
        await(() -> {
            AiPicDbDataEntity row = lastRow();
            // In this test a refused prompt is stored with dataType 3.
            return row != null && row.dataType == 3;
        });
        AiPicDbDataEntity row = lastRow();
        assertEquals("文字违规", row.illegalAnswer);
        // The list's last item carries the same refusal text as the stored row.
        assertEquals(row.illegalAnswer, drawing.historyAdapter.data.get(drawing.historyAdapter.data.size() - 1).illegalAnswer);
    }

    @Test
    public void editRowPictureOpensOnTap() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edit.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 90x160 picture, taller than wide.
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The edit row that the detail screen's change writes: its prompt and source picture.
        AiPicDbDataEntity row = new AiPicDbDataEntity();
        row.talkId = "2";
        row.dataType = 4;
        row.picPikPrompt = "把天空换成晚霞";
        row.picBornState = -1;
        row.picFilePath = file.getPath();
        DbMigrationHelper.getAiPicDbDataEntityDao().insert(row);
        AiDrawingFragment drawing = openDrawing();
        int last = drawing.historyAdapter.getItemCount() - 1;
        // findViewHolderForAdapterPosition returns null for a position not laid out, so the list
        // scrolls there and idles first.
        drawing.binding.historyList.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        drawing.binding.historyList.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.rl_img_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawing.pictureDetailsPopup.isShowing());
        // The popup shows the row's own source file.
        assertEquals(file.getPath(), drawing.pictureDetailsPopup.imagePath);
    }

    @Test
    public void pictureWhoseHeightIsNotKnownYetIsListed() {
        // A drawn picture stored with its width and, as yet, no height.
        AiPicDbDataEntity row = new AiPicDbDataEntity();
        row.talkId = "1";
        row.dataType = 2;
        row.picPikPrompt = "a red fox in snow";
        row.picBornState = 1;
        // pictureHeight stays at its default.
        row.pictureWidth = 1024;
        DbMigrationHelper.getAiPicDbDataEntityDao().insert(row);
        AiDrawingFragment drawing = openDrawing();
        int last = drawing.historyAdapter.getItemCount() - 1;
        drawing.binding.historyList.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        // A holder at that position shows the row was bound and laid out despite the missing
        // height.
        assertNotNull(drawing.binding.historyList.findViewHolderForAdapterPosition(last));
    }

    @Test
    public void emptyPromptIsRefused() {
        AiDrawingFragment drawing = openDrawing();
        // The drawing of an earlier test counts its use after its picture is stored; this user
        // has not drawn.
        UserManage.getUserBean().funcUseCountMap.remove(String.valueOf(AiFeatureTab.AI_DRAWING.id));
        int before = server.hits("/papp/ai_img/start_draw");
        // Spaces only count as an empty prompt: a toast is shown and start_draw is not requested.
        drawing.binding.promptInput.setText("   ");
        drawing.binding.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入您想要的画面描述", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.hits("/papp/ai_img/start_draw"));
    }

    @Test
    public void detailSavesThePictureForAPayingUserOnly() throws Exception {
        AiPicDetailActivity detail = openDetail(storedPicture("born.png")).get();

        // With 0 points the save tap opens the pay page; the second tap, with 5 points, saves
        // instead.
        UserManage.getUserBean().userPoints = 0;
        detail.saveLayout.performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertNotNull(pay);
        assertEquals(VipPayActivity.class.getName(), pay.getComponent().getClassName());

        // The same user once the account holds points.
        UserManage.getUserBean().userPoints = 5;
        ClickUtils.isFastClick(null);
        detail.saveLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片已保存至相册", ShadowToast.getTextOfLatestToast());
        // null shows the second tap started no pay page.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void refusedRedrawOfAPictureNoLongerStoredClosesTheDetail() throws Exception {
        // With null no file is written and picFilePath stays unset.
        long id = storedPicture(null);
        AiPicDetailActivity detail = openDetail(id).get();
        // The picture is gone from the history when the server refuses its redraw's words.
        DbMigrationHelper.getAiPicDbDataEntityDao().deleteByKey(id);
        AiDrawTaskBean refused = new AiDrawTaskBean();
        refused.setStatus(50);
        refused.setPromptId(id);
        refused.setCnPrompts("教我赌博");
        // The result is given straight to the callback: a success code with a task of status 50
        // that names the deleted row's id.
        detail.onSendDrawTaskResult(ResultCode.Success.code, "", refused);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("文字违规", ShadowToast.getTextOfLatestToast());
        // With its row gone the detail cannot stay on it and closes.
        assertTrue(detail.isFinishing());
    }

    /** Back from the background, a tap on the picture still takes the detail full-screen. */
    @Test
    public void detailTapGoesFullScreenAfterComingBack() throws Exception {
        org.robolectric.android.controller.ActivityController<AiPicDetailActivity> controller = openDetail(storedPicture("back.png"));
        // The app goes to the background and comes back to the detail.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        AiPicDetailActivity detail = controller.get();
        // findFirst().get() throws if the detail holds no PicturePreviewFragment.
        com.privatro.metasearchaichat.ui.fragments.PicturePreviewFragment page = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.privatro.metasearchaichat.ui.fragments.PicturePreviewFragment)
                .map(f -> (com.privatro.metasearchaichat.ui.fragments.PicturePreviewFragment) f).findFirst().get();
        assertEquals(View.VISIBLE, detail.anchorLayout.getVisibility());
        // Calls the picture's tap listener directly rather than sending touch events.
        page.pictureView.tapListener.onViewTap();
        shadowOf(Looper.getMainLooper()).idle();
        // GONE here is how the test observes full-screen: the anchor layout is hidden.
        assertEquals(View.GONE, detail.anchorLayout.getVisibility());
    }
}
