package androidx.appcompat.widget;

import android.view.View;
import android.widget.Toast;

import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.libaipicsing.widgets.CalnoVikModeUploadWidget;
import com.privatro.metasearchaichat.ui.QuataVikAnswerActivity;
import com.privatro.metasearchaichat.ui.trailer.MelteFenVideoPlayActivity;

import app.app.AppInitializer;
import app.pelletor.callbacks.ImgVideoHistoryFragment;
import app.trailer.AiBornDialog;

/**
 * Runs the step chosen by actionId against target; each case casts target to the type its caller
 * passes.
 */
public final class u0_2 implements Runnable {

    public final int actionId;
    public final Object target;

    public u0_2(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 2:
                ((CustomerServiceHelper) this.target).submitAuditFeedback();
                return;
            case 4: {
                // A recording is ready: the player replaces the upload and loading views.
                CalnoVikModeUploadWidget widget = (CalnoVikModeUploadWidget) this.target;
                widget.playWidget.setVisibility(View.VISIBLE);
                widget.loadGroup.setVisibility(View.GONE);
                widget.uploadGroup.setVisibility(View.GONE);
                return;
            }
            case 5:
                ((AiBornDialog) this.target).loadingLayout.setVisibility(View.GONE);
                return;
            case 6:
                // The image-to-video retry was refused.
                Toast.makeText(((ImgVideoHistoryFragment) this.target).fragmentActivity, "重试失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            case 7:
                // The typed-out script contains banned wording.
                Toast.makeText((QuataVikAnswerActivity) this.target, "要生成的剧本内容不合规,请进行修改", Toast.LENGTH_SHORT).show();
                return;
            case 9:
                // Posted by the page's back callback (the target), so the page is the current one.
                Toast.makeText(AppInitializer.getCurrentActivity(), "再按一次退出", Toast.LENGTH_SHORT).show();
                return;
            case 10:
                // The video cannot be reached: the failed page offers a retry.
                ((MelteFenVideoPlayActivity) this.target).downloadFailedView.setVisibility(View.VISIBLE);
                return;
            default:
        }
    }
}
