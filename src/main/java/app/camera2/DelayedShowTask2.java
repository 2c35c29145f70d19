/*
 * Runs one deferred step chosen by kind against target: a network-error toast, a failed delete
 * result, a fade-out of an intro animation, or the renewal screen update after cancelling. Each
 * case casts target to its own type, so the creator must pass a matching pair.
 */
package app.camera2;

import android.view.View;
import android.widget.Toast;

import app.guide.EbsynthFadeOutListener;
import app.guide.EbsynthIntroFragment;
import app.render3.ReplaceOrderFailedTask;

import com.privatro.baselib.net.HttpMsgConstant;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.libaimusic.pop.PopMusicStyle;
import com.privatro.libaitrailer.MelteFenMakeActivity;
import com.privatro.metasearchaichat.R;

import renewal.RenewalUnsubscribeFragment;

import imagevideo.ImgVideoDeleteCallback;

/**
 * Dispatches on kind (callers pass 4 PopMusicStyle, 5 MelteFenMakeActivity, 6 ImgVideoDeleteCallback,
 * 8 EbsynthIntroFragment, 9 RenewalUnsubscribeFragment; no caller passes 7, whose chat screen is
 * gone). Default casts target to RenewalUnsubscribeFragment, so any kind above 8
 * lands there.
 */
public final class DelayedShowTask2 implements Runnable {
  public final int kind;
  public final Object target;

  public DelayedShowTask2(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 4:
      
          // The message comes from HttpMsgConstant.NetworkError and is shown with PopMusicStyle's
          // context, not an activity.
          Toast.makeText(((PopMusicStyle) target).context, HttpMsgConstant.NetworkError.msg, Toast.LENGTH_SHORT).show();
       
        return;
      case 5:{
        MelteFenMakeActivity activity = (MelteFenMakeActivity) target;
        int value = activity.DEFAULT_VALUE;
        activity.getClass();
        Toast.makeText(activity, "无法连接到网络", Toast.LENGTH_SHORT).show();
    }
      return;
      // Case 6 posts false to deleteResult; postValue allows this from a worker thread.
      case 6:
      
        ((ImgVideoDeleteCallback) target).viewModel.deleteResult.postValue(false);
        return;
        
        
      case 8:
      
          EbsynthIntroFragment introFragment = (EbsynthIntroFragment) target;
          int integers = introFragment.NO_STATE;
          introFragment.getClass();
          ViewAnimationBuilder builder = new ViewAnimationBuilder();
          builder.init(introFragment.fragmentActivity);
          builder.target = introFragment.binding.lottieView;
          // Fades the Lottie view from 1.0 to 0.0 alpha over a duration of 200;
          // EbsynthFadeOutListener is set before the animator starts.
          builder.animateAlpha(200, 1.0f, 0.0f);
          builder.listener = new EbsynthFadeOutListener(introFragment);
          builder.startAnimator(0);
        
      return;

      default:
        // The cancel button is hidden and the state text is filled from their_temp with the closed
        // label, before the refund check decides what follows.
        RenewalUnsubscribeFragment unsubscribeFragment = (RenewalUnsubscribeFragment) target;
        unsubscribeFragment.binding.tvCancelRenewal.setVisibility(View.GONE);
        unsubscribeFragment.binding.tvState.setText(unsubscribeFragment.getString(R.string.their_temp,"已关闭"));
        // With canRefund, ReplaceOrderFailedTask kind 13 goes through runOnUiThread, which runs it
        // at once on the main thread and posts it otherwise; without it, markRenewed is called
        // directly.
        if (unsubscribeFragment.canRefund) {
          unsubscribeFragment.fragmentActivity.runOnUiThread(new ReplaceOrderFailedTask(unsubscribeFragment,13));
        } else {
          unsubscribeFragment.markRenewed();
        }
    }
  }
}
