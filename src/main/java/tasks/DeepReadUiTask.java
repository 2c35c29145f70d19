package tasks;

import com.privatro.baselib.utils.ViewAnimationBuilder;
import android.view.View;
import android.widget.Toast;

import app.app.AppInitializer;
import app.guide.GuideAiLoadFragment;
import app.helper.DeepReadTextListener;

import com.privatro.baselib.R;
import com.privatro.baselib.widgets.DeepReadTextWidget;
import com.privatro.libaimusic.BeltaRaScriptAnswerActivity;
import com.privatro.libaimusic.ui.fragment.BeltaRaFragment;
import com.privatro.libaipicmosaic.PelviNorActivity;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;

/**
 * Runs the step chosen by actionId against target; each case casts target to the type its caller
 * passes.
 */
public final class DeepReadUiTask implements Runnable {
    public final Object target;
    public final int actionId;

    public DeepReadUiTask(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 5:
                Toast.makeText(AppInitializer.getCurrentActivity(), "请先安装微信", Toast.LENGTH_SHORT).show();
                return;
            case 6: {
                // Reading aloud ended or failed: the widget shows the idle voice icon.
                DeepReadTextWidget widget = ((DeepReadTextListener) this.target).widget;
                widget.playing = false;
                widget.setImageResource(R.mipmap.home_voice);
                return;
            }
            case 7:
                // The given inspiration is shown at once, so no answer is waited for.
                ((BeltaRaScriptAnswerActivity) this.target).hideLoading();
                return;
            case 8: {
                // The chosen inspiration goes into the input.
                BeltaRaFragment fragment = (BeltaRaFragment) this.target;
                fragment.inputEditText.setText(fragment.selectedInspiration);
                return;
            }
            case 9:
                // The test picture is handled shortly.
                ((PelviNorActivity) this.target).showLoading();
                return;
            case 10:
                Toast.makeText(AppInitializer.getCurrentActivity(), "画面修改失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            case 11: {
                // A still frame: its picture shows instead of the video.
                AiChangeBoardListActivityV2 activity = (AiChangeBoardListActivityV2) this.target;
                activity.videoView.setVisibility(View.GONE);
                activity.coverImage.setVisibility(View.VISIBLE);
                return;
            }
            case 12: {
                // The loading lottie fades out; its end listener hides it and starts the typing.
                GuideAiLoadFragment fragment = (GuideAiLoadFragment) this.target;
                ViewAnimationBuilder builder = new ViewAnimationBuilder();
                builder.init(fragment.fragmentActivity);
                builder.target = fragment.binding.animationView;
                builder.animateAlpha(200, 1.0f, 0.0f);
                builder.listener = new app.guide.GuideAiLoadFragmentAnimEndListener(fragment);
                builder.startAnimator(0);
                return;
            }
            default:
        }
    }
}
