/*
 * Builds a guide page from three required views and reveals it in stages on the main thread.
 * createView binds the views, and initData reads that binding. initData schedules a runnable 1.5 s
 * ahead and registers a typing-finished callback that fades the check group in over 1.5 s.
 * Checking an option sends index 2 straight to the shared UserManage callback when one is set,
 * with no delay.
 */
package app.guide;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.widgets.AiBoxGuideCheckRadioGroup;

import app.adapter.BaseBindFragment;
import app.databinding.ToolbarBinding;
import app.download.IndexCallback;
import app.util.ViewActionRunnable;

import views.ViewFinder;

public class ImgToVideoGuideFragment extends BaseBindFragment<BasePresenter> implements AiBoxGuideCheckRadioGroup.OnCheckedListener {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Assigned only after all three lookups succeed; a missing view leaves it null because
     * createView throws first.
     */
    public ToolbarBinding binding;
    public Handler handler;

    @Override // app.adapter.BaseBindFragment
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override // app.adapter.BaseBindFragment
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.toolbar, viewGroup, false);
        // Tracks the id currently looked up, so the exception names the first missing one. With
        // only the animation view absent, it names content_switch_overlay_permission_text.
        int inflated = R.id.action_bar;
        AiBoxGuideCheckRadioGroup aiBoxGuideCheckRadioGroup = (AiBoxGuideCheckRadioGroup) ViewFinder.find(R.id.action_bar, inflate);
        if (aiBoxGuideCheckRadioGroup != null) {
            inflated = R.id.button_switch_add;
            AiBoxPrinterEditText aiBoxPrinterEditText = (AiBoxPrinterEditText) ViewFinder.find(R.id.button_switch_add, inflate);
            if (aiBoxPrinterEditText != null) {
                inflated = R.id.content_switch_overlay_permission_text;
                com.airbnb.lottie.LottieAnimationView lottieAnimationView = (com.airbnb.lottie.LottieAnimationView) ViewFinder.find(R.id.content_switch_overlay_permission_text, inflate);
                if (lottieAnimationView != null) {
                    // The root must be a ConstraintLayout; any other root type fails this cast.
                    this.binding = new ToolbarBinding((ConstraintLayout) inflate, aiBoxGuideCheckRadioGroup, aiBoxPrinterEditText, lottieAnimationView, 1);
                    return this.binding.getRoot();
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(inflated)));
    }

    @Override // app.adapter.BaseBindFragment
    public final void initData() {
        // Main-looper handler, so the runnable posted below runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        FunnelReporter.getInstance();
        if (UserManage.isAttributedUser()) {
            int attributionAdType = UserManage.getUserBean().attributionAdType;
        }
        ((AiBoxPrinterEditText) this.binding.tabTitleLocal).setOnPrintCallback(new AiBoxPrinterEditText.OnPrintCallback() {
            @Override // com.privatro.baselib.widgets.AiBoxPrinterEditText.OnPrintCallback
            public final void onPrintStart() {
            }

            // Making the group VISIBLE before the 0-to-1 alpha lets it fade in over 1500 ms once
            // typing ends, rather than stay hidden.
            @Override // com.privatro.baselib.widgets.AiBoxPrinterEditText.OnPrintCallback
            public final void onPrintFinish() {
                ((AiBoxGuideCheckRadioGroup) ImgToVideoGuideFragment.this.binding.customTabIndicator).setVisibility(View.VISIBLE);
                final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(1500L);
                ((AiBoxGuideCheckRadioGroup) ImgToVideoGuideFragment.this.binding.customTabIndicator).startAnimation(alphaAnimation);
            }
        });
        // Runs the posted runnable 1500 ms later.
        this.handler.postDelayed(new ViewActionRunnable(this, 12), 1500L);
        ((AiBoxGuideCheckRadioGroup) this.binding.customTabIndicator).setOnCheckedListener(this);
    }

    @Override // app.adapter.BaseBindFragment
    public final void initViews() {

    }

    @Override // app.adapter.BaseBindFragment
    public final void releaseResources() {

    }

    @Override // com.privatro.metasearchaichat.widgets.AiBoxGuideCheckRadioGroup.OnCheckedListener
    public final void onChecked() {
        // Static callback that may be unset; when it is unset, a check has no effect here.
        IndexCallback indexCallback = UserManage.tCallback;
        if (indexCallback != null) {
            indexCallback.onIndex(2);
        }
    }
}
