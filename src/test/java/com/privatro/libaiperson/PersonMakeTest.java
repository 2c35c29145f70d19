/*
 * Walks the digital-person flow against a local AppServer reset for each test. recording() writes
 * a short file and gives it a first frame through the metadata shadow. characterMadeEarlier
 * submits that file through DallaVoCorrectViewModel and stores the returned id with
 * UserManage.setApTaskId. makeScreenWith opens DallaVoMakeActivity, waits for its list and types
 * the text. Tests then click generate and check the next intent, toasts and route hit counts.
 * Points are set on the user bean before clicking, because TestApp.start drops the cached bean.
 */
package com.privatro.libaiperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaimusic.TestApp;
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;
import com.privatro.libaiperson.fragment.DallaVoHistoryFragment;
import com.privatro.libaiperson.ui.DallaVoCorrectActivity;
import com.privatro.metasearchaichat.ui.MainActivity;
import com.privatro.metasearchaichat.ui.VipPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.aitool.model.AiFeatureTab;
import appserver.AppServer;
import dallavo.DallaVoCorrectViewModel;

/**
 * Digital person: a recorded video becomes the user's character, and a text the user writes
 * becomes a talking video of that character.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonMakeTest {

    /**
     * Thirty characters, which is over the 20 the make screen asks for.
     */
    private static final String SCRIPT = "大家好，欢迎来到我的直播间，今天给大家介绍一款特别好用的产品。";

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start();
        System.setProperty("appserver.url", server.url());
        TestApp.start();
    }

    @After
    public void stopServer() {
        TestApp.closeAll();
        System.clearProperty("appserver.url");
        server.close();
    }

    /** A video the user recorded with the phone: a file whose first frame the device can show. */
    private static String recording() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "record/person.mp4");
        video.getParentFile().mkdirs();
        // Only eight bytes are written. The device never decodes them, because the frame shown
        // comes from the shadow registered on the next line.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Registers a 72 x 128 bitmap as the frame at time 0 for this exact path, so a retriever
        // opened on the file returns it.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        return video.getPath();
    }

    private static Intent nextScreen(Activity activity) {
        // Peek waits without consuming; get then takes the intent, so a later call sees only
        // screens started after it.
        assertTrue(TestApp.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A character the user made earlier, as the correction screen submits it. */
    private String characterMadeEarlier() throws Exception {
        String path = recording();
        DallaVoCorrectViewModel model = new DallaVoCorrectViewModel();
        model.submitCharacter(path);
        // The live data holds the submitted character's id. The assert fails if the answer does
        // not arrive within await's limit.
        assertTrue(TestApp.await(() -> model.resultLiveData.getValue() != null));
        // Storing the id makes it the user's selected character, which the make screen shows as
        // selected, as checked against "figure-1" below.
        UserManage.setApTaskId(model.resultLiveData.getValue());
        return model.resultLiveData.getValue();
    }

    private DallaVoMakeActivity makeScreenWith(String text) {
        DallaVoMakeActivity activity = TestApp.open(DallaVoMakeActivity.class, null);
        // Text is typed only once the adapter holds more than one entry, so the screen has
        // finished loading.
        assertTrue(TestApp.await(() -> activity.getRvAdapter().data.size() > 1));
        activity.getEtInput().setText(text);
        return activity;
    }

    @Test
    public void recordScreenShowsTheTextToReadParagraphByParagraph() {
        RecordMeiyanVideoActivity record = TestApp.open(RecordMeiyanVideoActivity.class, null);
        assertTrue(TestApp.await(() -> record.adapter.data.size() == 2));
        assertEquals("大家好，这是我的第1个数字人形象。", record.adapter.data.get(0));
    }

    @Test
    public void recordingBecomesTheSelectedCharacter() throws Exception {
        // Points are given before the screen opens and is clicked.
        UserManage.getUserBean().userPoints = 100;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DallaVoCorrectActivity.class)
                .putExtra("KEY_VIDEO_URL", recording())
                .putExtra("KEY_VIDEO_OPEN_EFFICTS", false)
                .putExtra("KEY_TAKE_VIDEO_TYPE", false);
        DallaVoCorrectActivity correct = TestApp.open(DallaVoCorrectActivity.class, intent);
        correct.getTvClickBorn().performClick();
        Intent next = nextScreen(correct);
        assertEquals(DallaVoMakeActivity.class.getName(), next.getComponent().getClassName());
        // The correction screen finishes itself after opening the make screen.
        assertTrue(correct.isFinishing());
        assertEquals(1, server.hits("/papp/submithumanfigure"));
        // The selected id is the one the server's submit answer returned.
        assertEquals("figure-1", UserManage.getUserBean().selectedAPCharacterTaskId);
    }

    @Test
    public void userWithoutPointsIsSentToVipPage() throws Exception {
        // No points are given here, unlike the other tests, so the click leads to the VIP page and
        // no task is submitted.
        characterMadeEarlier();
        DallaVoMakeActivity activity = makeScreenWith(SCRIPT);
        activity.getTvClickBorn().performClick();
        assertEquals(VipPayActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        assertEquals(0, server.hits("/papp/submithumantask"));
    }

    @Test
    public void textBecomesATalkingVideoOfTheCharacter() throws Exception {
        characterMadeEarlier();
        UserManage.getUserBean().userPoints = 100;
        DallaVoMakeActivity activity = makeScreenWith(SCRIPT);
        assertEquals("figure-1", activity.getRvAdapter().getSelectedCharacter().taskId);
        activity.getTvClickBorn().performClick();
        Intent next = nextScreen(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AiFeatureTab.AI_PERSON.id, next.getIntExtra("KEY_PAGE_TO_TAB", -1));
        assertEquals(1, server.hits("/papp/submithumantask"));

        // The history page lists the video and follows it until it is made.
        AppCompatActivity host = TestApp.open(AppCompatActivity.class, null);
        // Hosted in a plain activity opened through TestApp, so closeAll destroys it with the
        // rest.
        DallaVoHistoryFragment history = new DallaVoHistoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
        assertTrue(TestApp.await(() -> history.adapter.data.size() == 1 && history.adapter.data.get(0).getIsSuccess()));
        DallaVoHistoryItemEntity video = history.adapter.data.get(0);
        assertEquals(SCRIPT, video.text);
        assertTrue(video.videoUrl.endsWith(".mp4"));
        // Three progress queries were made before the video counted as made.
        assertEquals(3, server.hits("/papp/gethumantask"));
    }

    @Test
    public void textWithARiskWordIsRefused() throws Exception {
        characterMadeEarlier();
        UserManage.getUserBean().userPoints = 100;
        // The added text holds the risk word, so the audit refuses the script and nothing is
        // submitted.
        appserver.MusicPersonRoutes.of(server).riskWords.add("赌博");
        DallaVoMakeActivity activity = makeScreenWith(SCRIPT + "欢迎来赌博");
        activity.getTvClickBorn().performClick();
        assertTrue(TestApp.await(() -> "输入的内容不合规，请进行修改".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, server.hits("/papp/submithumantask"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void textUnderTwentyCharsKeepsTheButtonOff() throws Exception {
        characterMadeEarlier();
        UserManage.getUserBean().userPoints = 100;
        // Eleven characters, under the 20 needed, so the generate button stays disabled.
        DallaVoMakeActivity activity = makeScreenWith("大家好，欢迎来到直播间");
        assertTrue(!activity.getTvClickBorn().isEnabled());
        // While the button is off, the overlay view takes the click and shows the minimum-length
        // toast.
        activity.getViewDisableClick().performClick();
        assertEquals("为了保证生成效果，请输入至少20字", ShadowToast.getTextOfLatestToast());
        // No audit call shows the length check happens on the device.
        assertEquals(0, server.hits("/papp/ali/text_audit_v3"));
    }
}
