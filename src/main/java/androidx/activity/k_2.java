package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.mgr.DatabaseUpgradeHelper;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity;
import com.privatro.libaiperson.ui.DallaVoPlayActivity;
import com.privatro.libaipicsing.CalnoVikMakeActivity;
import com.privatro.libpicdance.ui.AiZaltaRelPlayActivity;
import com.privatro.metasearchaichat.pop.PopPointsOverPay;
import com.privatro.metasearchaichat.ui.QuataVikPrinterListener;

import app.guide.AiPicGuideAnimListener;
import app.guide.AiPicGuideFragment;
import app.imgvideo2.ImgVideoSingleFragment;
import ui.zaltarel.listeners.VideoPlayStarter;

/**
 * Runs the UI step chosen by actionId against target; each case casts target to the type its
 * caller passes. Also opens the record database's helper for a context.
 */
public final class k_2 implements Runnable {

    public final int actionId;
    public final Object target;

    public k_2(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    /** The upgrade-aware open helper of the app's record database. */
    public static DatabaseUpgradeHelper a(Context context) {
        return new DatabaseUpgradeHelper((Application) context.getApplicationContext());
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 4:
                // Retry pressed: the failed page gives way to loading.
                ((AiHistoryPlayActivity) this.target).downloadFailedView.setVisibility(View.GONE);
                return;
            case 5:
                Toast.makeText((Activity) this.target, "请检查网络后重试", Toast.LENGTH_SHORT).show();
                return;
            case 6:
                // The drag has ended: the seek overlay goes.
                ((DallaVoPlayActivity) this.target).fastProgressContainer.setVisibility(View.GONE);
                return;
            case 7: {
                CalnoVikMakeActivity activity = (CalnoVikMakeActivity) this.target;
                activity.sameRecyclerView.scrollToPosition(activity.sameAdapter.selectedIndex);
                return;
            }
            case 8: {
                ImgVideoSingleFragment fragment = (ImgVideoSingleFragment) this.target;
                Toast.makeText(fragment.fragmentActivity, "任务检索失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            case 9: {
                // The remote address answered normally, so it is played directly.
                AiZaltaRelPlayActivity activity = (AiZaltaRelPlayActivity) this.target;
                new VideoPlayStarter(activity, activity.historyEntity.videoUrl).run();
                return;
            }
            case 10:
                // No points goods to offer: the popup closes.
                ((PopPointsOverPay) this.target).dismiss();
                return;
            case 11:
                ((QuataVikPrinterListener) this.target).activity.onPrintFinished();
                return;
            case 14: {
                // The intro animation fades out; its end listener hides it and starts the typing.
                AiPicGuideFragment fragment = (AiPicGuideFragment) this.target;
                ViewAnimationBuilder builder = new ViewAnimationBuilder();
                builder.init(fragment.fragmentActivity);
                builder.target = fragment.binding.viewCropBox;
                builder.animateAlpha(200, 1.0f, 0.0f);
                builder.listener = new AiPicGuideAnimListener(fragment);
                builder.startAnimator(0);
                return;
            }
            default:
        }
    }
}
