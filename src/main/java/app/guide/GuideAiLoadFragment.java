/*
 * Builds a guide step: createView checks and binds its views, then initData runs a chain of
 * reveals. bottomView fades in over 300 ms, and the end of that fade fades in textView; when
 * contentView finishes printing, topView appears and fades in over 1500 ms. A DeepReadUiTask is
 * posted to the main handler 1500 ms later. This fragment is registered as topView's check
 * listener, and onChecked sends step 3 to UserManage.tCallback.
 */
package app.guide;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.widgets.AiBoxGuideCheckRadioGroup;

import app.adapter.BaseBindFragment;
import ui.screen.GuideCheckBinding;
import tasks.DeepReadUiTask;
import views.ViewFinder;

public class GuideAiLoadFragment extends BaseBindFragment<BasePresenter> implements AiBoxGuideCheckRadioGroup.OnCheckedListener {
    public static final int DEFAULT_INDEX = 0;
    public Handler mainHandler;
    /**
     * Assigned in createView; initData and the animation listener classes read their views through
     * it, so it must be set first.
     */
    public GuideCheckBinding binding;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // As in the other guide fragments, id tracks the current lookup ID so the exception names
        // the missing view.
        View rootView = inflater.inflate(R.layout.fragment_guide_music_understand, container, false);
        int id = R.id.abg_understand_use;
        AiBoxGuideCheckRadioGroup aiBoxGuideCheckRadioGroup = ViewFinder.findChildViewById(R.id.abg_understand_use, rootView);
        if (aiBoxGuideCheckRadioGroup != null) {
            id = R.id.abp_understand_use;
            AiBoxPrinterEditText aiBoxPrinterEditText = ViewFinder.findChildViewById(R.id.abp_understand_use, rootView);
            if (aiBoxPrinterEditText != null) {
                id = R.id.lottie_dot_load;
                LottieAnimationView lottieAnimationView = ViewFinder.findChildViewById(R.id.lottie_dot_load, rootView);
                if (lottieAnimationView != null) {
                    id = R.id.lottie_robot_head;
                    LottieAnimationView lottieAnimationView2 = ViewFinder.findChildViewById(R.id.lottie_robot_head, rootView);
                    if (lottieAnimationView2 != null) {
                        id = R.id.tv_robot_question;
                        TextView textView = ViewFinder.findChildViewById(R.id.tv_robot_question, rootView);
                        if (textView != null) {
                            // The root cast assumes the layout's top is a ConstraintLayout; the
                            // five found views go to the binding in lookup order.
                            binding = new GuideCheckBinding((ConstraintLayout) rootView, aiBoxGuideCheckRadioGroup,
                                    aiBoxPrinterEditText, lottieAnimationView, lottieAnimationView2, textView);
                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that view's resource ID, whose
        // name appears in the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        // Must exist before the postDelayed call further down.
        mainHandler = new Handler(Looper.getMainLooper());
        FunnelReporter.getInstance();
        if (UserManage.isAttributedUser()) {
            int attributionAdType = UserManage.getUserBean().attributionAdType;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        // Chains the next step: when this fade ends, GuideAiLoadFadeListener shows
        // binding.textView and fades it in.
        alphaAnimation.setAnimationListener(new GuideAiLoadFadeListener(this));
        alphaAnimation.setDuration(300);
        // Made visible before startAnimation so the alpha ramp can be seen.
        binding.bottomView.setVisibility(View.VISIBLE);
        binding.bottomView.startAnimation(alphaAnimation);

        ((AiBoxPrinterEditText) binding.contentView).setOnPrintCallback(new AiBoxPrinterEditText.PrintListener() {
            @Override
            public void onPrintEnd() {
                // topView is shown only once printing has ended, and then fades in over 1500 ms.
                binding.topView.setVisibility(View.VISIBLE);
                AlphaAnimation alphaAnimation1 = new AlphaAnimation(0f, 1f);
                alphaAnimation1.setDuration(1500);
                binding.topView.startAnimation(alphaAnimation1);
            }

            @Override
            public void onPrintStart() {

            }
        });

        // DeepReadUiTask receives this fragment and 12, and runs on the UI thread after 1500 ms.
        mainHandler.postDelayed(new DeepReadUiTask(this, 12), 1500);
        ((AiBoxGuideCheckRadioGroup) binding.topView).setOnCheckedListener(this);
    }

    @Override
    public final void onChecked() {
        // With no shared callback set, a check does nothing.
        if (UserManage.tCallback != null) {
            UserManage.tCallback.onIndex(3);
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final void releaseResources() {

    }
}
