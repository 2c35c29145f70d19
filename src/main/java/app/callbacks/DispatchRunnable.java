/*
 * Runs one of nine small UI actions against the owner object, chosen by the kind it was built
 * with. Each case casts target to the type it expects, so owner and kind must match, or the cast
 * throws ClassCastException when run. The actions fade views, reset tab or label state, clear an
 * error value or dismiss a popup. Each case touches only its own target and returns right away.
 */
package app.callbacks;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.privatro.baselib.R;
import com.privatro.baselib.pop.PopVoiceWidget;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.metasearchaichat.ui.fragments.ChatListFragment;
import com.privatro.metasearchaichat.ui.fragments.ChatListFragment.DataPassListener;
import com.privatro.metasearchaichat.ui.fragments.ExploreHistoryFragment;
import com.privatro.metasearchaichat.widgets.AiMainPageTabLayout;

import app.aigc.OrderCheckCallback;

import app.helper.DeepAiRecognizeCallback;
import app.helper.DeepAiAnimationEndListener;

import app.imgvideo.VideoLoadingHolder;

import common.ContextHolder;

import app.guide.AiGuideRadioFragment;
import app.guide.HideViewEndListener;

import renewal.RenewalUnsubscribeFragment;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the action in run: values 0 to 7 have their own case, and any other value falls to
     * the tab bar case.
     */
    public final int kind;
    /**
     * The owner the selected action works on; its runtime type is fixed by kind.
     */
    public final Object target;

    public DispatchRunnable(Object owner, int index) {
        this.kind = index;
        target = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7:
                RenewalUnsubscribeFragment renewalUnsubscribeFragment = (RenewalUnsubscribeFragment) target;
                // Sets the status label and swaps which views show: the auto-renewal info layout
                // appears, while tvCancelRenewal and tvCwNormal are taken out of layout (GONE, not
                // INVISIBLE).
                renewalUnsubscribeFragment.binding.tvState.setText("取消自动续费");
                renewalUnsubscribeFragment.binding.autoRenewalInfoLayout.setVisibility(View.VISIBLE);
                renewalUnsubscribeFragment.binding.tvCancelRenewal.setVisibility(View.GONE);
                renewalUnsubscribeFragment.binding.tvCwNormal.setVisibility(View.GONE);
                return;
            case 1:
                OrderCheckCallback orderCheckCallback = (OrderCheckCallback) target;
                // Puts null into orderError, so anything reading it afterwards sees no error
                // instead of the last one.
                orderCheckCallback.viewModel.orderError.setValue(null);
                return;
            case 2:
                DeepAiRecognizeCallback recognizeCallback = (DeepAiRecognizeCallback) target;
                // Fades the input field from fully opaque to transparent over 300 ms, with
                // DeepAiAnimationEndListener built around the same callback to receive the
                // animation events.
                Animation animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(300L);
                animation.setAnimationListener(new DeepAiAnimationEndListener(recognizeCallback));
                recognizeCallback.view.inputEditText.startAnimation(animation);
                return;
            case 6:
                AiGuideRadioFragment guideFragment = (AiGuideRadioFragment) target;
                // Fades introPrinter from alpha 1 to 0 over 200 ms with no start delay;
                // HideViewEndListener is attached, holding the guide fragment, before
                // startAnimator is called.
                final ViewAnimationBuilder fadeBuilder = new ViewAnimationBuilder();
                fadeBuilder.init(guideFragment.fragmentActivity);
                fadeBuilder.target = guideFragment.binding.introPrinter;
                fadeBuilder.animateAlpha(200, 1.0f, 0.0f);
                fadeBuilder.listener = new HideViewEndListener(guideFragment);
                fadeBuilder.startAnimator(0);
                return;
            case 4:
                ExploreHistoryFragment exploreHistoryFragment = (ExploreHistoryFragment) target;
                // Reselects the tab at currentTabIndex and pins the scroll position to it with a
                // zero offset, so the indicator sits exactly on that tab.
                exploreHistoryFragment.tabLayout.selectTab(exploreHistoryFragment.tabLayout.getTabAt(exploreHistoryFragment.currentTabIndex), true);
                exploreHistoryFragment.tabLayout.setScrollPosition(exploreHistoryFragment.currentTabIndex, 0f, false);
                return;
            case 5:
                // dataPassListener may be null, in which case this kind does nothing.
                DataPassListener dataPassListener = ((ChatListFragment) target).dataPassListener;
                if (dataPassListener != null) {
                    dataPassListener.onDataPass();
                }
                return;
            case 0:
                PopVoiceWidget popVoiceWidget = (PopVoiceWidget) target;
                // Gives the cancel control a white background tint and a black icon tint, with
                // both colors resolved through the widget's own context.
                popVoiceWidget.cslCancel.setBackgroundTintList(ColorStateList.valueOf(popVoiceWidget.getContext().getColor(
                        R.color.color_white_FFF
                )));
                ContextHolder.setImageTint(popVoiceWidget.getContext(), R.color.color_black_333, popVoiceWidget.imgCancel);
                return;
            case 3:
                ((VideoLoadingHolder) target).loadingPopView.dismiss();
                return;
            default:
                // Any kind not listed above, including negatives, lands here and shows the tab
                // bar in place of the delete bar.
                AiMainPageTabLayout tabLayout = (AiMainPageTabLayout) target;
                tabLayout.deleteButton.setVisibility(View.GONE);
                tabLayout.tabLayout.setVisibility(View.VISIBLE);
                final ViewAnimationBuilder viewAnimationBuilder = new ViewAnimationBuilder();
                viewAnimationBuilder.init(tabLayout.context);
                viewAnimationBuilder.target = tabLayout.tabLayout;
                // Slides the tab bar up from one measured height below its place to 0 over 200 ms;
                // a 120 px tall bar starts 120 px down. An unmeasured bar has height 0 and just
                // appears.
                viewAnimationBuilder.animateTranslationY(200, viewAnimationBuilder.target.getMeasuredHeight(), 0.0f);
                viewAnimationBuilder.startAnimator(0);
                // Cleared only after the show animation has been started, so the tabs can be
                // hidden again.
                if (tabLayout.spinAnimator != null) {
                    tabLayout.spinAnimator.enabled = false;
                }
                return;
        }
    }
}
