/*
 * Builds a guide page from the footer layout and plays a staged reveal on the main thread.
 * createView finds the check group, printer text view and animation view and stores them in
 * binding, which initData then reads. initData schedules a runnable 1.5 s ahead and, once the text
 * finishes typing, fades the check group in over 1.5 s. A check sends index 2 at once to the
 * shared UserManage callback, if one is set.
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
import app.databinding.FooterBinding;
import app.download.IndexCallback;

import views.ViewFinder;

public class PowerPointGuideFragment extends BaseBindFragment<BasePresenter> implements AiBoxGuideCheckRadioGroup.OnCheckedListener {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Null until createView finds every required view; initData reads it, so it depends on
     * createView having succeeded.
     */
    public FooterBinding binding;
    public Handler handler;

    @Override // app.adapter.BaseBindFragment
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override // app.adapter.BaseBindFragment
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.footer, viewGroup, false);
        // Set to each id before its lookup, so the exception reports the first view that was not
        // found. If the check group is absent, the message names action_bar.
        int inflated = R.id.action_bar;
        AiBoxGuideCheckRadioGroup aiBoxGuideCheckRadioGroup = (AiBoxGuideCheckRadioGroup) ViewFinder.find(R.id.action_bar, inflate);
        if (aiBoxGuideCheckRadioGroup != null) {
            inflated = R.id.button_switch_add;
            AiBoxPrinterEditText aiBoxPrinterEditText = (AiBoxPrinterEditText) ViewFinder.find(R.id.button_switch_add, inflate);
            if (aiBoxPrinterEditText != null) {
                inflated = R.id.content_switch_overlay_permission_text;
                com.airbnb.lottie.LottieAnimationView lottieAnimationView = (com.airbnb.lottie.LottieAnimationView) ViewFinder.find(R.id.content_switch_overlay_permission_text, inflate);
                if (lottieAnimationView != null) {
                    this.binding = new FooterBinding((ConstraintLayout) inflate, aiBoxGuideCheckRadioGroup, aiBoxPrinterEditText, lottieAnimationView, 1);
                    return this.binding.getRoot();
                }
            }
        }
        // Reached only when a lookup returned null; no binding is stored in that case.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(inflated)));
    }

    @Override // app.adapter.BaseBindFragment
    public final void initData() {
        // Bound to the main looper, so the delayed runnable below runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        FunnelReporter.getInstance();
        if (UserManage.isAttributedUser()) {
            int attributionAdType = UserManage.getUserBean().attributionAdType;
        }
        ((AiBoxPrinterEditText) this.binding.textView).setOnPrintCallback(new AiBoxPrinterEditText.OnPrintCallback() {
            @Override // com.privatro.baselib.widgets.AiBoxPrinterEditText.OnPrintCallback
            public final void onPrintStart() {
            }

            // Called when typing ends. The group turns VISIBLE first, so its 0-to-1 alpha over
            // 1500 ms is seen as a fade-in.
            @Override // com.privatro.baselib.widgets.AiBoxPrinterEditText.OnPrintCallback
            public final void onPrintFinish() {
                ((AiBoxGuideCheckRadioGroup) PowerPointGuideFragment.this.binding.dividerTop).setVisibility(View.VISIBLE);
                final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(1500L);
                ((AiBoxGuideCheckRadioGroup) PowerPointGuideFragment.this.binding.dividerTop).startAnimation(alphaAnimation);
            }
        });
        // The runnable is posted to run 1500 ms later.
        this.handler.postDelayed(new w0.m_2(this, 14), 1500L);
        ((AiBoxGuideCheckRadioGroup) this.binding.dividerTop).setOnCheckedListener(this);
    }

    @Override // app.adapter.BaseBindFragment
    public final void initViews() {

    }

    @Override // app.adapter.BaseBindFragment
    public final void releaseResources() {

    }

    @Override // com.privatro.metasearchaichat.widgets.AiBoxGuideCheckRadioGroup.OnCheckedListener
    public final void onChecked() {
        // A check acts at once; if no callback is set in UserManage, nothing happens.
        IndexCallback indexCallback = UserManage.tCallback;
        if (indexCallback != null) {
            indexCallback.onIndex(2);
        }
    }
}
