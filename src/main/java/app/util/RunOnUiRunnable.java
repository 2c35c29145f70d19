package app.util;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.camera.core.impl.DeferrableSurface;

import app.guide.GuideFragment;
import app.helper.DeepAiRecognizeCallback;
import app.debug.MainTabAnimListener;
import app.ui.UiAction;

import com.lorvozo.libaippt.R;
import com.lorvozo.libaippt.ui.AiPowerPointAnswerActivity;
import com.privatro.libaimusic.ui.fragment.BeltaRaFragment;
import com.privatro.libaipicsing.ui.CalnoVikPlayActivity;
import com.privatro.metasearchaichat.ui.AiPicExampleDownloadListener;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;
import com.privatro.metasearchaichat.ui.fragments.TemplateEditFragment;
import com.privatro.metasearchaichat.ui.trailer.MelteFenBornActivity;
import com.privatro.metasearchaichat.widgets.AiMainPageTabLayout;

import meltefen.TrailerGenerateCallback;
import navigation.ActivityNavigator;
import renewal.RenewalUnsubscribeFragment;

/**
 * Runs a piece of UI work once it is posted to the main thread: either a UiAction, or the step
 * chosen by actionId against target (each case casts target to the type its caller passes).
 */
public final class RunOnUiRunnable implements Runnable {

    public final UiAction action;
    public final Object target;
    public final int actionId;

    public RunOnUiRunnable(UiAction action) {
        this.action = action;
        this.target = null;
        this.actionId = -1;
    }

    public RunOnUiRunnable(Object target, int actionId) {
        this.action = null;
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public void run() {
        if (action != null) {
            action.invoke();
            return;
        }
        switch (actionId) {
            case 1:
                // The output surface is closed: the edge's surface gives back its use.
                ((DeferrableSurface) target).decrementUseCount();
                return;
            case 5:
                // The stream answered a line that is no data line.
                Toast.makeText((Activity) target, "生成失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            case 6:
                // Nothing was recognised from the recording.
                Toast.makeText(((DeepAiRecognizeCallback) target).view.context, "未识别到语音内容，请重试", Toast.LENGTH_SHORT).show();
                return;
            case 7:
                // The generation failed or the network is away: the loading is taken down.
                ((BeltaRaFragment) target).hideLoading();
                return;
            case 8:
                // The drag has ended and playback goes on: the controls show and hide again.
                ((CalnoVikPlayActivity) target).showControls(true);
                return;
            case 9: {
                // The script passed the check and is saved: the trailer is made on the next page.
                TrailerGenerateCallback callback = (TrailerGenerateCallback) target;
                ActivityNavigator.startActivity(callback.activity, MelteFenBornActivity.class);
                return;
            }
            case 10: {
                // The example could not be downloaded after the retries.
                AiPicExampleDownloadListener listener = (AiPicExampleDownloadListener) target;
                listener.activity.hideLoading();
                Toast.makeText(listener.activity, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            case 11:
                // The schedule screen shows its loading until the video is prepared or fails.
                ((AiVideoScheduleActivity) target).showLoading();
                return;
            case 12:
                // The changed template is shown from its first block.
                ((TemplateEditFragment) target).binding.svBooks.scrollToPosition(0);
                return;
            case 13:
                ((GuideFragment) target).binding.printerSubtitle.startPrint();
                return;
            case 14:
                // Renewed: the button leads to customer service.
                ((RenewalUnsubscribeFragment) target).binding.tvCwNormal.setText("联系客服");
                return;
            case 15: {
                // The tabs have slid away: they are hidden and the delete bar takes their place,
                // back from where it slid down to when edit mode last ended.
                AiMainPageTabLayout layout = ((MainTabAnimListener) target).tabLayout;
                layout.tabLayout.setVisibility(View.GONE);
                layout.deleteButton.setTranslationY(0.0f);
                layout.deleteButton.setVisibility(View.VISIBLE);
                return;
            }
            case 16: {
                // The answer has been typed out: the stop button turns into "regenerate".
                AiPowerPointAnswerActivity activity = (AiPowerPointAnswerActivity) target;
                activity.binding.imgStopBorn.setImageResource(R.mipmap.home_refuse_ppt);
                activity.binding.tvStopBorn.setText("重新生成");
                activity.generating = true;
                return;
            }
            default:
        }
    }
}
