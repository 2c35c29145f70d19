/*
 * Builds one guide page and runs a staged reveal on the main thread. createView binds the views,
 * and initData reads that binding. initData posts a runnable for 1.5 s later and waits for the
 * printer text view to finish typing. When typing ends, the check group fades in over 1.5 s while
 * addAnimation fades the scroll content in over 2 s. Only after that does addAnimation wire the
 * title and mask as click targets. A click on either sends index 2 to the shared UserManage
 * callback, if one is set; a check posts a runnable 50 ms later.
 */
package app.guide;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.widgets.AiBoxGuideCheckRadioGroup;

import app.adapter.BaseBindFragment;
import app.databinding.ScrollContentBinding;
import app.download.IndexCallback;

import views.ViewFinder;

public class AiPicGuideFragment extends BaseBindFragment<BasePresenter> implements AiBoxGuideCheckRadioGroup.OnCheckedListener {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Stays null if a required view is missing, since createView throws before assigning it.
     */
    public ScrollContentBinding binding;
    /**
     * Created in initData before the check listener is registered, so onChecked finds it set.
     */
    public Handler handler;

    @Override // app.adapter.BaseBindFragment
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override // app.adapter.BaseBindFragment
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.scroll_content, viewGroup, false);
        // Holds the id of the lookup in progress, so the exception names the first missing view.
        // If action_bar is found but button_switch_add is not, the message names
        // button_switch_add.
        int inflated = R.id.action_bar;
        AiBoxGuideCheckRadioGroup aiBoxGuideCheckRadioGroup = (AiBoxGuideCheckRadioGroup) ViewFinder.find(R.id.action_bar, inflate);
        if (aiBoxGuideCheckRadioGroup != null) {
            inflated = R.id.button_switch_add;
            AiBoxPrinterEditText aiBoxPrinterEditText = (AiBoxPrinterEditText) ViewFinder.find(R.id.button_switch_add, inflate);
            if (aiBoxPrinterEditText != null) {
                inflated = R.id.content_layout;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.find(R.id.content_layout, inflate);
                if (linearLayout != null) {
                    inflated = R.id.content_switch_overlay_permission_text;
                    com.airbnb.lottie.LottieAnimationView lottieAnimationView = (com.airbnb.lottie.LottieAnimationView) ViewFinder.find(R.id.content_switch_overlay_permission_text, inflate);
                    if (lottieAnimationView != null) {
                        inflated = R.id.dialogFinish;
                        TextView textView = (TextView) ViewFinder.find(R.id.dialogFinish, inflate);
                        if (textView != null) {
                            inflated = R.id.dialog_message;
                            TextView textView2 = (TextView) ViewFinder.find(R.id.dialog_message, inflate);
                            if (textView2 != null) {
                                ConstraintLayout root = (ConstraintLayout) inflate;
                                this.binding = new ScrollContentBinding(root, aiBoxGuideCheckRadioGroup, aiBoxPrinterEditText, linearLayout, lottieAnimationView, textView, textView2);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(inflated)));
    }

    @Override // app.adapter.BaseBindFragment
    public final void initData() {
        this.handler = new Handler(Looper.getMainLooper());
        FunnelReporter.getInstance();
        if (UserManage.isAttributedUser()) {
            int attributionAdType = UserManage.getUserBean().attributionAdType;
        }
        ((AiBoxPrinterEditText) this.binding.middleView).setOnPrintCallback(new AiBoxPrinterEditText.OnPrintCallback() {
            @Override // com.privatro.baselib.widgets.AiBoxPrinterEditText.OnPrintCallback
            public final void onPrintStart() {
            }

            // Runs when typing ends. The group is made VISIBLE first, so the 0-to-1 alpha over
            // 1500 ms fades it in rather than leaving it hidden.
            @Override // com.privatro.baselib.widgets.AiBoxPrinterEditText.OnPrintCallback
            public final void onPrintFinish() {
                ((AiBoxGuideCheckRadioGroup) AiPicGuideFragment.this.binding.leadingView).setVisibility(View.VISIBLE);
                final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(1500L);
                ((AiBoxGuideCheckRadioGroup) AiPicGuideFragment.this.binding.leadingView).startAnimation(alphaAnimation);
                // Starts the second reveal together with the group's fade, not after the fade
                // ends.
                AiPicGuideFragment.this.addAnimation();
            }
        });
        // The posted runnable runs 1500 ms after initData, on the main looper.
        this.handler.postDelayed(new androidx.activity.k_2(this, 14), 1500L);
        ((AiBoxGuideCheckRadioGroup) this.binding.leadingView).setOnCheckedListener(this);
    }

    /**
     * The click listeners are attached only here, after typing finishes, so the title and mask
     * reach onClick only from then on.
     */
    private void addAnimation() {
        final AlphaAnimation alphaAnimation3 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation3.setDuration(2000L);
        this.binding.horizontalScrollContent.setVisibility(View.VISIBLE);
        this.binding.horizontalScrollContent.startAnimation(alphaAnimation3);
        this.binding.itemTitle.setOnClickListener(this);
        ((TextView) this.binding.viewCropMask).setOnClickListener(this);
    }

    @Override // app.adapter.BaseBindFragment
    public final void initViews() {

    }

    @Override // app.adapter.BaseBindFragment
    public final void releaseResources() {

    }

    @Override // com.privatro.metasearchaichat.widgets.AiBoxGuideCheckRadioGroup.OnCheckedListener
    public final void onChecked() {
        // Responds to a check 50 ms later through the handler instead of inside the listener call.
        this.handler.postDelayed(new androidx.activity.m_2(this, 15), 50L);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Reference comparison, so only the two views wired in addAnimation count.
        if (view == this.binding.itemTitle || view == (TextView) this.binding.viewCropMask) {
            // A static callback that may be unset; with none set, the click does nothing.
            IndexCallback indexCallback = UserManage.tCallback;
            if (indexCallback != null) {
                indexCallback.onIndex(2);
            }
        }
    }
}
