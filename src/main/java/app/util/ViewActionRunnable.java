/*
 * Runs one small UI or file step, chosen by action, on target, casting target to the type that
 * action needs; a mismatched target throws ClassCastException. Most actions show or hide a view,
 * show a toast or start a short animation. One action posts an error runnable after a delay, and
 * one saves a frame by path.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.mgr.StoryboardPictureManageV2;
import com.privatro.baselib.ui.VideoPlayActivity;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.baselib.widgets.AiBoxDownloadFailedItemView;
import com.privatro.libaimusic.widgets.BeltaRaControlWidget;
import com.privatro.libaiperson.ui.DallaVoPlayActivity;
import com.privatro.libaishortdrama.ui.AiShortDramaMainActivity;
import com.privatro.metasearchaichat.ui.AiVideoPlayActivity;
import com.privatro.metasearchaichat.ui.VipPayActivity;
import com.privatro.metasearchaichat.ui.guide.SecondZaltaRelGuideActivity;

import app.guide.ImgToVideoGuideAnimListener;
import app.guide.ImgToVideoGuideFragment;
import app.render3.ErrorRunnable;
import app.trailer.AiBornDialog;

import java.util.ArrayList;

public final class ViewActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); 0 to 13 have their own cases, and any other value, negative
     * values included, takes the default toast.
     */
    public final int action;
    public final Object target;

    /**
     * Takes target before action, the reverse of the field order.
     */
    public ViewActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
            case 1:
            case 2:
                // Actions 0-2 were library code folded in here (a CameraX step, an animation
                // holder's start, Lottie closing its input stream); the libraries run their own,
                // and no caller passes these ids.
                return;
            case 3:
                ((VideoPlayActivity) target).failedView.setVisibility(View.VISIBLE);
                return;
            case 4:
                Activity activity = (Activity) target;
                ArrayList sharedList = AppUtils.sharedList;
                // A short toast shown with the activity as context.
                Toast.makeText(activity, "无法连接到网络", Toast.LENGTH_SHORT).show();
                return;
            case 5:
                ((BeltaRaControlWidget) target).playViewModel.playingState.setValue(false);
                return;
            case 6:
                ((DallaVoPlayActivity) target).downloadFailedView.setVisibility(View.VISIBLE);
                return;
            case 7:
                AiShortDramaMainActivity aiShortDramaMainActivity = (AiShortDramaMainActivity) target;
                // Posts an ErrorRunnable of kind 7 on the activity's own handler, to run 300 ms
                // later rather than now.
                aiShortDramaMainActivity.handler.postDelayed(new ErrorRunnable(aiShortDramaMainActivity, 7), 300L);
                return;
            case 8:
                ((AiBoxDownloadFailedItemView) target).setVisibility(View.GONE);
                return;
            case 9:
                ((AiVideoPlayActivity) target).failedPageView.setVisibility(View.GONE);
                return;
            case 10:
                VipPayActivity vipPayActivity = (VipPayActivity) target;
                // Makes the promo view visible (0 is View.VISIBLE) before animating it. This lets
                // the fade from alpha 0 to 1 over 200 ms and the scale from 1 to 1.1 and back over
                // 500 ms be seen, with a linear interpolator.
                vipPayActivity.binding.promoView.setVisibility(0);
                ViewAnimationBuilder viewAnimationBuilder = new ViewAnimationBuilder();
                viewAnimationBuilder.init(vipPayActivity);
                viewAnimationBuilder.target = vipPayActivity.binding.promoView;
                viewAnimationBuilder.animateAlpha(200, 0.0f, 1.0f);
                viewAnimationBuilder.animateScale(500, 1.0f, 1.1f, 1.1f, 1.0f);
                viewAnimationBuilder.interpolator = new LinearInterpolator();
                viewAnimationBuilder.startAnimator(0);
                return;
            case 11:
                String framePath = (String) target;
                // Saves the frame at the path held in target, with null as the first argument.
                StoryboardPictureManageV2.saveBornFrame(null, framePath);
                return;
            case 12:
                ImgToVideoGuideFragment imgToVideoGuideFragment = (ImgToVideoGuideFragment) target;
                ViewAnimationBuilder viewAnimationBuilder2 = new ViewAnimationBuilder();
                viewAnimationBuilder2.init(imgToVideoGuideFragment.fragmentActivity);
                viewAnimationBuilder2.target = imgToVideoGuideFragment.binding.tabUnderline;
                // Fades the tab underline from alpha 1 to 0 over 200 ms;
                // ImgToVideoGuideAnimListener receives the animation's callbacks for this
                // fragment.
                viewAnimationBuilder2.animateAlpha(200, 1.0f, 0.0f);
                viewAnimationBuilder2.listener = new ImgToVideoGuideAnimListener(imgToVideoGuideFragment);
                viewAnimationBuilder2.startAnimator(0);
                return;
            case 13:
                // The idea dialog shows its loading view while the text is checked.
                ((AiBornDialog) target).loadingLayout.setVisibility(View.VISIBLE);
                return;
            default:
                // Shown with the guide activity as context, using the short duration.
                Toast.makeText((SecondZaltaRelGuideActivity) target, "再按一次退出", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
